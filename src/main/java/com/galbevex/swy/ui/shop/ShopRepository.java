/*
 * Builds a request parameter map for each shop, goods, cart, purchase, activity and address call,
 * hands it to the Retrofit service from RetrofitManager, and returns the resulting RxJava
 * Observable as is. No state is kept between calls: each method makes a new HashMap, so calls may
 * come in any order. Many methods take varargs read by position, so callers must pass values in
 * exactly the order each method reads them. Outside the methods that catch exceptions, a missing
 * required position throws ArrayIndexOutOfBoundsException before any service call. Optional
 * trailing positions are added only when present and not empty by ValidateUtils.isEmptyValue.
 */
package com.galbevex.swy.ui.shop;

import android.text.TextUtils;

import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.ActivityBean;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.IntegralShopDetailBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.PTGroupMarqueeBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.mvp.bean.ShopCouponInfoBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.mvp.bean.StoryListBean;
import com.galbevex.swy.mvp.bean.UsableDispatchBean;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopRepository implements ShopApi.ShopService {
    @Override
    public Observable<BaseBean> addCart(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("skuId", args[0]);
        objectMap.put("spuId", args[1]);
        objectMap.put("buyNum", args[2]);
        objectMap.put("appUserId", UserManager.getUserId());
        objectMap.put("goodsType", 1);
        return RetrofitManager.getInstance().createService().addCart(objectMap);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> getIntegralGoodsList(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("size", 10);
        objectMap.put("current", args[0]);
        objectMap.put("categoryId", args[1]);
        objectMap.put("orderByField", args[2]);
        objectMap.put("isAsc", args[3]);
        // With four args, or with an empty fifth one, the query goes out without spuIdList.
        if (args.length >= 5) {
            if (!ValidateUtils.isEmptyValue(args[4])) {
                objectMap.put("spuIdList", args[4]);
            }
        }
        return RetrofitManager.getInstance().createService().queryIntegralGoodsList(objectMap);
    }

    @Override
    public Observable<BaseBean<IntegralShopDetailBean>> getIntegralShopDetail(String integralGoodsNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("integralGoodsNo", integralGoodsNo);
        return RetrofitManager.getInstance().createService().queryIntegralGoodsDetail(map);
    }

    /**
     * Passes the caller's map through unchanged, so the caller must supply every key the endpoint
     * needs.
     */
    public Observable<BaseBean<PTAttendGroupBookingBean>> getPtAttendGroupBooking(Map<String, Object> paramsRequest) {
        return RetrofitManager.getInstance().createService().queryAttendGroupBookingInfo(paramsRequest);
    }


    @Override
    public Observable<BaseBean<List<HouseTypeBean>>> getHouseTypes(String integralGoodsNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("integralGoodsNo", integralGoodsNo);
        return RetrofitManager.getInstance().createService().queryGoodsStandardListByIntegerGoodsNo(map);
    }

    @Override
    public Observable<BaseBean> purchaseNow(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("skuId", args[0]);
        objectMap.put("spuId", args[1]);
        objectMap.put("buyNum", args[2]);
        return RetrofitManager.getInstance().createService().purchaseNow(objectMap);
    }

    @Override
    public Observable<BaseBean> purchaseNowForComboGoods(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("comboGoodsNo", args[0]);
        objectMap.put("buyNum", args[1]);
        return RetrofitManager.getInstance().createService().purchaseNowForComboGoods(objectMap);
    }


    @Override
    public Observable<BaseBean<ShopListBean>> getGoodsByGroupId(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        // The size is read only when exactly six args are given. Five args give size 10, and seven
        // or more also give 10, with index 5 ignored.
        if (args.length == 6) {
            objectMap.put("size", args[5]);
        } else {
            objectMap.put("size", 10);
        }
        objectMap.put("current", args[0]);
        objectMap.put("goodsGroupId", args[1]);
        objectMap.put("goodsType", args[2]);
        objectMap.put("orderByField", args[3]);
        objectMap.put("isAsc", args[4]);
        return RetrofitManager.getInstance().createService().queryGoodsByGroupId(objectMap);
    }

    @Override
    public Observable<BaseBean<BigGiftShopDetailBean>> getBigGiftShopDetail(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        return RetrofitManager.getInstance().createService().getComboGoodsDetailById(map);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> getShopListPage(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        // This is the same as getIntegralGoodsList except for a page size of 100 and a different endpoint.
        objectMap.put("size", 100);
        // Positions match getIntegralGoodsList, and the endpoint is the same queryShopByKeyWord
        // that getRecommendShopList uses.
        objectMap.put("current", args[0]);
        objectMap.put("categoryId", args[1]);
        objectMap.put("orderByField", args[2]);
        objectMap.put("isAsc", args[3]);
        if (args.length >= 5) {
            if (!ValidateUtils.isEmptyValue(args[4])) {
                objectMap.put("spuIdList", args[4]);
            }
        }
        return RetrofitManager.getInstance().createService().queryShopByKeyWord(objectMap);
    }

    @Override
    public Observable<BaseBean<IntegralShopDetailBean>> getIntegralShopInfo(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", id);
        return RetrofitManager.getInstance().createService().getIntegralGoodsDetail(map);
    }

    @Override
    public Observable<BaseBean<List<HouseTypeBean>>> getHouseTypeList(String spuId) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", spuId);
        return RetrofitManager.getInstance().createService().queryGoodsStandardListBySpuId(map);
    }

    @Override
    public Observable<BaseBean<BigGiftShopDetailBean>> getBigGiftShopInfo(String comboGoodsNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("comboGoodsNo", comboGoodsNo);
        return RetrofitManager.getInstance().createService().queryComboGoodsDetail(map);
    }

    /**
     * Sends the activity id, activity type and spuId used by several activity methods below; they
     * differ only in endpoint.
     */
    public Observable<BaseBean<PTGroupMarqueeBean>> getGroupMarquee(long marketingActivityId, int marketingActivityType, String spuId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("marketingActivityId", marketingActivityId);
        objectMap.put("marketingActivityType", marketingActivityType);
        objectMap.put("spuId", spuId);
        return RetrofitManager.getInstance().createService().queryFinishedGroupByActivityId(objectMap);
    }


    /**
     * Uses the same three keys as getGroupMarquee but asks the marketing activity spec endpoint.
     */
    public Observable<BaseBean<List<HouseTypeBean>>> getActivitySpecList(long marketingActivityId, int marketingActivityType,
                                                                String spuId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("marketingActivityId", marketingActivityId);
        objectMap.put("marketingActivityType", marketingActivityType);
        objectMap.put("spuId", spuId);
        return RetrofitManager.getInstance().createService().queryMarketingActivityStandard(objectMap);
    }

    /**
     * Uses the same three keys, sent to the group booking spu detail endpoint.
     */
    public Observable<BaseBean<ShopDetailBean>> getActivityShopDetail(long marketingActivityId, int marketingActivityType,
                                                             String spuId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("marketingActivityId", marketingActivityId);
        objectMap.put("marketingActivityType", marketingActivityType);
        objectMap.put("spuId", spuId);
        return RetrofitManager.getInstance().createService().getGroupBookingSpuDetail(objectMap);
    }

    @Override
    public Observable<BaseBean<ShopDetailBean>> getShopDetailBySpu(String spuId, String spu) {
        Map<String, Object> objectMap = new HashMap<>();
        // spu搜索和根据id获取搜索
        if (!TextUtils.isEmpty(spuId)) {
            objectMap.put("spuId", spuId);
            return RetrofitManager.getInstance().createService().getGoodsDetailBySpuId(objectMap);
        } else {
            objectMap.put("spu", spu);
            return RetrofitManager.getInstance().createService().getGoodsDetailBySpu(objectMap);
        }
    }

    @Override
    public Observable<BaseBean> purchaseNowForIntegralGoods(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("integralGoodsNo", args[0]);
        objectMap.put("buyNum", args[1]);
        objectMap.put("skuId", args[2]);
        return RetrofitManager.getInstance().createService().purchaseNowForIntegralGoods(objectMap);
    }

    /**
     * Same three keys as getActivityShopDetail, sent to the seckill spu detail endpoint.
     */
    public Observable<BaseBean<ShopDetailBean>> getActivityGoodsDetail(long id, int type, String spuId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("marketingActivityId", id);
        objectMap.put("marketingActivityType", type);
        objectMap.put("spuId", spuId);
        return RetrofitManager.getInstance().createService().getSeckillSpuDetail(objectMap);
    }

    @Override
    public Observable<BaseBean<PTAttendGroupBookingBean>> attendGroupBooking(Map<String, Object> paramsRequest) {
        return RetrofitManager.getInstance().createService().attendGroupBooking(paramsRequest);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> getRecommendShopList(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("size", 10);
        objectMap.put("current", args[0]);
        // storeId is left out only when null. An empty value is still sent, unlike the trailing
        // options, which are checked with isEmptyValue.
        if (args[1] != null) {
            objectMap.put("storeId", args[1]);
        }
        objectMap.put("categoryId", args[2]);
        objectMap.put("categoryLevel", args[3]);
        objectMap.put("orderByField", args[4]);
        objectMap.put("isAsc", args[5]);
        // Each trailing option is checked on its own. To send categoryIdList at index 8, the
        // caller must still fill indexes 6 and 7, and empty values there are skipped.
        if (args.length >= 7) {
            if (!ValidateUtils.isEmptyValue(args[6])) {
                objectMap.put("equityId", args[6]);
            }
        }
        if (args.length >= 8) {
            if (!ValidateUtils.isEmptyValue(args[7])) {
                objectMap.put("spuIdList", args[7]);
            }
        }
        if (args.length >= 9) {
            if (!ValidateUtils.isEmptyValue(args[8])) {
                objectMap.put("categoryIdList", args[8]);
            }
        }
        return RetrofitManager.getInstance().createService().queryShopByKeyWord(objectMap);
    }

    @Override
    public Observable<BaseBean<HouseType>> getHouseType(Object... args) {

        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("buyNum", args[0]);
        objectMap.put("integralGoodsNo", args[1]);
        objectMap.put("spuId", args[2]);
        objectMap.put("standardValueIdList", args[3]);
        return RetrofitManager.getInstance().createService().queryIntegralSkuByStandardInfo(objectMap);
    }

    @Override
    public Observable<BaseBean> addBrowseRecord(String spuId, String goodsType) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("spuId", spuId);
        objectMap.put("goodsType", goodsType);
        return RetrofitManager.getInstance().createService().addGoodsBrowseRecord(objectMap);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> getActivityGoodsPage(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("size", 10);
        objectMap.put("current", args[0]);
        objectMap.put("categoryId", args[1]);
        objectMap.put("orderByField", args[2]);
        objectMap.put("isAsc", args[3]);
        if (args.length >= 5) {
            if (!ValidateUtils.isEmptyValue(args[4])) {
                objectMap.put("spuIdList", args[4]);
            }
        }
        if (args.length >= 6) {
            if (!ValidateUtils.isEmptyValue(args[5])) {
                objectMap.put("discountActivityId", args[5]);
            }
        }
        return RetrofitManager.getInstance().createService().queryActivityGoodsPage(objectMap);
    }

    @Override
    public Observable<BaseBean<List<AddressBean>>> getAddressList() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("appUserId", UserManager.getUserId());
        objectMap.put("isOwn", 2);
        return RetrofitManager.getInstance().createService().queryAddressList(objectMap);
    }

    @Override
    public Observable<BaseBean<StoryListBean>> getStoryList(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("size", 100);
        objectMap.put("current", args[0]);
        objectMap.put("keyWord", args[1]);
        objectMap.put("storeIds", args[2]);
        return RetrofitManager.getInstance().createService().queryStoryByKeyWord(objectMap);
    }

    @Override
    public Observable<BaseBean<ActivityBean>> getActivityInfo(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("size", 10);
        objectMap.put("current", args[0]);
        objectMap.put("categoryId", args[1]);
        objectMap.put("discountActivityId", args[2]);
        return RetrofitManager.getInstance().createService().queryAppActivity(objectMap);
    }

    @Override
    public Observable<BaseBean<UsableDispatchBean>> checkIntegralGoodsDispatchUsable(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        // The catch lets too few args through: keys put before the missing index stay in the map,
        // and the request still goes out. For example, three args send integralGoodsNo, skuPrice
        // and areaNo without skuId or spuId.
        try {
            objectMap.put("integralGoodsNo", args[0]);
            objectMap.put("skuPrice", args[1]);
            objectMap.put("areaNo", args[2]);
            objectMap.put("skuId", args[3]);
            objectMap.put("spuId", args[4]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RetrofitManager.getInstance().createService().checkIntegralGoodsDispatchUsable(objectMap);
    }

    @Override
    public Observable<BaseBean<HouseType>> getHouseTypeDetail(Object... args) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", args[0]);
        map.put("standardValueIdList", args[1]);
        return RetrofitManager.getInstance().createService().getGoodsSkuInfoByStandard(map);
    }

    @Override
    public Observable<BaseBean<UsableDispatchBean>> checkDispatchUsable(Object... args) {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("spuId", args[0]);
            // A non-String areaNo throws ClassCastException here. The catch swallows it, so the
            // request carries only spuId.
            map.put("areaNo", (String) args[1]);
            map.put("skuId", args[2]);
            map.put("skuPrice", args[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createService().checkDispatchUsable(map);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> getComboGoodsList(Object... args) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("size", 10);
        objectMap.put("current", args[0]);
        objectMap.put("categoryId", args[1]);
        objectMap.put("orderByField", args[2]);
        objectMap.put("isAsc", args[3]);
        if (args.length >= 5) {
            if (!ValidateUtils.isEmptyValue(args[4])) {
                objectMap.put("goodsIds", args[4]);
            }
        }
        return RetrofitManager.getInstance().createService().queryComboGoodsListForApp(objectMap);
    }

    @Override
    public Observable<BaseBean<ShopCouponInfoBean>> getShopCouponInfo(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", id);
        return RetrofitManager.getInstance().createService().queryPreferentialInfoBySpuId(map);
    }

    /**
     * Passes the caller's map through. The result is a bare Integer wrapped in BaseBean.
     */
    public Observable<BaseBean<Integer>> isPurchaseSeckillGoods(Map<String, Object> paramsRequest) {
        return RetrofitManager.getInstance().createService().isPurchaseSeckillGoods(paramsRequest);
    }

    @Override
    public Observable<BaseBean> addGoodsSpuFavorite(List<Integer> spuIdList, int type, int num) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", spuIdList);
        map.put("goodsType", type);
        map.put("isInsert", num);
        return RetrofitManager.getInstance().createService().addGoodsSpuFavorite(map);
    }

    /**
     * Unlike the other activity calls, no activity type is sent. The result comes from the seckill
     * SKU endpoint.
     */
    public Observable<BaseBean<HouseType>> getActivitySpecPrice(long marketingActivityId, List<Integer> standardValueIdList,
                                                       String spuId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("marketingActivityId", marketingActivityId);
        objectMap.put("standardValueIdList", standardValueIdList);
        objectMap.put("spuId", spuId);
        return RetrofitManager.getInstance().createService().querySeckillSkuInfoByStandardInfo(objectMap);
    }

    /**
     * Same three keys as getActivitySpecList, but this call asks the seckill spec endpoint.
     */
    public Observable<BaseBean<List<HouseTypeBean>>> getActivityHouseTypes(long marketingActivityId, int marketingActivityType,
                                                                  String spuId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("marketingActivityId", marketingActivityId);
        objectMap.put("marketingActivityType", marketingActivityType);
        objectMap.put("spuId", spuId);
        return RetrofitManager.getInstance().createService().querySeckillStandardVoInfo(objectMap);
    }

    @Override
    public Observable<BaseBean<ShopDetailBean>> getShopDetail(String spuId) {
        return RetrofitManager.getInstance().createService().getGiftGoodsDetail(spuId);
    }

    /**
     * Same keys as getActivitySpecPrice, but this call asks the marketing SKU endpoint.
     */
    public Observable<BaseBean<HouseType>> getActivitySpecValue(long marketingActivityId, List<Integer> standardValueIdList,
                                                       String spuId) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("marketingActivityId", marketingActivityId);
        objectMap.put("standardValueIdList", standardValueIdList);
        objectMap.put("spuId", spuId);
        return RetrofitManager.getInstance().createService().queryMarketingSkuByStandardInfo(objectMap);
    }

    @Override
    public Observable<BaseBean<UsableDispatchBean>> checkComboGoodsDispatchUsable(Object... args) {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("comboGoodsNo", args[0]);
            map.put("retailPrice", args[1]);
            map.put("areaNo", args[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance().createService().checkComboGoodsDispatchUsable(map);
    }

    @Override
    public Observable<BaseBean<ServiceChatBean>> getServiceChat(Object... args) {
        return RetrofitManager.getInstance().createService().queryCustomerSkillType(args[0], args[1]);
    }
}
