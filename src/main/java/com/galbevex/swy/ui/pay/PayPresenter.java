/*
 * Turns payment-screen actions into model requests and routes each response to the attached
 * PayView. Every request is composed with RxSchedulers.applySchedulers and subscribed with a
 * BaseObserver bound to this presenter. Success reaches onPayResult with a code telling the view
 * how to read the payload: 0 for a payment or VIP info, 1 for order timeout, 7 for a payment with
 * client type "7", 8 for gold-egg data. Failure always goes to onError.
 */
package com.galbevex.swy.ui.pay;

import android.content.Context;

import com.google.gson.JsonElement;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.swy.ui.goldegg.GoldEggModelImpl;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter extends BasePresenter<PayContract.PayView> {
    /**
     * This field holds the concrete class because payOrder exists only there.
     */
    private PayModelImpl payModel;
    private GoldEggModelImpl goldEggModel;

    public PayPresenter() {
        payModel = new PayModelImpl();
        goldEggModel = new GoldEggModelImpl();
    }

    public void loadUserInfo(Context context) {
        // A logged-out user gets the locally held user, and no request is made.
        if (UserManager.isLoggedIn()) {
            payModel.getUserInfo()
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                        @Override
                        protected void onSuccess(BaseBean<UserBean> baseBean) {
                            getView().showUserInfo(baseBean.data);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        } else {
            getView().showUserInfo(UserManager.getCurrentUser());
        }
    }

    /**
     *type---VipType（获取购买会员信息）
     */
    public void loadVipInfo(Context context, String cardId) {
        payModel.getVipLevelUpInfo(cardId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<VipLevelUpInfoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<VipLevelUpInfoBean> baseBean) {
                        // VIP info is reported with code 0, the same code used for a completed
                        // payment.
                        getView().onPayResult(baseBean.data,0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }



    /**
     * Buys a card by id and reports the raw response as code 0.
     */
    public void payByCard(Context context, String paymentClientType,String cardId) {
        payModel.payByCard(paymentClientType,cardId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, "支付中...") {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().onPayResult(baseBean, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Pays a single order and reports the raw response as code 0.
     */
    public void payOrder(Context context, String paymentClientType, String orderNo) {
        payModel.payOrder(paymentClientType, orderNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, "支付中...") {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().onPayResult(baseBean, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }


    /**
     * 提交订单支付
     */
    public void submitPayOrders(Context context, String paymentClientType, String payPwd, List<String> orderNos, String sellerOrderType, String mapCardCouponPackage) {
        // orderPayType is always 1 here. The argument order must match the positions that
        // payModel.payOrders reads.
        payModel.payOrders(paymentClientType, payPwd, orderNos, sellerOrderType, 1, mapCardCouponPackage)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, "支付中...") {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // Client type "7" yields result code 7, which PayDialog shows under a
                        // different label and without the integral. Every other type yields 0.
                        if ("7".equals(paymentClientType))
                            getView().onPayResult(baseBean, 7);
                        else
                            getView().onPayResult(baseBean, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    //    购买权益券
    public void payRightsCoupon(Context context, String paymentClientType, RightCouponListBean.RightsIncrementCouponBean buyingPackageBean) {
        // A coupon package purchase is reported as code 0, like other payments.
        payModel.payRightsCoupon(paymentClientType, buyingPackageBean)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, "支付中...") {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().onPayResult(baseBean, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });

    }

    //    购买订单超时
    public void loadOrderTimeOut(Context context, List<String> orderNos) {
        // User info is loaded first and regardless of orderNos, so the view receives showUserInfo
        // even when there is no order to time.
        loadUserInfo(context);
        // An empty order list stops here. Otherwise only the first order number is queried:
        // ["A","B"] asks about "A" only.
        if (ValidateUtils.isEmptyValue(orderNos)) {
            return;
        }
        payModel.getOrderTimeOut(orderNos.get(0))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<JsonElement>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<JsonElement> jsonElementBaseBean) {
                        try {
                            // data is turned back into text and parsed with org.json. optString
                            // yields an empty string when orderTimeOut is missing. A parse failure
                            // is only printed, and the view receives no result.
                            JSONObject object = new JSONObject(String.valueOf(jsonElementBaseBean.data));
                            getView().onPayResult(object.optString("orderTimeOut"), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });

    }

    /**
     * 获取金蛋信息
     *
     * @param context context
     */
    public void loadGoldEgg(Context context, String orderNo) {
        goldEggModel.queryIsGoldEggChance(orderNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Object>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Object> goldEggBeanBaseBean) {
                        // Responses with a non-zero code or no data are dropped without notice.
                        // Only a real payload reaches the view, as code 8.
                        if (goldEggBeanBaseBean.code != 0) return;
                        if (goldEggBeanBaseBean.data == null) return;
                        getView().onPayResult(goldEggBeanBaseBean.data, 8);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }


}
