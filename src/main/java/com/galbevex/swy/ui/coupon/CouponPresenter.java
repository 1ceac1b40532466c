/*
 * Subscribes to coupon requests from CouponModel and OrderRepository on the schedulers from
 * RxSchedulers.applySchedulers. Each outcome goes to the view through onDataLoaded(data, code) or
 * onRequestError(exception, code). The code tells the view which request finished: 0 spu coupons,
 * 1 receive, 2 coupon list, 3 store coupons, 4 counts and 20 disabled coupons. Each call is
 * independent, and no state is shared apart from the two data sources.
 */
package com.galbevex.swy.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.order.OrderRepository;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CouponListBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.mvp.bean.CouponTypeBean;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class CouponPresenter extends BasePresenter<CouponContract.CouponView> {

    /**
     * Serves every request except the disabled-coupon query.
     */
    private CouponModel couponModel = new CouponModel();
    /**
     * Used only by loadDisableCoupons.
     */
    private OrderRepository disableCouponModel = new OrderRepository();


    //领取优惠券
    public void receiveCoupon(Context context, String couponCode) {
        // A guest is sent to the login screen and no request is made.
        if (!UserManager.isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            // Reports code 1 with data 1 right away, so the view finishes the receive action even
            // though no claim was sent.
            getView().onDataLoaded(1, 1);
            return;
        }
        couponModel.getCouponNow(couponCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Integer>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Integer> result) {
                        // The success toast and the view callback run 1000 ms after the response;
                        // result.data is the Integer the server returned.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortSafe("领取成功");
                                // The view can detach during the one-second delay, so attachment
                                // is checked before the callback.
                                if (isViewAttached() && getView() != null) {
                                    getView().onDataLoaded(result.data, 1);

                                }
                            }
                        }, 1000);

                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        // The server message is shown before the error is passed on under code 1.
                        ToastUtil.showShortSafe(exception.message);
                        if (getView() != null) {
                            getView().onRequestError(exception, 1);
                        }
                    }
                });
    }

    //根据spuId查询优惠券
    public void loadShopCoupons(Context context, String spuId) {
        couponModel.getShopCoupons(spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CouponShopBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<CouponShopBean> t) {
                        // Code 0 tells the view that the data is the spu's claimable coupons.
                        getView().onDataLoaded(t.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().onRequestError(exception, 0);
                    }
                });
    }

    /**
     * spuIds is passed on as a JSON int array string; results are reported under code 3.
     */
    public void loadSpuCoupons(Context context, String storeId, String spuIds) {
        couponModel.getCouponsByStore(storeId, spuIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CouponShopBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<CouponShopBean> t) {
                        getView().onDataLoaded(t.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().onRequestError(exception, 3);
                    }
                });
    }

    public void loadCoupons(Context context, String isUsed, int current, String couponType, String storeId) {
        // usableUse is always null here, so "usableUse" is sent as null.
        couponModel.getUsableCoupons(null, isUsed, current, couponType, storeId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CouponListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<CouponListBean> t) {
                        // Code 2 carries one page of the user's coupon list.
                        getView().onDataLoaded(t.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().onRequestError(exception, 2);
                    }
                });
    }

    public void loadCouponNum(Context context) {
        couponModel.getCouponNums()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CouponTypeBean.CouponNumBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<CouponTypeBean.CouponNumBean> t) {
                        // Code 4 carries the coupon count totals.
                        getView().onDataLoaded(t.data, 4);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().onRequestError(exception, 4);
                    }
                });
    }

    public void loadDisableCoupons(Context context, SureOrderCouponBean.QueryDisableCouponBean disableCouponBean) {
        // Sends the query bean as built by the caller; results and errors are reported under code
        // 20.
        disableCouponModel.queryDisableCoupons(disableCouponBean)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<SureOrderCouponBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<SureOrderCouponBean> t) {
                        getView().onDataLoaded(t.data, 20);

                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().onRequestError(exception, 20);
                    }
                });
    }
}
