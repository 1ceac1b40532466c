package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.CJSYDetailBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.mvp.bean.YoudoBean;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

public interface WalletContract {
    interface Api extends BaseModel {

        z<BaseBean<List<WalletBean>>> getWalletList(Map<String,Object> params);

        z<BaseBean<UserBean>> getUserInfo();

        z<BaseBean<BillRecordPageBean>> getBillPage(Map<String,Object> params);

        z<BaseBean<YoudoBean>> getYoudoInfo();

        z<BaseBean<YoudoBean>> getYoudoDetail();

        /**
         * type selects which balance is returned, as a Double.
         */
        z<BaseBean<Double>> getWalletBalance(int type);

        z<BaseBean<CJSYDetailBean>> getCjsyDetail(int entityId) ;
    }

    interface View2 extends BaseView {

        void onUserLoaded(UserBean user);

        void onBillPageLoaded(BillRecordPageBean billPage);


        /**
         * Generic callback for the remaining calls. callBackType tells the view which call
         * answered; user and bill-page results have their own typed callbacks.
         */
        public <T> void onResult(T data, int callBackType);

    }
}
