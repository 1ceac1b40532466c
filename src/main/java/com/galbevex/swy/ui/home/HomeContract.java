/*
 * Declares the home screen's MVP contract: HomeModel returns one RxJava Observable per backend
 * query, each emitting a BaseBean wrapper around the payload, and HomeView receives the loaded
 * results or failures. HomeModelImpl is the model in this package, and results and errors reach
 * the view tagged with an int request code.
 */
package com.galbevex.swy.ui.home;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.GiftBagBean;
import com.galbevex.swy.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.InvitationBean;
import com.galbevex.swy.mvp.bean.MsgTypeBean;
import com.galbevex.swy.mvp.bean.NearbyStoreBean;
import com.galbevex.swy.mvp.bean.NearbyStoreListBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

import io.reactivex.Observable;

/**
 * @function 首页Contract
 */
public interface HomeContract {

    /**
     * These are the callbacks a home view implements. The two onDataResult overloads differ only
     * in whether the originating request is passed back along with the result.
     */
    interface HomeView extends BaseView {

        <T, P> void onDataResult(T result, P request, int requestCode);

        void onHomeDataLoaded(List<HomeBean.HomeDataBean> homeDataBeans);

        void onSuccess(List<MsgTypeBean> typeBeans);

        /**
         * A failure arrives as a ThdException plus a request code, in the same form as the codes
         * passed to onDataResult.
         */
        void onRequestError(ThdException e, int requestCode);

        <T> void onDataResult(T result, int requestCode);
    }

    interface HomeModel extends BaseModel {

        Observable<BaseBean<NearbyStoreBean>> getNearbyStore(String storeNo);

        Observable<BaseBean<List<HomeBean.HomeDataBean>>> getHomeDataBySpecialType(String tempType);

        Observable<BaseBean<ShopListBean>> getShopList(int current, int goodsGroupId);

        Observable<BaseBean<NearbyStoreListBean>> getNearbyStoreList(int pager, String latitude, String longitude);

        /**
         * Takes the whole GoodsInfoProvideBean; the implementation reads only its goodsType and
         * spuIdList.
         */
        Observable<BaseBean<List<GiftBagBean.ValuesBean>>> getGiftBagValues(GoodsInfoProvideBean goodsInfoProvideBean);

        Observable<BaseBean<List<GiftBagBean.GroupShopBean>>> getGroupShops(List<GiftBagBean.GroupBean> list);

        Observable<BaseBean<InvitationBean.InviteInfoBean>> getInviteInfo(int cardId);

        Observable<BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>>> getInviteUserInfos(int cardId);

        Observable<BaseBean<List<HomeBean.HomeDataBean>>> getHomeData();

        Observable<BaseBean<InvitationBean.InvitationInfoBean>> getInvitationInfo();
    }
}
