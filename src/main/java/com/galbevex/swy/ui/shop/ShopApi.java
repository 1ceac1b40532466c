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

import io.reactivex.z;

import java.util.List;
import java.util.Map;

/**
 * Contract between the shop screens and the network layer: the service returns z-wrapped BaseBean
 * results, and the callback receives them.
 */
public interface ShopApi {

    /**
     * Most methods take Object varargs, so argument count, order and types are not checked at
     * compile time and must match what the implementation expects.
     */
    interface ShopService extends BaseModel {

        z<BaseBean> exchangeGift(Object... objArr);

        z<BaseBean<ShopListBean>> getShopList(Object... objArr);

        z<BaseBean<IntegralShopDetailBean>> getIntegralShopDetail(String token);

        z<BaseBean<ShopCouponInfoBean>> getShopCouponInfo(String token);

        z<BaseBean<List<HouseTypeBean>>> getHouseTypes(String token);

        z<BaseBean> collectGoods(Object... objArr);

        z<BaseBean> cancelCollect(Object... objArr);

        z<BaseBean<ShopListBean>> getShopListByCategory(Object... objArr);

        z<BaseBean<ShopDetailBean>> getShopDetail(String token);

        z<BaseBean<BigGiftShopDetailBean>> getBigGiftShopDetail(String token);

        z<BaseBean<ShopListBean>> getShopListPage(Object... objArr);

        z<BaseBean<IntegralShopDetailBean>> getIntegralShopInfo(String token);

        z<BaseBean<List<HouseTypeBean>>> getHouseTypeList(String token);

        z<BaseBean<BigGiftShopDetailBean>> getBigGiftShopInfo(String token);

        z<BaseBean> batchUpdateCart(List<Integer> mItemIds, int status, int itemId);

        z<BaseBean<ServiceChatBean>> getServiceChat(Object... objArr);

        z<BaseBean<ShopDetailBean>> getShopDetailBySpu(String spuId, String skuId);

        z<BaseBean<UsableDispatchBean>> getUsableDispatch(Object... objArr);

        z<BaseBean> removeItem(Object... objArr);

        /**
         * Unlike the varargs calls, this one takes its request fields as a map.
         */
        z<BaseBean<PTAttendGroupBookingBean>> attendGroupBooking(Map<String, Object> map);
        z<BaseBean<ShopListBean>> getRecommendShopList(Object... objArr);

        z<BaseBean<HouseType>> getHouseType(Object... objArr);

        z<BaseBean> rateShop(String token, String orderItemId);

        z<BaseBean<ShopListBean>> getSearchShopList(Object... objArr);

        z<BaseBean<List<AddressBean>>> getAddressList();

        z<BaseBean<StoryListBean>> getStoryList(Object... objArr);

        z<BaseBean<ActivityBean>> getActivityInfo(Object... objArr);

        z<BaseBean<UsableDispatchBean>> getDispatchOptions(Object... objArr);

        z<BaseBean<HouseType>> getHouseTypeDetail(Object... objArr);

        z<BaseBean<UsableDispatchBean>> getDispatchList(Object... objArr);

        z<BaseBean<ShopListBean>> getHotShopList(Object... objArr);
    }

    /**
     * Both paths carry the same int status, so one view can tell apart results from several calls.
     */
    interface ShopCallback extends BaseView {
        <T> void onSuccess(T object, int status);
        void onFailure(ThdException e, int status);
    }
}
