/*
 * Issues the shop-activity network requests for one view and forwards each result to the view's
 * onResult with a fixed integer tag naming the request that answered: 1 activity list, 2 product
 * detail, 3 group-booking detail, 4 spec list, 5 spec value, 6 store info, 9 order submission.
 * Every method builds its parameters, applies RxSchedulers.applySchedulers and subscribes a
 * BaseObserver bound to this presenter and the given context. The list, detail and group-booking
 * calls toast both failures and empty responses instead of calling the view; the submit, spec-list
 * and store-info calls pass failures to the view's onError. The requests are independent and need
 * no particular call order.
 */
package com.galbevex.swy.ui.shop.activity;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.PTShopDetailBean;
import com.galbevex.swy.mvp.bean.PlaceInfoBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.ui.place.PlaceModel;
import com.galbevex.swy.ui.shop.ShopRepository;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopActivityPresenter extends BasePresenter<ShopActivityListContract.ShopActivityListView> {
    /**
     * The one repository instance is reused by the list, detail and group-booking calls; the other
     * methods create a fresh ShopRepository or PlaceModel for each call.
     */
    private ShopActivityListRepository activityApi = new ShopActivityListRepository();

    /**
     * Loads one page of 10 records for page number current. For example activityType 1, state 2,
     * isWillToEnd 0, current 3 sends current=3, size=10, marketingActivityType=1,
     * orderByWay=specOrderBy, isWillToEnd=0; state is dropped because type 1 is ordered by spec
     * instead of filtered by state.
     */
    public void loadActivityList(Context context, int activityType, int state, int isWillToEnd, int current) {
        Map<String, Object> options = new HashMap<>();
        options.put("current", current);
        options.put("size", 10);
        options.put("marketingActivityType", activityType);
        if (activityType == 1) {
            options.put("orderByWay", "specOrderBy");
        } else {
            options.put("state", state);
        }
        options.put("isWillToEnd", isWillToEnd);
        activityApi.queryShopActivityList(options)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopActivityListBean>>(this,context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopActivityListBean> s) {
                        // A successful response with no data is treated as a server message and
                        // shown as a toast; the view receives nothing.
                        if(s.data != null){
                            getView().onResult(s.data,1);
                        }else {
                            ToastUtil.showShort(s.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShort(e.message);
                    }
                });
    }

    /**
     * 活动提交订单
     */
    public void submitActivityOrder(Context mContext, int groupBookingId, int marketingActivityId,
                                    int purchaseType, int skuId, int spuId, int buyNum) {
        // activityType is always sent as 1 whatever the activity, and groupBookingId -1 leaves the
        // groupBookingId key out of the request entirely.
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        map.put("spuId", spuId);
        map.put("buyNum", buyNum);
        map.put("activityType", 1);
        map.put("purchaseType", purchaseType);
        if (groupBookingId != -1)
            map.put("groupBookingId", groupBookingId);
        map.put("marketingActivityId", marketingActivityId);
        new ShopRepository().attendGroupBooking(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this,mContext,true) {
                    @Override
                    protected void onSuccess(BaseBean dataInfo) {
                        // The untyped BaseBean's data goes to the view under tag 9 without a null
                        // check, so the view must handle null.
                        getView().onResult(dataInfo.data,9);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }

                });
    }

    /**
     * 商品详情
     *
     * @param context
     * @param marketingActivityId
     * @param spuId
     */
    public void loadShopDetail(Context context, int marketingActivityId, int marketingActivityType,int spuId) {
        // Detail is keyed by the activity, its type and the product, so the same spuId can return
        // different details under different activities.
        Map<String, Object> map = new HashMap<>();
        map.put("marketingActivityId", marketingActivityId);
        map.put("marketingActivityType", marketingActivityType);
        map.put("spuId", spuId);
        activityApi.getPtShopDetail(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PTShopDetailBean>>(this,context) {
                    @Override
                    protected void onSuccess(BaseBean<PTShopDetailBean> s) {
                        if(s.data != null){
                            getView().onResult(s.data,2);
                        }else {
                            ToastUtil.showShort(s.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShort(e.message);
                    }
                });
    }

    /**
     * 拼团详情
     *
     * @param context
     * @param marketingActivityId
     * @param groupBookingId
     */
    public void loadGroupBookingDetail(Context context, int marketingActivityId, int groupBookingId) {
        // Group-booking detail needs both the activity and the specific group booking id; the
        // response is reported as tag 3.
        Map<String, Object> map = new HashMap<>();
        map.put("marketingActivityId", marketingActivityId);
        map.put("groupBookingId", groupBookingId);
        activityApi.joinGroupBooking(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PTAttendGroupBookingBean>>(this,context) {
                    @Override
                    protected void onSuccess(BaseBean<PTAttendGroupBookingBean> s) {
                        if(s.data != null){
                            getView().onResult(s.data,3);
                        }else {
                            ToastUtil.showShort(s.msg);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShort(e.message);
                    }
                });
    }

    public void loadHouseTypes(Context context, int activityId, int activityType, String spuId) {
        // The spec list takes positional arguments rather than a map; its data, possibly null, is
        // passed to the view as tag 4.
        new ShopRepository().getActivitySpecList(activityId, activityType, spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HouseTypeBean>>>(this,context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HouseTypeBean>> dataInfo) {
                        getView().onResult(dataInfo.data,4);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }

                });
    }

    /**
     * 获取活动规格值
     */
    public void loadHouseType(Context context, int activityId, List<Integer> standardValueIds, String spuId) {
        // Requests the spec value matching the chosen standardValueIds for this activity and
        // product, reported as tag 5.
        new ShopRepository().getActivitySpecValue(activityId, standardValueIds, spuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<HouseType>>(this,context) {
                    @Override
                    protected void onSuccess(BaseBean<HouseType> dataInfo) {
                        getView().onResult(dataInfo.data,5);
                    }

                    @Override
                    protected void onFailure(ThdException e) {

                    }

                });
    }
    /**
     * 活动提交订单_new
     */
    public void submitActivityOrderNew(Context mContext, int groupBookingId, int marketingActivityId,
                                    int purchaseType, int skuId, int spuId, int buyNum) {
        // Builds the same parameters as submitActivityOrder but sends them through
        // getPtAttendGroupBooking; its result also uses tag 9, so the view cannot tell which
        // submit method answered.
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        map.put("spuId", spuId);
        map.put("buyNum", buyNum);
        map.put("activityType", 1);
        map.put("purchaseType", purchaseType);
        if (groupBookingId != -1)
            map.put("groupBookingId", groupBookingId);
        map.put("marketingActivityId", marketingActivityId);
        new ShopRepository().getPtAttendGroupBooking(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this,mContext,true) {
                    @Override
                    protected void onSuccess(BaseBean dataInfo) {
                        getView().onResult(dataInfo.data,9);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }

                });
    }
    /**
     * 店铺信息
     */
    public void loadPlaceInfo(Context context, String placeId) {
        // Store info is fetched by placeId through PlaceModel and reported as tag 6; failures go
        // to the view's onError.
        new PlaceModel().getStoreInfo(placeId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PlaceInfoBean>>(this,context) {
                    @Override
                    protected void onSuccess(BaseBean<PlaceInfoBean> dataInfo) {
                        getView().onResult(dataInfo.data,6);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }

                });
    }

}
