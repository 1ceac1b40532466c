/*
 * Drives four search requests: keyword suggestions, shop search, material search and recommended
 * shops. Each method builds an observable from SearchModel, ShopCarModelImpl or the Retrofit
 * service directly, applies RxSchedulers.applySchedulers(), and subscribes a BaseObserver. On
 * success the payload's data goes to the view's showResult with a type code; on failure the
 * exception goes to the view's onError. The codes are 0 for suggestions, 1 for shops, 2 for
 * materials and 3 for recommended shops, and the view's switch on that code must match them.
 */
package com.galbevex.swy.ui.search;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.mvp.bean.SearchBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.shopcar.ShopCarModelImpl;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.SearchView> {
    private SearchModel model;
    private ShopCarModelImpl shopModel;

    /**
     * Both models are created once per presenter and reused by every request.
     */
    public SearchPresenter() {
        model = new SearchModel();
        shopModel = new ShopCarModelImpl();
    }

    /**
     * 关键词联想
     */
    public void fetchKeywords(Context context, String keyword) {
        model.searchKeywords(keyword)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<SearchBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<SearchBean>> bean) {
                        getView().showResult(bean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Builds its request map here rather than through SearchModel, with the keys userName, size
     * (the Integer 10), keyWord and current. The shop search instead sends keyword and a string
     * size. Results arrive as type 2.
     */
    public void fetchMaterials(Context context, String keyword, int pageIndex) {
        Map<String, Object> m = new HashMap<>();
        m.put("userName", UserManager.getUserName());
        m.put("size", 10);
        m.put("keyWord", keyword);
        m.put("current", pageIndex);
        RetrofitManager.getInstance().createService().queryPartnerMaterialsCenterList(m)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PartnerMaterialCenterBean>>(null, context) {
                    @Override
                    protected void onSuccess(BaseBean<PartnerMaterialCenterBean> bean) {
                        getView().showResult(bean.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    //"店铺"搜索
    public void fetchShops(Context context, String keyword, int pageIndex) {
        // The page index is sent as the current parameter exactly as passed, so the caller decides
        // where paging starts. Each page holds 10 shops, delivered as type 1.
        model.loadShops(keyword, pageIndex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        getView().showResult(bean.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void fetchShopInfo(Context context) {
        // Needs no keyword; the recommended list comes from ShopCarModelImpl and is delivered as
        // type 3.
        shopModel.getShopRecommend()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HomeBean.ShopInfoBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HomeBean.ShopInfoBean>> bean) {
                        getView().showResult(bean.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }
}
