/*
 * Declares the model calls behind the wallet screens: the wallet list and a bill page from map
 * parameters, the current user, youdo info and detail, one user's balance by int id and a CJSY
 * detail by entity id. The view has typed callbacks for the user and the bill page, and a generic
 * onResult keyed by an int callback type.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.CJSYDetailBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.mvp.bean.YoudoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WalletContract {
    interface Api extends BaseModel {

        Observable<BaseBean<List<WalletBean>>> getWalletList(Map<String,Object> params);

        /**
         * Takes no id, unlike getWalletBalance, which takes the user id as an int.
         */
        Observable<BaseBean<UserBean>> getUserInfo();

        Observable<BaseBean<BillRecordPageBean>> getBillPage(Map<String,Object> params);

        Observable<BaseBean<YoudoBean>> getYoudoInfo();

        Observable<BaseBean<YoudoBean>> getYoudoDetail();

        Observable<BaseBean<Double>> getWalletBalance(int userId);

        Observable<BaseBean<CJSYDetailBean>> getCjsyDetail(int entityId) ;
    }

    interface View2 extends BaseView {

        void onUserLoaded(UserBean user);

        void onBillPageLoaded(BillRecordPageBean billPage);


        public <T> void onResult(T data, int callBackType);

    }
}
