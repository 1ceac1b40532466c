/*
 * Runs the find screen's requests through FindApi and three other repositories, applying
 * RxSchedulers.applySchedulers() to each. Each outcome goes to the attached view's onSuccess(data,
 * code) or onError(e, code). The integer code tells the view which request answered: for instance
 * 0 is tabs, 1 a list page, 2 detail, 5 comments, 6 like, 13 delete and 16 short videos. Each
 * BaseObserver is built with this presenter and the caller's context. loadFindDetail and
 * loadShortVideos first start loadUserInfo, which refreshes the cached user's flags without
 * telling the view on success.
 */
package com.galbevex.swy.ui.find;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.data.UserCenterModelImpl;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.ArticleCountBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BaseListBean1;
import com.galbevex.swy.mvp.bean.CollectBean;
import com.galbevex.swy.mvp.bean.CommentBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.FindListBean;
import com.galbevex.swy.mvp.bean.FindTabBean;
import com.galbevex.swy.mvp.bean.LikeBean;
import com.galbevex.swy.mvp.bean.RecommentBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.mvp.bean.ShortVideoBean;
import com.galbevex.swy.mvp.bean.StoryListBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.place.PlaceModel;
import com.galbevex.swy.ui.shop.ShopRepository;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

public class FindPresenter extends BasePresenter<FindContract.FindView> {
    /**
     * FindApi serves most calls. The other three repositories serve, respectively, user info, shop
     * and story lists, and collect toggling.
     */
    private FindApi repository = new FindApi();
    private UserCenterModelImpl userRepository = new UserCenterModelImpl();
    private ShopRepository shopRepository = new ShopRepository();
    private PlaceModel placeRepository = new PlaceModel();

    public void loadFindList(Context context, int categoryId, int current, int size,String orderByField, String isAsc) {
        // current and size are turned into strings before reaching the API, while categoryId stays
        // an int. For example, page 2 of 20 sends current "2" and size "20".
        repository.getFindList(categoryId, current +"" , size + "", orderByField, isAsc).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<FindListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<FindListBean> t) {
                        getView().onSuccess(t.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 1);
                    }
                });
    }

    public void toggleFavorite(Context context, String articleId) {
        repository.toggleFavorite(articleId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CollectBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<CollectBean> t) {
                        // Code 3 carries the returned favorite result.
                        getView().onSuccess(t.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 3);
                    }
                });
    }

    public void loadFindTabs(Context context, String level, String type) {
        // level and type are forwarded as varargs, while the tab request itself is sent with an
        // empty map.
        repository.getFindTabs(level, type).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<FindTabBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<FindTabBean>> t) {
                        getView().onSuccess(t.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 0);
                    }
                });
    }

    public void loadRecommendGoods(Context context, String goodsId, String storeId) {
        repository.getRecommendInfo(goodsId, storeId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<RecommentBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<RecommentBean> t) {
                        getView().onSuccess(t.data, 8);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 8);
                    }
                });
    }

    public void toggleCollect(Context context, String objId, String lookType) {
        // Collecting goes through PlaceModel, not FindApi.
        placeRepository.toggleCollect(objId, lookType).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CollectBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<CollectBean> t) {
                        // Code 15 is also used by loadArticleCount. A view handling 15 must check
                        // whether the data is a CollectBean or an ArticleCountBean.
                        getView().onSuccess(t.data, 15);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 15);
                    }
                });
    }

    public void loadUserInfo(Context context) {
        // Logged-out users skip the request entirely, so the cached user is only refreshed while a
        // session exists.
        if (!UserManager.isLoggedIn()) return;
        userRepository.getUserInfo().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<UserBean> t) {
                        if (t.data != null) {
                            // Only these four flags are copied onto the stored user and saved, and
                            // the rest of the cached profile is kept as is. Null data leaves the
                            // cache untouched.
                            UserBean bean = UserManager.getCurrentUser();
                            bean.flagBuy = t.data.flagBuy;
                            bean.flagDel = t.data.flagDel;
                            bean.flagSpeak = t.data.flagSpeak;
                            bean.payPasswordStatus = t.data.payPasswordStatus;
                            UserManager.saveUser(bean);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Errors here are reported without a request code.
                        getView().onError(e);
                    }
                });
    }

    public void toggleLike(Context context, String articleId) {
        repository.toggleLike(articleId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<LikeBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<LikeBean> t) {
                        getView().onSuccess(t.data, 6);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 6);
                    }
                });
    }

    public void loadFindDetail(Context context, String id, boolean isShow) {
        // This is started first but runs alongside the detail request, so the detail may arrive
        // before the user flags are saved.
        loadUserInfo(context);
        repository.getFindDetail(id).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<FindBean>>(this, context, isShow) {
                    @Override
                    protected void onSuccess(BaseBean<FindBean> t) {
                        getView().onSuccess(t.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 2);
                    }
                });
    }

    public void loadArticleCount(Context context, int userId) {
        repository.getArticleCount(userId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ArticleCountBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ArticleCountBean> t) {
                        getView().onSuccess(t.data, 15);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 15);
                    }
                });
    }

    /**
     * followedUserId and isFollowed go out under those keys.
     */
    public void setFollowState(Context context, int followedUserId, int isFollowed) {
        repository.setFollowState(followedUserId, isFollowed).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> t) {
                        getView().onSuccess(t.data, 14);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 14);
                    }
                });
    }

    /**
     * Arguments are forwarded to addComment in the same positional order. Reordering the
     * parameters here changes which request field each value lands in.
     */
    public void submitComment(Context context, String content, String replayUserId, String replayUserName, String replayHeadImg, String articleId, String pId, String pNodeId) {
        repository.addComment(content, replayUserId, replayUserName, replayHeadImg, articleId, pId, pNodeId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean t) {
                        // a reply to another user is reported with the negative code
                        if (ValidateUtils.isEmptyValue(replayUserId)) {
                            getView().onSuccess(t, 4);
                        } else {
                            getView().onSuccess(t, -4);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Failures report 4 whether or not the comment was a reply, so -4 only
                        // ever signals success.
                        getView().onError(e, 4);
                    }
                });
    }

    public void loadComments(Context context, boolean isShow, String articleId, int current) {
        repository.getComments(articleId, current).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<BaseListBean1<CommentBean>>>(this, context, isShow) {
                    @Override
                    protected void onSuccess(BaseBean<BaseListBean1<CommentBean>> t) {
                        // A response with a nonzero code or null data is dropped here with no view
                        // callback. The view then sees neither 5 nor an error for it.
                        if (t.code == 0 && t.data != null) {
                            getView().onSuccess(t.data, 5);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 5);
                    }
                });
    }

    public void loadShopList(Context context, int current, String orderByField, String isAsc, String jobId, List<String> levelIds) {
        // levelIds and the other filters are passed through to ShopRepository as given.
        shopRepository.getShopListPage(current, orderByField, isAsc, jobId, levelIds).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ShopListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> t) {
                        getView().onSuccess(t.data, 9);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 9);
                    }
                });
    }

    public void loadStoryList(Context context, int current, String orderByField, List<String> levelIds) {
        shopRepository.getStoryList(current, orderByField, levelIds).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<StoryListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<StoryListBean> t) {
                        getView().onSuccess(t.data, 10);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 10);
                    }
                });
    }

    public void loadArticleCounts(Context context) {
        repository.getCountSummary().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ArticleCountBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ArticleCountBean> t) {
                        // Code 11 is the summary from queryMyArticleCount. loadArticleCount, under
                        // 15, can name a specific user.
                        getView().onSuccess(t.data, 11);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 11);
                    }
                });
    }

    public void loadFindListByType(Context context, int current, int type, int articleType, int targetUserId) {
        // Four ints go to getFindListPage in the order current, type, articleType, targetUserId,
        // and the API maps them to request keys by that position.
        repository.getFindListPage(current, type, articleType, targetUserId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<FindListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<FindListBean> t) {
                        getView().onSuccess(t.data, 12);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 12);
                    }
                });
    }

    /**
     * Deletes the article and reports the Boolean result under code 13.
     */
    public void deleteArticle(Context context, String articleId) {
        repository.deleteArticle(articleId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> t) {
                        getView().onSuccess(t.data, 13);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 13);
                    }
                });
    }

    public void loadShortVideos(Context context, int current) {
        // As in loadFindDetail, the user refresh and this request run at the same time.
        loadUserInfo(context);
        repository.getShortVideos(current).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<BaseListBean1<ShortVideoBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<BaseListBean1<ShortVideoBean>> t) {
                        // Only the records list is delivered, not the paging wrapper. data must be
                        // non-null, because records is read from it directly.
                        getView().onSuccess(t.data.records, 16);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 16);
                    }
                });
    }
}
