/*
 * Declares the contract for the find screens. FindApi lists the server calls, each returning an
 * RxJava Observable of a BaseBean wrapper whose type parameter is the payload. FindView receives
 * the outcome through onSuccess or onError, and each call is tagged with an integer so one view
 * can tell which of its requests a result answers.
 */
package com.galbevex.swy.ui.find;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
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
import com.galbevex.swy.mvp.bean.ShortVideoBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface FindContract {


    interface FindApi extends BaseModel {

        /**
         * The varargs Object parameters let the compiler accept any count and type of arguments,
         * so callers must pass them in the order and types the implementation reads.
         */
        Observable<BaseBean<FindListBean>> getFindListPage(Object... params);

        Observable<BaseBean<Boolean>> deleteArticle(Object... args);

        Observable<BaseBean<List<FindTabBean>>> getFindTabs(Object... args);


        Observable<BaseBean<FindListBean>> getFindList(Object... args);

        /**
         * This call returns a raw BaseBean, so the payload type is unchecked, unlike the other
         * calls.
         */
        Observable<BaseBean> addComment(Object... args);

        Observable<BaseBean<Boolean>> setFollowState(int id, int state);

        Observable<BaseBean<CollectBean>> toggleFavorite(String id);

        Observable<BaseBean<ArticleCountBean>> getArticleCount(int userId);

        Observable<BaseBean<RecommentBean>> getRecommendInfo(String goodsId, String storeId);

        Observable<BaseBean<ArticleCountBean>> getCountSummary();

        Observable<BaseBean<FindBean>> getFindDetail(String articleId);

        Observable<BaseBean<BaseListBean1<ShortVideoBean>>> getShortVideos(int page);

        Observable<BaseBean<LikeBean>> toggleLike(String articleId);

        Observable<BaseBean<BaseListBean1<CommentBean>>> getComments(Object... args);
    }


    /**
     * onSuccess is generic in the response type, so the receiver casts the response according to
     * the request code it was given.
     */
    interface FindView extends BaseView {
        <T> void onSuccess(T response, int what);

        void onError(ThdException thdException, int what);
    }
}
