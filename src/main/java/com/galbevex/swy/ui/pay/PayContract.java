/*
 * Defines the two sides of the payment screens. A presenter drives the PayModel's observable
 * requests and reports back to a PayView. The view receives user data through showUserInfo and
 * every other outcome through onPayResult, which tells outcomes apart by an integer code.
 */
package com.galbevex.swy.ui.pay;

import com.google.gson.JsonElement;
import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BankAccountBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.VipLevelUpInfoBean;

import io.reactivex.Observable;

public interface PayContract {

    interface PayView extends BaseView {
        void showUserInfo(UserBean bean);

        <T> void onPayResult(T t, int resultCode);
    }

    interface PayModel extends BaseModel {
        Observable<BaseBean<JsonElement>> getOrderTimeOut(String orderNo);

        Observable<BaseBean<UserBean>> getUserInfo(Object... args);

        Observable<BaseBean<BankAccountBean>> getBankAccounts(Object... args);

        Observable<BaseBean<VipLevelUpInfoBean>> getVipLevelUpInfo(String cardId);

        Observable<BaseBean> payOrders(Object... args);

        Observable<BaseBean> payRightsCoupon(String paymentClientType, RightCouponListBean.RightsIncrementCouponBean buyingPackageBean); //购买权益券

        Observable<BaseBean> payByCard(String paymentClientType, String cardId); // 购买卡
    }
}
