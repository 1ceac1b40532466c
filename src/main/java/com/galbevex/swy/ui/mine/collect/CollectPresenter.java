/*
 * Presenter for the collection and history screens. Each public method starts one request on a
 * model or repository, applies RxSchedulers.applySchedulers(), and subscribes a BaseObserver bound
 * to this presenter and the given Context. On success it forwards bean.data to the attached
 * CollectView, and on failure the ThdException, both tagged with the same integer code. Codes are
 * shared: 0 for articles, browsed finds, recommendations and goods queries; 1 for places and
 * people; 2 for goods list pages; 3 for toggle and cancel results; 5 for removeCollect; 14 for
 * followUser. The view must therefore know which call it made to read the data type.
 */
package com.galbevex.swy.ui.mine.collect;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.ArticleCollectListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CollectBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.PersonBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.find.FindApi;
import com.galbevex.swy.ui.place.PlaceModel;
import com.galbevex.swy.ui.shop.ShopRepository;
import com.galbevex.swy.ui.shopcar.ShopCarModelImpl;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 个人中心
 */
public class CollectPresenter extends BasePresenter<CollectContract.CollectView> {

    /**
     * Builds the request maps for the collection, history and follow-list calls.
     */
    CollectModelImpl model;
    /**
     * Used only by cancelCollectPlace, for the store collect toggle.
     */
    PlaceModel placeModel;

    /**
     * Serves removeCollect and the three goods queries at the end of the class.
     */
    private ShopRepository shopRepository;
    /**
     * Used by followUser and cancelCollectArticle.
     */
    private FindApi findApi;
    /**
     * Used only by getRecommendList.
     */
    private ShopCarModelImpl shopCarModel;

    /**
     * Creates a new instance of each of the five collaborators; none is passed in.
     */
    public CollectPresenter() {
        this.model = new CollectModelImpl();
        this.placeModel = new PlaceModel();
        this.shopCarModel = new ShopCarModelImpl();
        this.findApi = new FindApi();
        this.shopRepository = new ShopRepository();
    }

    /**
     * 获取文章列表
     */
    public void getCollectArticleList(Context context, int current, int size) {
        // current and size are turned into strings before they reach the model, so page 1 with
        // size 10 is sent as "1" and "10".
        model.getArticleList(current + "", size + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ArticleCollectListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ArticleCollectListBean> bean) {
                        // Code 0 is also used by getSeeArticleList, getRecommendList and the goods
                        // queries, so the code alone does not mark this as an article list.
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Failures carry code 0 as well, so to the view an error here looks the
                        // same as one from any other code-0 request.
                        getView().showError(e, 0);
                    }
                });
    }

    /**
     * 获取地点列表
     */
    public void getCollectPlaceList(Context context, int current, int size) {
        // Same string paging as getCollectArticleList, but sent to the store favorite endpoint.
        // Results use code 1, shared with getSeePlaceList and getPersonList.
        model.getPlaceList(current + "", size + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PlaceBeans>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PlaceBeans> bean) {
                        getView().showData(bean.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 1);
                    }
                });
    }

    /**
     * 获取发现列表
     */
    public void getSeeArticleList(Context context, int current, int size) {
        // Reads the browse list through getFindList. bean.data is a plain List of FindBean rather
        // than a paged bean, and it is reported as code 0.
        model.getFindList(current + "", size + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<FindBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<FindBean>> bean) {
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 0);
                    }
                });
    }

    /**
     * 获取用户地点列表
     */
    public void getSeePlaceList(Context context, int current, int size) {
        // The model adds the current user's id under appUserId, so this lists places for that
        // user. Results use code 1.
        model.getUserPlaceList(current + "", size + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PlaceBeans>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PlaceBeans> bean) {
                        getView().showData(bean.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 1);
                    }
                });
    }

    /**
     * 取消发现收藏
     */
    public void followUser(Context context, int followedUserId, int isFollowed) {
        // Both ints go to setFollowState unchanged. This is the only request reported as code 14.
        findApi.setFollowState(followedUserId, isFollowed)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> bean) {
                        // bean.data is the boxed Boolean and is handed to the view without a null
                        // check.
                        getView().showData(bean.data, 14);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 14);
                    }
                });
    }

    /**
     * 获取人的列表
     */
    public void getPersonList(Context context, int current, int size, String type) {
        // type travels as the third vararg, and the model adds the current user id. Results share
        // code 1 with the two place lists.
        model.getPersonList(current + "", size + "", type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PersonBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PersonBean> bean) {
                        getView().showData(bean.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 1);
                    }
                });
    }

    /**
     * 获取平台商品列表
     */

    public void getHistoryList(Context context, int page) {
        // page is passed as an int, so the map holds an Integer instead of a string. The model
        // fixes the size at 10 and adds platformType "2".
        model.getPlatformShopList(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        // loadCollectList also uses code 2, so both goods list sources reach the
                        // view the same way.
                        getView().showData(bean.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 2);
                    }
                });
    }

    /**
     * 获取场地收藏状态
     */

    public void cancelCollectPlace(Context context, String storeId, String storeNo) {
        // Both strings go to toggleCollect unchanged. The result uses code 3, shared with
        // cancel and collect info.
        placeModel.toggleCollect(storeId, storeNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CollectBean>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<CollectBean> bean) {
                        // The CollectBean from toggleCollect goes straight to the view. Under code
                        // 3 it has the same type as the result of cancelCollectArticle.
                        getView().showData(bean.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 3);
                    }
                });
    }

    /**
     * 获取商品列表
     */
    public void loadCollectList(Context context, int page) {
        // Only the page number is sent; the model fixes the page size at 10. Results share code 2
        // with getHistoryList.
        model.getShopList(page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        getView().showData(bean.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 2);
                    }
                });
    }

    /**
     * 批量加入
     */
    public void removeCollect(Context context, List<Integer> goodsId, int isCleanAll) {
        // The fixed third argument 2 always goes to addGoodsSpuFavorite. The raw BaseBean leaves
        // bean.data untyped.
        shopRepository.addGoodsSpuFavorite(
                goodsId, isCleanAll, 2)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        // Code 5 is used by no other method here, so the view can treat it as this
                        // batch result alone.
                        getView().showData(bean.data, 5);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 5);
                    }
                });
    }

    /**
     * 取消收藏
     */
    public void deleteHistory(Context context, List<Integer> goodsFavoriteIds, int isCleanAll) {
        // The model posts the ids, isCleanAll and the user id through cleanBrowseRecord. This
        // Boolean result shares code 3 with the two toggle calls, whose data is a CollectBean, so
        // the view must check the data type under code 3.
        model.cancelCollect(goodsFavoriteIds, isCleanAll)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> bean) {
                        getView().showData(bean.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 3);
                    }
                });
    }

    /**
     * 获取收藏状态
     */
    public void cancelCollectArticle(Context context, String detailId) {
        // detailId goes to toggleFavorite unchanged. The CollectBean result uses code 3.
        findApi.toggleFavorite(detailId)
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<CollectBean>>(this, context, true) {
            @Override
            protected void onSuccess(BaseBean<CollectBean> bean) {
                getView().showData(bean.data, 3);
            }

            @Override
            protected void onFailure(ThdException e) {
                getView().showError(e, 3);
            }
        });
    }

    /**
     * 获取购物车推荐商品
     */
    public void getRecommendList(Context context) {
        // Takes no paging. getShopRecommend is called without arguments, and its list of
        // HomeBean.ShopInfoBean is reported as code 0.
        shopCarModel.getShopRecommend()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HomeBean.ShopInfoBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HomeBean.ShopInfoBean>> bean) {
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 0);
                    }
                });
    }

    /**
     * 查询商品推荐
     */
    public void getGoodsList(boolean showLoading, Context context, int pageNum, String orderBy, String type, String platformId, String categoryId, String startPrice, String endPrice) {

        // showLoading is passed straight to BaseObserver as its third argument, and prices stay strings. The
        // result uses code 0.
        shopRepository.getRecommendShopList(pageNum, orderBy, type, platformId, categoryId, startPrice, endPrice)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context,showLoading) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 0);
                    }
                });
    }

    /**
     * 查询热卖商品
     */
    public void getBigGiftList(boolean showLoading, Context context, int pageNum, String orderBy, String type, String platformId) {

        // showLoading goes to BaseObserver as in the other queries. The result uses code 0.
        shopRepository.getComboGoodsList(pageNum, orderBy, type, platformId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context,showLoading) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        // bean.data is a ShopListBean, the same type getGoodsList delivers under
                        // code 0.
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 0);
                    }
                });
    }


    /**
     * 查询商品列表
     */
    public void getIntegralGoodsList(boolean showLoading, Context context, int pageNum, String marketPrice, String orderBy, String type, List<String> colorIds) {

        // colorIds is passed through as a list. showLoading goes to BaseObserver, and the result uses code
        // 0.
        shopRepository.getIntegralGoodsList(pageNum, marketPrice, orderBy, type, colorIds)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context,showLoading) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        // The result type matches the other goods queries, so all three reach the
                        // view as a ShopListBean under code 0.
                        getView().showData(bean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().showError(e, 0);
                    }
                });
    }
}
