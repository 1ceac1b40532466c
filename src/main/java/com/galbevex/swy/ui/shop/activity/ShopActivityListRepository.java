/*
 * Supplies the network calls used by the group-buy screens, each returning an Observable from the
 * Retrofit service obtained through RetrofitManager. Most methods pass a map built by the caller
 * straight through. queryActivityList and queryActivityListByIds instead build the map from their
 * own arguments. Callers subscribe to the returned Observable to run the request.
 */
package com.galbevex.swy.ui.shop.activity;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.PTShopDetailBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopActivityListRepository implements ShopActivityListContract.ShopActivityListModel {

    /**
     * The body map is forwarded unchanged; its keys are whatever the caller assembles.
     */
    public Observable<BaseBean<PTAttendGroupBookingBean>> attendGroupBooking(Map<String, Object> body) {
        return RetrofitManager.getInstance().createService().attendGroupBooking(body);
    }

    public Observable<BaseBean<PTAttendGroupBookingBean>> joinGroupBooking(Map<String, Object> body) {
        return RetrofitManager.getInstance().createService().attendGroupBooking(body);
    }

    public Observable<BaseBean<PTShopDetailBean>> getPtShopDetail(Map<String, Object> map) {
        return RetrofitManager.getInstance().createService().getGroupBookingShortDetails(map);
    }

    /**
     * Builds the request map from two arguments. For example, (10, 2) sends {queryNum=10,
     * marketingActivityType=2}.
     */
    public Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>> queryActivityList(long queryNum, int marketingActivityType) {
        Map<String, Object> map = new HashMap<>();
        map.put("queryNum", queryNum);
        map.put("marketingActivityType", marketingActivityType);
        return RetrofitManager.getInstance().createService().querySpuListByLimitNum(map);
    }

    /**
     * The id list goes into the map as a List object; no check is made here for an empty or null
     * list.
     */
    public Observable<BaseBean<List<ShopActivityListBean.RecordsBean>>> queryActivityListByIds(List<String> marketingActivityIds, int marketingActivityType) {
        Map<String, Object> map = new HashMap<>();
        map.put("marketingActivityIds", marketingActivityIds);
        map.put("marketingActivityType", marketingActivityType);
        return RetrofitManager.getInstance().createService().querySpuListByActivityIds(map);
    }

    @Override
    public Observable<BaseBean<ShopActivityListBean>> queryShopActivityList(Map<String, Object> map) {
        return RetrofitManager.getInstance().createService().queryActivitySpuPage(map);
    }
}
