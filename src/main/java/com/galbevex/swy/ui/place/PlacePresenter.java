/*
 * Runs each place request from PlaceModel and reports the outcome to the attached View2. Every
 * method follows the same path: it calls the model with positional options, applies
 * RxSchedulers.applySchedulers, and subscribes a BaseObserver bound to this presenter and the
 * given context. That observer's onSuccess passes on the response's data and its onFailure passes
 * on the ThdException. A fixed type code per request lets one view method tell the results apart:
 * 0 places, 1 bind or unbind, 2 bound store, 3 place info, 4 collect toggle, 5 photos, 6 houses, 7
 * more houses, 8 shop list.
 */
package com.galbevex.swy.ui.place;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CollectBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.HouseBean;
import com.galbevex.swy.mvp.bean.HouseMoreBean;
import com.galbevex.swy.mvp.bean.PlaceBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.mvp.bean.PlaceInfoBean;
import com.galbevex.swy.mvp.bean.PlacePhotoBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

public class PlacePresenter extends BasePresenter<PlaceContract.View2> {

    /**
     * One model serves every request of this presenter. It keeps no fields, so each call builds
     * its parameters afresh.
     */
    PlaceModel model = new PlaceModel();


    /**
     * The argument order matches PlaceModel.getPlaces. searchParams is sent as is, and current
     * is the page number, which callers start at 1.
     */
    public void loadPlaces(Context context,String cityNo, String longitude, String latitude,String searchParams, int current,String storeId){
        model.getPlaces(cityNo,longitude,latitude,searchParams,current,storeId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PlaceBeans>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PlaceBeans> bean) {
                        // Only bean.data reaches the view. For this request it is a PlaceBeans,
                        // whose records PlaceFragment shows.
                        getView().onSuccess(bean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException, 0);
                    }
                });
    }

    public void loadUserBindStore(Context context, int storeId){
        model.getUserBindStore(storeId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PlaceBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PlaceBean> placeBeanBaseBean) {
                        getView().onSuccess(placeBeanBaseBean.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException, 2);
                    }
                });
    }

    public void loadPlaceInfo(Context context,String storeId){
        // storeId is a String here but an int in loadUserBindStore and loadPlacePhotos. Both fill
        // the same storeId parameter.
        model.getPlaceInfo(storeId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PlaceInfoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PlaceInfoBean> placeInfoBeanBaseBean) {
                        getView().onSuccess(placeInfoBeanBaseBean.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException, 3);
                    }
                });
    }

    public void toggleCollect(Context context,String storeId,String storeNo){
        model.toggleCollect(storeId,storeNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CollectBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<CollectBean> bean) {
                        // The view receives the server's CollectBean rather than a locally flipped
                        // flag, so the shown state follows the response.
                        getView().onSuccess(bean.data, 4);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException, 4);
                    }
                });
    }

    public void loadShopList(Context context,String storeId){
        model.getShopList(storeId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HomeBean.ShopInfoBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HomeBean.ShopInfoBean>> bean) {
                        getView().onSuccess(bean.data, 8);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException, 8);
                    }
                });
    }

    public void addBrowseRecord(Context context,String storeId,String storeNo){
        // Browsing is recorded only for a logged-in user. For a guest, no request is made at all.
        if(!UserManager.isLoggedIn()){
            return;
        }
        // Neither success nor failure is passed to the view, so the user never sees this request's
        // outcome.
        model.addBrowseRecord(storeId,storeNo).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                    }
                });
    }

    public void bindStore(Context context, int type, int storeId, String storeName){
        // type 0 becomes "bindStore" and type 1 becomes "unbindStore"; any other value keeps the
        // empty string, which is still sent. Example: bindStore(ctx, 1, 42, "A") calls
        // updateUserInfo("unbindStore", {storeId=42, storeName="A", appUserId=current user}).
        String optionName = "";
        if(type == 0)
            optionName = "bindStore";
        else if(type == 1)
            optionName = "unbindStore";

        model.bindStore(optionName,storeId,storeName)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context,true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // The response body is dropped. The view gets the requested type (0 bind,
                        // 1 unbind) under code 1, so it knows which action succeeded.
                        getView().onSuccess(type, 1);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException, 1);
                    }
                });
    }

    public void loadPlacePhotos(Context context,int storeId){
        model.getPlacePhotos(storeId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PlacePhotoBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PlacePhotoBean> bean) {
                        getView().onSuccess(bean.data, 5);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException, 5);
                    }
                });
    }

    public void loadHouseList(Context context,String storeId){
        model.getHouseList(storeId)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new BaseObserver<BaseBean<List<HouseBean>>>(this,context) {
            @Override
            protected void onSuccess(BaseBean<List<HouseBean>> bean) {
                getView().onSuccess(bean.data, 6);
            }

            @Override
            protected void onFailure(ThdException thdException) {
                getView().onError(thdException, 6);
            }
        });
    }

    public void loadHouseMore(Context context,int storeId,String orderByField,String isAsc,String residesDateStart,int pageNum){
        // orderByField, isAsc and residesDateStart are sent under those keys. pageNum is sent as
        // the current page.
        model.getHouseMore(storeId,orderByField,isAsc,residesDateStart,pageNum)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<HouseMoreBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<HouseMoreBean> bean) {
                        getView().onSuccess(bean.data, 7);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException, 7);
                    }
                });

    }

}
