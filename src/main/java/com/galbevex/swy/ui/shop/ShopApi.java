/*
 * Declares the shop module's contract: ShopService lists every remote call as an RxJava Observable
 * of a BaseBean envelope, and ShopCallback is the view-side receiver. An implementor of
 * ShopCallback gets all successes and failures through the same two methods, told apart only by
 * the int status passed with each.
 */
package com.galbevex.swy.ui.shop;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.mvp.bean.ActivityBean;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.IntegralShopDetailBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.mvp.bean.ShopCouponInfoBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.mvp.bean.StoryListBean;
import com.galbevex.swy.mvp.bean.UsableDispatchBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Contract between the shop screens and the network layer: the service returns Observable-wrapped BaseBean
 * results, and the callback receives them.
 */
public interface ShopApi {

    /**
     * Most methods take Object... varargs, so the compiler checks neither the count, the order nor
     * the types of the arguments; callers and the implementing model must agree on them by
     * position.
     */
    interface ShopService extends BaseModel {

        /**
         * Raw BaseBean without a type argument: the caller gets the envelope, but its data is
         * untyped and must be cast before use.
         */
        Observable<BaseBean> addCart(Object... objArr);

        Observable<BaseBean<ShopListBean>> getIntegralGoodsList(Object... objArr);

        Observable<BaseBean<IntegralShopDetailBean>> getIntegralShopDetail(String integralGoodsNo);

        Observable<BaseBean<ShopCouponInfoBean>> getShopCouponInfo(String spuId);

        Observable<BaseBean<List<HouseTypeBean>>> getHouseTypes(String integralGoodsNo);

        Observable<BaseBean> purchaseNow(Object... objArr);

        Observable<BaseBean> purchaseNowForComboGoods(Object... objArr);

        Observable<BaseBean<ShopListBean>> getGoodsByGroupId(Object... objArr);

        Observable<BaseBean<ShopDetailBean>> getShopDetail(String spuId);

        Observable<BaseBean<BigGiftShopDetailBean>> getBigGiftShopDetail(String goodsId);

        Observable<BaseBean<ShopListBean>> getShopListPage(Object... objArr);

        Observable<BaseBean<IntegralShopDetailBean>> getIntegralShopInfo(String goodsId);

        Observable<BaseBean<List<HouseTypeBean>>> getHouseTypeList(String spuId);

        Observable<BaseBean<BigGiftShopDetailBean>> getBigGiftShopInfo(String comboGoodsNo);

        /**
         * Takes a list so that several spu ids go in one request; goodsType and isInsert are plain
         * ints, and no range is enforced at this level.
         */
        Observable<BaseBean> addGoodsSpuFavorite(List<Integer> spuIdList, int goodsType, int isInsert);

        Observable<BaseBean<ServiceChatBean>> getServiceChat(Object... objArr);

        Observable<BaseBean<ShopDetailBean>> getShopDetailBySpu(String spuId, String spu);

        Observable<BaseBean<UsableDispatchBean>> checkComboGoodsDispatchUsable(Object... objArr);

        Observable<BaseBean> purchaseNowForIntegralGoods(Object... objArr);

        /**
         * Unlike the varargs calls, the parameters travel in a named map, so its keys, not
         * argument positions, must match what the implementation reads.
         */
        Observable<BaseBean<PTAttendGroupBookingBean>> attendGroupBooking(Map<String, Object> map);
        Observable<BaseBean<ShopListBean>> getRecommendShopList(Object... objArr);

        Observable<BaseBean<HouseType>> getHouseType(Object... objArr);

        Observable<BaseBean> addBrowseRecord(String spuId, String goodsType);

        Observable<BaseBean<ShopListBean>> getActivityGoodsPage(Object... objArr);

        Observable<BaseBean<List<AddressBean>>> getAddressList();

        Observable<BaseBean<StoryListBean>> getStoryList(Object... objArr);

        Observable<BaseBean<ActivityBean>> getActivityInfo(Object... objArr);

        Observable<BaseBean<UsableDispatchBean>> checkIntegralGoodsDispatchUsable(Object... objArr);

        Observable<BaseBean<HouseType>> getHouseTypeDetail(Object... objArr);

        Observable<BaseBean<UsableDispatchBean>> checkDispatchUsable(Object... objArr);

        Observable<BaseBean<ShopListBean>> getComboGoodsList(Object... objArr);
    }

    /**
     * onSuccess declares its own type parameter, so T is inferred at each call and the implementor
     * sees an unconstrained object; it must cast according to status, and a wrong cast fails only
     * at runtime.
     */
    interface ShopCallback extends BaseView {
        <T> void onSuccess(T object, int status);
        void onFailure(ThdException e, int status);
    }
}
