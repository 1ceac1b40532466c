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

/**
 * Contract between the coupon screens and their data source. Every request returns BaseBean
 * wrapped data.
 */
public interface CouponContract {
    interface CouponApi extends BaseModel {
        /**
         * 获取优惠券概览
         */
        Observable<BaseBean<CouponTypeBean.CouponNumBean>> getCouponNums();

        /**
         * 获取优惠券分页数据
         */
        Observable<BaseBean<CouponListBean>> getUsableCoupons(String status, String userId, int pageNum, String isSystem,String storeId);

        /**
         * Takes the parameters of getUsableCoupons plus scopeType and an id list.
         */
        Observable<BaseBean<CouponListBean>> getUsableCouponsByScope(String status, String userId, int pageNum, String isSystem, String storeId, String scopeType, List<Integer> ids);

        Observable<BaseBean<RightCouponListBean>> getRightCoupons(int pageNum,String awardLevel);

        Observable<BaseBean<CouponShopBean>> getShopCoupons(String id);

        Observable<BaseBean<CouponShopBean>> getCouponsByStore(String sourceId,String isPull);

        Observable<BaseBean<Integer>> getUserCouponCount(String userId);
    }

    /**
     * tag tells the receiver which request produced the callback. The type of data depends on tag,
     * and receivers cast it.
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
