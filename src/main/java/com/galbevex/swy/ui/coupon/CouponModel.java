/*
 * Turns coupon query arguments into parameter maps and calls the matching Retrofit service
 * endpoints. It returns the resulting Observables without subscribing, so nothing is sent until a
 * caller subscribes. Most requests add the current userId from UserManager, and the paged lists
 * send a fixed size of "100" with the caller's page number.
 */
package com.galbevex.swy.ui.coupon;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CouponListBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.mvp.bean.CouponTypeBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponModel implements CouponContract.CouponApi {

    @Override
    public Observable<BaseBean<CouponTypeBean.CouponNumBean>> getCouponNums() {
        HashMap<String, Object> param = new HashMap<>();
        return RetrofitManager.getInstance().createService().queryUserCouponTotal(param);
    }


    /**
     * 根据spuId获取优惠券
     */
    @Override
    public Observable<BaseBean<CouponShopBean>> getShopCoupons(String spuId) {
        Map<String, Object> param = new HashMap<>();
        param.put("spuId", spuId);
        // userId is added only when logged in, so guests can still query claimable coupons for a
        // spu.
        if (UserManager.isLoggedIn()) {
            param.put("userId", UserManager.getUserId());
        }
        return RetrofitManager.getInstance().createService().queryCanGetCouponListBySpuId(param);
    }

    @Override
    public Observable<BaseBean<Integer>> getCouponNow(String couponCode) {
        Map<String, Object> param = new HashMap<>();
        param.put("couponCode", couponCode);
        // Unlike getShopCoupons, userId is added without a login check;
        // CouponPresenter.receiveCoupon checks login before calling.
        param.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().getCouponNow(param);
    }

    @Override
    public Observable<BaseBean<CouponListBean>> getUsableCouponsByScope(String usableUse, String isUsed, int current, String couponType, String storeId, String goodsType, List<Integer> orderSpuIds) {
        Map<String, Object> param = new HashMap<>();
        // size is sent as the string "100" while current stays an int.
        param.put("size", "100");
        param.put("current", current);
        param.put("usableUse", usableUse);
        param.put("isUsed", isUsed);
        param.put("userId", UserManager.getUserId());

        // couponType is a JSON int array; an empty value adds neither key.
        if (!ValidateUtils.isEmptyValue(couponType)) {
            List<Integer> couponTypes = GsonUtils.parseJsonArray(couponType, Integer.class);
            // Example: "[3]" sends couponType=3, while "[1,2]" sends couponTypes=[1,2].
            if (couponTypes.size() == 1) {
                param.put("couponType", couponTypes.get(0));
            } else {
                param.put("couponTypes", couponTypes);
            }
        }
        param.put("storeId", storeId);
        param.put("goodsType", goodsType);
        // goodsType and goodsIds are the only parameters that set this scoped query apart from
        // getUsableCoupons; both go to the same endpoint.
        param.put("goodsIds", orderSpuIds);

        return RetrofitManager.getInstance().createService().queryUserCouponListByType(param);
    }

    @Override
    public Observable<BaseBean<RightCouponListBean>> getRightCoupons(int current, String couponType) {
        Map<String, Object> param = new HashMap<>();
        param.put("size", "100");
        param.put("current", current);
        // couponType is passed as the raw string without parsing, and no userId is added.
        param.put("couponType", couponType);
        return RetrofitManager.getInstance().createService().queryRightsIncrementCouponPackage(param);
    }

    @Override
    public Observable<BaseBean<CouponShopBean>> getCouponsByStore(String storeId, String spuIds) {
        Map<String, Object> param = new HashMap<>();
        // spuIds must be a JSON int array.
        List<Integer> spuIdList = GsonUtils.parseJsonArray(spuIds, Integer.class);
        // The list is sent as a JSON array under spuIdList together with the store and user.
        param.put("spuIdList", spuIdList);
        param.put("storeId", storeId);
        param.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryCartCouponListByStoreId(param);
    }

    @Override
    public Observable<BaseBean<CouponListBean>> getUsableCoupons(String usableUse, String isUsed, int current, String couponType, String storeId) {
        Map<String, Object> param = new HashMap<>();
        param.put("size", "100");
        param.put("current", current);
        param.put("usableUse", usableUse);
        param.put("isUsed", isUsed);
        param.put("userId", UserManager.getUserId());

        if (!ValidateUtils.isEmptyValue(couponType)) {
            List<Integer> couponTypes = GsonUtils.parseJsonArray(couponType, Integer.class);
            if (couponTypes.size() == 1) {
                param.put("couponType", couponTypes.get(0));
            } else {
                param.put("couponTypes", couponTypes);
            }
        }
        param.put("storeId", storeId);
        return RetrofitManager.getInstance().createService().queryUserCouponListByType(param);
    }
}
