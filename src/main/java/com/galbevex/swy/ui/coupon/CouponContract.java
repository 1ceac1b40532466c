/*
 * Declares the contract between the coupon screens and their data layer. CouponApi lists the
 * remote coupon queries, and each returns an RxJava Observable of a BaseBean that wraps the typed
 * payload. CouponView is the pair of callbacks a screen implements to receive those results or
 * errors, each keyed by an integer tag.
 */
package com.galbevex.swy.ui.coupon;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CouponListBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.mvp.bean.CouponTypeBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface CouponContract {
    interface CouponApi extends BaseModel {
        /**
         * 获取优惠券概览
         */
        Observable<BaseBean<CouponTypeBean.CouponNumBean>> getCouponNums();

        /**
         * 获取优惠券分页数据
         */
        Observable<BaseBean<CouponListBean>> getUsableCoupons(String usableUse, String isUsed, int current, String couponType,String storeId);

        /**
         * Takes the parameters of getUsableCoupons plus goodsType and the order's spu ids.
         */
        Observable<BaseBean<CouponListBean>> getUsableCouponsByScope(String usableUse, String isUsed, int current, String couponType, String storeId, String goodsType, List<Integer> orderSpuIds);

        /**
         * Paged by current and filtered by couponType only, with no store id.
         */
        Observable<BaseBean<RightCouponListBean>> getRightCoupons(int current,String couponType);

        Observable<BaseBean<CouponShopBean>> getShopCoupons(String spuId);

        /**
         * spuIds is one string here, unlike the List<Integer> of spu ids taken by
         * getUsableCouponsByScope.
         */
        Observable<BaseBean<CouponShopBean>> getCouponsByStore(String storeId,String spuIds);

        /**
         * Yields an Integer payload for a single coupon code.
         */
        Observable<BaseBean<Integer>> getCouponNow(String couponCode);
    }

    /**
     * One view receives every request through these same two callbacks, so implementers must
     * switch on the tag to tell the results apart.
     */
    interface CouponView extends BaseView {
        /**
         * 请求成功时回调
         *
         * @param tag 请求标记
         * @param <T> 数据泛型
         */
        <T> void onDataLoaded(T data, int tag);

        /**
         * 请求失败时回调
         *
         * @param tag 请求标记
         */
        void onRequestError(ThdException e, int tag);
    }
}
