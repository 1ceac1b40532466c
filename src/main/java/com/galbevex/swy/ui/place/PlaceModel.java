/*
 * Turns each place-related request into a parameter map and hands it to the shared Retrofit
 * service. It returns the service's Observable, and nothing subscribes here. Callers pass values
 * positionally as options and each method reads fixed indexes, so the argument order in
 * PlacePresenter must match; passing too few options throws ArrayIndexOutOfBoundsException before
 * any request is built. Calls tied to the user add the account name and id from UserManager at the
 * moment of the call.
 */
package com.galbevex.swy.ui.place;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CollectBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.HouseBean;
import com.galbevex.swy.mvp.bean.HouseMoreBean;
import com.galbevex.swy.mvp.bean.PlaceBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.mvp.bean.PlaceInfoBean;
import com.galbevex.swy.mvp.bean.PlacePhotoBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceModel implements PlaceContract.Model {

    @Override
    public Observable<BaseBean<List<HouseBean>>> getHouseList(Object... options) {
        Map<String,Object> map = new HashMap<>();
        map.put("storeId", options[0]);
        // limitNum is fixed at 3 here and at 10 in getShopList, and callers cannot change it.
        map.put("limitNum",3);
        return RetrofitManager.getInstance().createService().queryBaseRoomListByStoreId(map);
    }

    /**
     * options[0] is the store id and options[1] the store number, in the same order as
     * toggleCollect.
     */
    public Observable<BaseBean> addBrowseRecord(Object...options){
        Map<String,Object> map = new HashMap<>();
        map.put("appUserAccount", UserManager.getUserName());
        map.put("appUserId", UserManager.getUserId());
        map.put("storeId", options[0]);
        map.put("storeNo", options[1]);
        return RetrofitManager.getInstance().createService().addStoreBrowseRecord(map);
    }

    public Observable<BaseBean<CollectBean>> toggleCollect(Object...options){
        Map<String,Object> map = new HashMap<>();
        map.put("appUserAccount", UserManager.getUserName());
        map.put("appUserId", UserManager.getUserId());
        map.put("storeId", options[0]);
        map.put("storeNo", options[1]);
        return RetrofitManager.getInstance().createService().collectStore(map);
    }

    public Observable<BaseBean<PlaceInfoBean>> getStoreInfo(Object...options){
        Map<String,Object> map = new HashMap<>();
        map.put("storeId",options[0]);

        return RetrofitManager.getInstance().createService().queryCommonSettingInfoByStoreId(map);
    }

    @Override
    public Observable<BaseBean> bindStore(Object... options) {
        Map<String,Object> map = new HashMap<>();
        // options[0] is not put in the map. It is given to updateUserInfo on its own as the
        // operation name, for example "bindStore" or "unbindStore" from PlacePresenter.bindStore.
        map.put("storeId",options[1]);
        map.put("storeName",options[2]);
        map.put("appUserId", UserManager.getUserId());

        return RetrofitManager.getInstance().createService().updateUserInfo((String) options[0],map);
    }

    @Override
    public Observable<BaseBean<List<HomeBean.ShopInfoBean>>> getShopList(Object... options) {
        Map<String,Object> map = new HashMap<>();
        map.put("storeId",options[0]);
        map.put("limitNum",10);

        return RetrofitManager.getInstance().createService().queryGoodsListByStoreRecommend(map);
    }

    @Override
    public Observable<BaseBean<PlaceInfoBean>> getPlaceInfo(Object... options) {
        Map<String,Object> params = new HashMap<>();

        params.put("storeId", options[0]);
        return RetrofitManager.getInstance().createService().queryUniqueStoreDetails(params);
    }

    @Override
    public Observable<BaseBean<PlaceBeans>> getPlaces(Object... options) {
        Map<String,Object> params = new HashMap<>();
        params.put("cityNo", options[0]);
        params.put("longitude", options[1]);
        params.put("latitude", options[2]);
        params.put("searchParams", options[3]);
        params.put("current", options[4]);
        // options[5] is the store id. PlaceFragment always sends an empty string here.
        params.put("storeId", options[5]);

        return RetrofitManager.getInstance().createService().queryUniqueStoreList(params);
    }

    @Override
    public Observable<BaseBean<HouseMoreBean>> getHouseMore(Object... options) {
        Map<String,Object> params = new HashMap<>();
        params.put("storeId", options[0]);
        params.put("orderByField", options[1]);
        params.put("isAsc", options[2]);
        params.put("residesDateStart", options[3]);
        params.put("current", options[4]);
        // The page size is fixed at 10, and options[4] gives the page number.
        params.put("size", "10");

        return RetrofitManager.getInstance().createService().queryRoomListByStoreIdAndCondition(params);
    }

    @Override
    public Observable<BaseBean<PlaceBean>> getUserBindStore(Object... options) {
        Map<String,Object> params = new HashMap<>();
        params.put("storeId", options[0]);

        return RetrofitManager.getInstance().createService().queryUserBindStore(params);
    }

    @Override
    public Observable<BaseBean<PlacePhotoBean>> getPlacePhotos(Object... options) {
        Map<String,Object> params = new HashMap<>();
        params.put("storeId", options[0]);

        return RetrofitManager.getInstance().createService().queryPlaceAlbumPage(params);
    }

}
