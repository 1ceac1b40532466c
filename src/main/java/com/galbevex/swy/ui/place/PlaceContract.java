/*
 * Declares the two sides of the place screens' data flow. Model lists the network calls, each
 * returning an Observable of the server's BaseBean wrapper, and View2 receives the unwrapped
 * result or the error. Every Model call takes positional options whose meaning is fixed by
 * PlaceModel's indexing.
 */
package com.galbevex.swy.ui.place;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.HouseBean;
import com.galbevex.swy.mvp.bean.HouseMoreBean;
import com.galbevex.swy.mvp.bean.PlaceBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.mvp.bean.PlaceInfoBean;
import com.galbevex.swy.mvp.bean.PlacePhotoBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface PlaceContract {

    interface Model extends BaseModel {
        Observable<BaseBean<List<HouseBean>>> getHouseList(Object... options);

        Observable<BaseBean> bindStore(Object... options);

        Observable<BaseBean<List<HomeBean.ShopInfoBean>>> getShopList(Object... options);

        Observable<BaseBean<PlaceInfoBean>> getPlaceInfo(Object... options);

        Observable<BaseBean<PlaceBeans>> getPlaces(Object... options);

        Observable<BaseBean<HouseMoreBean>> getHouseMore(Object... options);

        Observable<BaseBean<PlaceBean>> getUserBindStore(Object... options);

        Observable<BaseBean<PlacePhotoBean>> getPlacePhotos(Object... options);




    }

    /**
     * onSuccess gets the data together with the type code PlacePresenter assigns to each request,
     * and implementations cast T by that code. onError gets the code of the request that failed.
     */
    interface View2 extends BaseView{

        <T> void onSuccess(T data, int type);
        void onError(ThdException e, int type);
    }

}
