/*
 * Implements the home model by turning each call's arguments into a request parameter map, or
 * passing a list through as is, and returning the Observable that the shared RetrofitManager
 * service builds for the matching endpoint. No method here subscribes; the caller does, and it
 * handles the BaseBean result. Calls that concern the signed-in user read the id from UserManager
 * at call time, so the id sent is whatever UserManager holds when the method runs.
 */
package com.galbevex.swy.ui.home;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.swy.mvp.bean.GroupBookingSuccessBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.mvp.bean.NearbyStoreBean;
import com.galbevex.swy.mvp.bean.NearbyStoreListBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * @function 首页Model
 */
public class HomeModelImpl implements HomeContract.HomeModel {

    @Override
    public Observable<BaseBean<NearbyStoreBean>> getNearbyStore(String storeNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeNo", storeNo);
        return RetrofitManager.getInstance().createService().queryChainStoreByNo(map);
    }

    /**
     * This method is not part of HomeModel, so it can only be reached through a HomeModelImpl
     * reference; it takes no parameters.
     */
    public Observable<BaseBean<List<GroupBookingSuccessBean>>> getGroupBookingSuccess() {
        return RetrofitManager.getInstance().createService().queryGroupBookingSuccessRoll();
    }

    @Override
    public Observable<BaseBean<List<HomeBean.HomeDataBean>>> getHomeDataBySpecialType(String tempType) {
        Map<String, Object> map = new HashMap<>();
        map.put("specialType", tempType);
        return RetrofitManager.getInstance().createService().queryReleaseSpecialAreas(map);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> getShopList(int current, int goodsGroupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);
        // The page size is fixed at 10 here, whereas getNearbyStoreList takes
        // CommonUtils.pageSize.
        params.put("size", Integer.valueOf(10));
        params.put("goodsGroupId", Integer.valueOf(goodsGroupId));
        return RetrofitManager.getInstance().createService().queryGoodsGroupList(params);
    }

    @Override
    public Observable<BaseBean<List<GiftBagBean.GroupShopBean>>> getGroupShops(List<GiftBagBean.GroupBean> groups) {
        // The group list is handed to the service unchanged instead of being wrapped in a
        // parameter map.
        return RetrofitManager.getInstance().createService().queryGroupGoodsList(groups);
    }

    @Override
    public Observable<BaseBean<InvitationBean.InviteInfoBean>> getInviteInfo(int cardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        // Both invite queries send the card id together with the current user's id from
        // UserManager, under the key userId.
        map.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryInviteCourtesyInfo(map);
    }

    @Override
    public Observable<BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>>> getInviteUserInfos(int cardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryInviteRecordInfo(map);
    }



    /**
     * This method is also outside HomeModel. It requests the hot-recommend list at 10 items per
     * page, with no group filter.
     */
    public Observable<BaseBean<ShopListBean>> getShopListPage(int current) {
        Map<String, Object> params = new HashMap<>();
        params.put("current", current);
        params.put("size", Integer.valueOf(10));
        return RetrofitManager.getInstance().createService().queryHotRecommendGoodsForIndex(params);
    }

    @Override
    public Observable<BaseBean<List<HomeBean.HomeDataBean>>> getHomeData() {
        return RetrofitManager.getInstance().createService().queryIndexSetRelease();
    }

    @Override
    public Observable<BaseBean<InvitationBean.InvitationInfoBean>> getInvitationInfo() {
        Map<String, Object> map = new HashMap<>();
        // Here the current user's id goes under appUserId, not userId as in the invite queries.
        map.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryInvitationInfoDetail(map);
    }

    @Override
    public Observable<BaseBean<List<GiftBagBean.ValuesBean>>> getGiftBagValues(GoodsInfoProvideBean provideBean) {
        Map<String, Object> map = new HashMap<>();
        // Fields are read straight off provideBean, so a null argument throws NullPointerException
        // before any request is built.
        map.put("goodsType", provideBean.goodsType);
        map.put("spuIdList", provideBean.spuIdList);
        return RetrofitManager.getInstance().createService().queryGoodsProvideUpms(map);
    }

    @Override
    public Observable<BaseBean<NearbyStoreListBean>> getNearbyStoreList(int pager, String latitude, String longitude) {
        Map<String, Object> map = new HashMap<>();
        // Latitude and longitude are passed on as the strings received, with no parsing or
        // validation.
        map.put("current", pager);
        map.put("size", CommonUtils.pageSize);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        return RetrofitManager.getInstance().createService().queryChainStorePage(map);
    }
}
