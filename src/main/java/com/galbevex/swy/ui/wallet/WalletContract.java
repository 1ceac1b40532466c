/*
 * Declares the model and view interfaces that the wallet screens use. Model calls return Rx
 * Observables wrapping BaseBean. The view receives results either through the two typed callbacks
 * or through the generic showResult, tagged with a code.
 */
package com.galbevex.swy.ui.wallet;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.mvp.bean.YoudoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WalletContract {
    /**
     * WalletModel exposes more public methods than this interface declares, so the presenter holds
     * the concrete WalletModel type to reach them.
     */
    interface WalletContractModel extends BaseModel {
        Observable<BaseBean<List<WalletBean>>> getWalletList(Map<String, Object> params);

        Observable<BaseBean<UserBean>> getUserInfo();

        Observable<BaseBean<YoudoBean>> getCashIntegralInfo();

        Observable<BaseBean<TradeRecordPageBean>> getTradeRecordPage(Map<String, Object> params);

        Observable<BaseBean<WalletBean.DetailListBean>> getWalletDetail(int id);

        Observable<BaseBean<YoudoBean>> getYoudoInfo();
    }

    /**
     * showResult accepts any payload type, so the view must cast the response according to the
     * successCode it receives.
     */
    interface WalletContractView extends BaseView {
        void showUserInfo(UserBean userBean);

        void showTradeRecords(TradeRecordPageBean tradeRecordPageBean);

        <T> void showResult(T response, int successCode);
    }
}
