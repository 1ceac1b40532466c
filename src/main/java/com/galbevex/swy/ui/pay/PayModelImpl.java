/*
 * Builds the parameter map for each payment-related backend call and returns the Retrofit
 * service's Observable without subscribing to it. The presenter then chooses the threads and
 * handles the response. User identity is read from UserManager at call time, not taken from the
 * arguments.
 */
package com.galbevex.swy.ui.pay;

import com.google.gson.JsonElement;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BankAccountBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.Md5Util;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayModelImpl implements PayContract.PayModel {
    @Override
    public Observable<BaseBean<JsonElement>> getOrderTimeOut(String orderNo) {
        return RetrofitManager.getInstance().createService().queryOrderTimeOut(orderNo);
    }

    @Override
    public Observable<BaseBean<VipLevelUpInfoBean>> getVipLevelUpInfo(String cardId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserManager.getUserId());
        paramsMap.put("cardId", cardId);
        return RetrofitManager.getInstance().createService().queryMembershipConfigByCardId(paramsMap);
    }

    @Override
    public Observable<BaseBean<UserBean>> getUserInfo(Object... args) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().getUserInfo(paramsMap);
    }

    @Override
    public Observable<BaseBean<BankAccountBean>> getBankAccounts(Object... args) {
        return RetrofitManager.getInstance().createService().getPlatformCollection();
    }

    @Override
    public Observable<BaseBean> payOrders(Object... args) {
        List<String> orderNos = (List<String>) args[2];
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("paymentClientType", args[0]);
        // The request carries the password only as its MD5 digest.
        paramsMap.put("payPwd", Md5Util.md5((String) args[1]));
        paramsMap.put("orderNos", CommonUtils.joinList(orderNos, "", ""));
        paramsMap.put("sellerOrderType", args[3]);
        paramsMap.put("orderPayType", args[4]);
        // The coupon package key is added only when a value is present, so orders without one send
        // no such field.
        if (!ValidateUtils.isEmptyValue(args[5])){
            paramsMap.put("mapCardCouponPackage",args[5]);
        }
        return RetrofitManager.getInstance().createService().choosePaymentMethod(paramsMap);
    }

    @Override
    public Observable<BaseBean> payRightsCoupon(String paymentClientType,RightCouponListBean.RightsIncrementCouponBean buyingPackageBean) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appUserId", UserManager.getUserId());
        paramsMap.put("appUserName", UserManager.getUserName());
        // The purchase scene is fixed at 1, whatever screen calls this.
        paramsMap.put("buyScene", 1);
        paramsMap.put("couponNum", buyingPackageBean.couponNum);
        paramsMap.put("couponPackageId", buyingPackageBean.couponPackageId);
        paramsMap.put("couponUseCodes", "");
        paramsMap.put("paymentClientType", paymentClientType);
        return RetrofitManager.getInstance().createService().purchaseCouponPackage(paramsMap);
    }

    @Override
    public Observable<BaseBean> payByCard(String paymentClientType,String cardId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buyScene", 1);
        paramsMap.put("cardId", cardId);
        paramsMap.put("paymentClientType", paymentClientType);
        return RetrofitManager.getInstance().createService().cardPay(paramsMap);
    }

    /**
     * Pays one order number through the cardPayV2 endpoint. It is not part of PayModel, so callers
     * need the concrete type, as PayPresenter has.
     */
    public Observable<BaseBean> payOrder(String paymentClientType, String orderNo) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderNo", orderNo);//一个订单号
        paramsMap.put("paymentClientType", paymentClientType);
        return RetrofitManager.getInstance().createService().cardPayV2(paramsMap);
    }


}
