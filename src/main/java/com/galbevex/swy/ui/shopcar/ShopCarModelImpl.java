/*
 * Turns cart operations into request bodies and returns the matching Retrofit observables from
 * RetrofitManager's service. Nothing is sent until a caller subscribes. The varargs methods read
 * their arguments by position. postCart expects buyNum, skuId and spuId, while deleteCartSkus and
 * settleAccount expect one list at index 0. The logged-in user's id is added where an endpoint
 * needs it.
 */
package com.galbevex.swy.ui.shopcar;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopCarBean;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.mvp.bean.ShopCarCouponBean;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : 购物车数据层
 */
public class ShopCarModelImpl implements ShopCarContract.ShopCarModel {

    @Override
    public Observable<BaseBean> submitCouponMoney(List<ShopCarBean.AllStoreCouponMoney> allStoreCouponMoney) {
        // 数据初始化
        List<Map<String, Object>> paramDto = new ArrayList<>();
        // A null or empty input still posts a request, with an empty list. Otherwise each entry
        // becomes its own map of orderTotalAmount and storeId.
        if (!ValidateUtils.isEmptyValue(allStoreCouponMoney)) {
            Map<String, Object> map;
            for (ShopCarBean.AllStoreCouponMoney couponMoney : allStoreCouponMoney) {
                map = new HashMap<>();
                map.put("orderTotalAmount", couponMoney.orderTotalAmount);
                map.put("storeId", couponMoney.storeId);
                paramDto.add(map);
            }
        }
        return RetrofitManager.getInstance().createService().queryCartCouponInfoList(paramDto);
    }

    @Override
    public Observable<BaseBean> postCart(Object... objects) {
        Map<String, Object> map = new HashMap<>();
        // The order matches ShopCarPresenter.updateSkuNum, which passes (buyNum, skuId, spuId).
        // Fewer than three arguments throws ArrayIndexOutOfBoundsException. goodsType is always 1,
        // the same value deleteSkus uses.
        map.put("buyNum", objects[0]);
        map.put("skuId", objects[1]);
        map.put("spuId", objects[2]);
        map.put("appUserId", UserManager.getUserId());
        map.put("goodsType", 1);
        return RetrofitManager.getInstance().createService().addCart(map);
    }

    @Override
    public Observable<BaseBean<ShopCarCategoryBean>> getShopCar() {
        return RetrofitManager.getInstance().createService().queryCartList();
    }

    @Override
    public Observable<BaseBean<ShopCarCouponBean>> getCoupon(String storeId, String orderTotalAmount) {
        Map<String, Object> map = new HashMap<>();
        // Both values travel as strings, exactly as the caller passes them.
        map.put("storeId", storeId);
        map.put("orderTotalAmount", orderTotalAmount);
        return RetrofitManager.getInstance().createService().queryCartCouponInfoByStoreId(map);
    }

    @Override
    public Observable<BaseBean<List<HomeBean.ShopInfoBean>>> getShopRecommend() {
        return RetrofitManager.getInstance().createService().queryIndexRecommendByCart();
    }

    @Override
    public Observable<BaseBean> deleteCartSkus(Object... objects) {
        Map<String, Object> map = new HashMap<>();
        // Expects the list built by ShopCarPresenter.deleteSkus, where each entry holds goodsType
        // 1 and a skuId.
        map.put("paramDtos", objects[0]);
        map.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().deleteGoodsFromCart(map);
    }

    @Override
    public Observable<BaseBean> settleAccount(Object... objects) {
        Map<String, Object> map = new HashMap<>();
        // Expects the list of GoAccountBean passed to ShopCarPresenter.goAccount.
        map.put("accountSkuDtoList", objects[0]);
        map.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().goToCartAccount(map);
    }
}
