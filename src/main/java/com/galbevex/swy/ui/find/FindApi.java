/*
 * Turns the presenters' arguments into request parameter maps and hands each map to the service
 * from RetrofitManager.getInstance().createService(), returning that call's Observable without
 * subscribing to it. No state is kept between calls. Each method builds a fresh map, except
 * getPosters, which writes into the map its caller passes. The varargs methods read params by
 * index, so callers must pass values in the order each method expects. Passing too few values
 * throws ArrayIndexOutOfBoundsException.
 */
package com.galbevex.swy.ui.find;

import com.galbevex.swy.mvp.bean.ArticleCountBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BaseListBean1;
import com.galbevex.swy.mvp.bean.CollectBean;
import com.galbevex.swy.mvp.bean.CommentBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.FindListBean;
import com.galbevex.swy.mvp.bean.FindTabBean;
import com.galbevex.swy.mvp.bean.LikeBean;
import com.galbevex.swy.mvp.bean.PosterBean;
import com.galbevex.swy.mvp.bean.RecommentBean;
import com.galbevex.swy.mvp.bean.ShortVideoBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindApi implements FindContract.FindApi {
    @Override
    public Observable<BaseBean<Boolean>> deleteArticle(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // Only params[0] is read, and it is sent as articleId.
        map.put("articleId", params[0]);
        return RetrofitManager.getInstance().createService().deleteMyArticle(map);
    }

    @Override
    public Observable<BaseBean<List<FindTabBean>>> getFindTabs(Object... params) {
        // The category list request always carries an empty parameter map.
        HashMap<String, Object> map = new HashMap<>();
        return RetrofitManager.getInstance().createService().queryArticleCategoryList(map);
    }

    public Observable<BaseBean<PosterBean>> getPosters(Map<String, Object> map) {
        // This writes into the caller's own map, so page size is always 10 and any size the caller
        // set is overwritten. The caller's map object is the one that gets sent.
        map.put("size", 10);
        return RetrofitManager.getInstance().createService().queryInvitationPosterList(map);
    }

    @Override
    public Observable<BaseBean<FindListBean>> getFindList(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // By position, 0 is categoryId, 1 is the page number sent as current, and 2 is the page
        // size.
        map.put("categoryId", params[0]);
        map.put("current", params[1]);
        map.put("size", params[2]);
        return RetrofitManager.getInstance().createService().queryArticleList(map);
    }

    @Override
    public Observable<BaseBean> addComment(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // The commenter's id, avatar and display name come from UserManager, not from params.
        // headImg is left out when the stored avatar is empty.
        map.put("commentUserId", UserManager.getUserId());
        if (!ValidateUtils.isEmptyValue(UserManager.getHeadImg())) {
            map.put("headImg", UserManager.getHeadImg());
        }
        map.put("commentUserNickname", UserManager.getNicknameOrUserName());
        // The expected order is text, target user id, target nickname, target avatar, article id,
        // parent comment id and node id. For example, index 4 always becomes articleId.
        map.put("commentText", params[0]);
        map.put("toUserId", params[1]);
        map.put("toUserNickname", params[2]);
        // An empty target avatar omits the toHeadImg key instead of sending an empty value.
        if (!ValidateUtils.isEmptyValue(params[3])) {
            map.put("toHeadImg", params[3]);
        }
        map.put("articleId", params[4]);
        map.put("parentCommentId", params[5]);
        map.put("pNodeId", params[6]);
        return RetrofitManager.getInstance().createService().addArticleComment(map);
    }

    public Observable<BaseBean<List<CommentBean>>> getCommentList(String id) {
        return RetrofitManager.getInstance().createService().queryArticleSecondComment(id);
    }

    @Override
    public Observable<BaseBean<CollectBean>> toggleFavorite(String articleId) {
        return RetrofitManager.getInstance().createService().toggleArticleFavorite(articleId);
    }

    @Override
    public Observable<BaseBean<ArticleCountBean>> getArticleCount(int userId) {
        Map<String, Object> map = new HashMap<>();
        // A userId of 0 sends no userId key. For example, getArticleCount(0) posts an empty map,
        // while getArticleCount(42) posts userId=42.
        if (userId != 0) map.put("userId", userId);
        return RetrofitManager.getInstance().createService().queryUserFollowerInfo(map);
    }

    @Override
    public Observable<BaseBean<ArticleCountBean>> getCountSummary() {
        return RetrofitManager.getInstance().createService().queryMyArticleCount();
    }

    @Override
    public Observable<BaseBean<BaseListBean1<ShortVideoBean>>> getShortVideos(int current) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);
        // Page size is fixed at 10, so current alone selects the page.
        map.put("size", 10);
        return RetrofitManager.getInstance().createService().getShortVideoList(map);
    }

    @Override
    public Observable<BaseBean<FindListBean>> getFindListPage(Object... params) {
        Map<String, Object> map = new HashMap<>();
        // Size goes out as the string "10", not the integer 10 used by the other paged calls.
        // params 0 to 3 map to current, type, articleType and targetUserId.
        map.put("size", "10");
        map.put("current", params[0]);
        map.put("type", params[1]);
        map.put("articleType", params[2]);
        map.put("targetUserId", params[3]);
        return RetrofitManager.getInstance().createService().queryUserArticleList(map);
    }

    @Override
    public Observable<BaseBean<LikeBean>> toggleLike(String articleId) {
        return RetrofitManager.getInstance().createService().toggleArticleLike(articleId);
    }

    @Override
    public Observable<BaseBean<BaseListBean1<CommentBean>>> getComments(Object... params) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", params[0]);
        map.put("current", params[1]);
        // Top-level comments are paged ten at a time. Replies under one comment are fetched
        // separately by getCommentList, using that comment's id.
        map.put("size", 10);
        return RetrofitManager.getInstance().createService().queryArticleTopComment(map);
    }

    /**
     * Goes to the follow-state endpoint. followedUserId is sent as followedUserId and cancel as
     * isFollowed.
     */
    @Override
    public Observable<BaseBean<Boolean>> setFollowState(int followedUserId, int cancel) {
        Map<String, Object> map = new HashMap<>();
        map.put("followedUserId", followedUserId);
        map.put("isFollowed", cancel);
        return RetrofitManager.getInstance().createService().checkUserFollower(map);
    }

    @Override
    public Observable<BaseBean<FindBean>> getFindDetail(String id) {
        return RetrofitManager.getInstance().createService().getArticleDetails(id);
    }

    @Override
    public Observable<BaseBean<RecommentBean>> getRecommendInfo(String goodsId, String storeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("storeId", storeId);
        return RetrofitManager.getInstance().createService().queryRecommendData(map);
    }
}
