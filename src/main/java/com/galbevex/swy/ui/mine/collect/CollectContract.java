/*
 * Defines the contracts for the collection and browsing-history screens. The model turns paging
 * and id arguments into Observables of BaseBean-wrapped results. The view receives each result or
 * error together with an integer code that names the request that produced it.
 */
package com.galbevex.swy.ui.mine.collect;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.ArticleCollectListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.PersonBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

/**
 * 个人中心
 */
public interface CollectContract {

    /**
     * All results and errors arrive through this one pair of callbacks, so the type code is the
     * only way an implementation can tell requests apart. CollectPresenter passes the same code to
     * showData and showError for each request.
     */
    interface CollectView extends BaseView {

        //view层 添加数据显示的接口

        <T> void showData(T data, int type);

        //默认数据显示接口 获取和展示数据 同时  在不同情况下 可以调用 不同的 接口传不同的type来判别
        void showError(ThdException error, int type);
        //错误接口

    }

    /**
     * Seven of the eight methods take positional Object varargs that the implementation reads by
     * index, so callers must pass them in the order it expects.
     */
    interface CollectModel extends BaseModel {

        /**
         * 获取列表
         */
        Observable<BaseBean<ShopListBean>> getShopList(Object... objects);

        /**
         * 获取个人列表
         */
        Observable<BaseBean<PersonBean>> getPersonList(Object... objects);

        /**
         * 取消收藏
         */
        Observable<BaseBean<Boolean>> cancelCollect(List<Integer> ids, int isCleanAll);

        /**
         * 获取文章列表
         */
        Observable<BaseBean<ArticleCollectListBean>> getArticleList(Object... objects);

        /**
         * 获取用户地点列表
         */
        Observable<BaseBean<PlaceBeans>> getUserPlaceList(Object... objects);

        /**
         * 获取地点列表
         */
        Observable<BaseBean<PlaceBeans>> getPlaceList(Object... objects);

        /**
         * 获取发现列表
         */
        Observable<BaseBean<List<FindBean>>> getFindList(Object... objects);

        /**
         * 获取平台商品列表
         */
        Observable<BaseBean<ShopListBean>> getPlatformShopList(Object... objects);
    }
}
