/*
 * Each method builds a new HashMap request body and returns the Observable from the service that
 * RetrofitManager creates. Paging fields are filled from the positional varargs, and some requests
 * also add the current user id from UserManager. Threading is left to the caller, which applies
 * schedulers before subscribing.
 */
package com.galbevex.swy.ui.mine.collect;

import com.galbevex.swy.mvp.bean.ArticleCollectListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.PersonBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectModelImpl implements CollectContract.CollectModel {
    @Override
    public Observable<BaseBean<ShopListBean>> getShopList(Object... objects) {
        Map<String, Object> req = new HashMap<>();
        // Only objects[0] is read here, as the page number, and the page size is fixed at 10.
        // Calling with no arguments throws ArrayIndexOutOfBoundsException.
        req.put("current", objects[0]);
        req.put("size", 10);
        return RetrofitManager.getInstance().createService().queryUserFavoriteGoods(req);
    }

    @Override
    public Observable<BaseBean<PersonBean>> getPersonList(Object... objects) {
        Map<String, Object> req = new HashMap<>();
        // Expects three varargs in the order current, size, type. Passing fewer throws
        // ArrayIndexOutOfBoundsException when the missing index is read.
        req.put("userId", UserManager.getUserId());
        req.put("current", objects[0]);
        req.put("size", objects[1]);
        req.put("type", objects[2]);
        return RetrofitManager.getInstance().createService().queryMyFollowerPage(req);
    }

    @Override
    public Observable<BaseBean<Boolean>> cancelCollect(List<Integer> ids, int isCleanAll) {
        Map<String, Object> req = new HashMap<>();
        // The ids list is stored in the map as the List itself. Together with isCleanAll and the
        // user id, it is posted through cleanBrowseRecord.
        req.put("goodsFavoriteIds", ids);
        req.put("isCleanAll", isCleanAll);
        req.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().cleanBrowseRecord(req);
    }

    @Override
    public Observable<BaseBean<ArticleCollectListBean>> getArticleList(Object... objects) {
        Map<String, Object> req = new HashMap<>();
        req.put("current", objects[0]);
        req.put("size", objects[1]);
        return RetrofitManager.getInstance().createService().queryUserFavoritePage(req);
    }

    @Override
    public Observable<BaseBean<PlaceBeans>> getUserPlaceList(Object... objects) {
        Map<String, Object> req = new HashMap<>();
        // This request names the user under the key appUserId, where getPersonList and
        // cancelCollect use userId.
        req.put("appUserId", UserManager.getUserId());
        req.put("current", objects[0]);
        req.put("size", objects[1]);
        return RetrofitManager.getInstance().createService().getStoreBrowseRecord(req);
    }

    @Override
    public Observable<BaseBean<PlaceBeans>> getPlaceList(Object... objects) {
        Map<String, Object> req = new HashMap<>();
        req.put("current", objects[0]);
        req.put("size", objects[1]);
        return RetrofitManager.getInstance().createService().queryUserStoreFavoritePage(req);
    }

    @Override
    public Observable<BaseBean<List<FindBean>>> getFindList(Object... objects) {
        Map<String, Object> req = new HashMap<>();
        req.put("current", objects[0]);
        req.put("size", objects[1]);
        return RetrofitManager.getInstance().createService().queryUserBrowsePage(req);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> getPlatformShopList(Object... objects) {
        Map<String, Object> req = new HashMap<>();
        req.put("current", objects[0]);
        req.put("size", 10);
        // platformType is sent as the string "2". As in getShopList, the size is fixed at 10 and
        // only objects[0] is read.
        req.put("platformType", "2");
        return RetrofitManager.getInstance().createService().queryGoodsSpuBrowseRecordPage(req);
    }
}
