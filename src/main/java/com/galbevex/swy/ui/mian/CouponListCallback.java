/*
 * Handles the coupon-list response for MainActivity by opening a GiftBagDialog that lists the
 * returned coupons on the activity's fragment manager.
 */
package com.galbevex.swy.ui.mian;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 优惠券列表回调
 */
class CouponListCallback extends BaseObserver<BaseBean<List<CouponShopBean.CouponBean>>> {
    /**
     * Kept so onSuccess can reach the activity's fragment manager.
     */
    final MainActivity activity;
    CouponListCallback(MainActivity activity, BasePresenter presenter, Context context) {
        super(presenter, context);
        this.activity = activity;
    }
    @Override
    protected void onSuccess(BaseBean<List<CouponShopBean.CouponBean>> response) {
        List<CouponShopBean.CouponBean> data = response.data;
        // When the list is empty, no dialog is shown.
        if (!ValidateUtils.isEmptyValue(data)) {
            GiftBagDialog.newInstance(data).show(
                    activity.getSupportFragmentManager());
        }
    }
    /**
     * Failures are dropped: no dialog and no message.
     */
    @Override
    protected void onFailure(ThdException e) {
    }
}
