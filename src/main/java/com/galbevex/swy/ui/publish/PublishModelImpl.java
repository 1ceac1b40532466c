/*
 * Builds the request parameter maps and returns the Observable from the Retrofit service obtained
 * through RetrofitManager, without subscribing. Calls that act for the user add UserManager's
 * current user id to the map.
 */
package com.galbevex.swy.ui.publish;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.FindListBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PublishModelImpl implements PublishContract.PublishModel {
    @Override
    public Observable<BaseBean<PlaceBeans>> getPlaceList(Object... params) {
        Map<String,Object> map=new HashMap<>();
        map.put("size","10");
        map.put("current",params[0]);
        return RetrofitManager.getInstance().createService().queryUniqueStorePage(map);
    }

    @Override
    public Observable<BaseBean<FindBean>> publishArticle(Object... params) {
        Map<String,Object> map=new HashMap<>();
        map.put("underId", UserManager.getUserId());
        map.put("title",params[0]);
        map.put("content",params[1]);
        map.put("videoUrl",params[2]);
        map.put("imgsUrl",params[3]);
        map.put("goodIds",params[4]);
        map.put("storeIds",params[5]);
        map.put("articleAddress",params[6]);
        map.put("videoTime",params[7]);
        map.put("isDraft",params[8]);
        if(params.length>9){
            map.put("articleId",params[9]);
        }
        return RetrofitManager.getInstance().createService().addArticle(map);
    }

    @Override
    public Observable<BaseBean<FindListBean>> getFindList(int current) {
        Map<String,Object> map=new HashMap<>();
        map.put("userId", UserManager.getUserId());
        // The page size is fixed at 15.
        map.put("current",current);
        map.put("size","15");
        return RetrofitManager.getInstance().createService().queryMyArticles(map);
    }

    @Override
    public Observable<BaseBean> deleteArticle(String id) {
        Map<String,Object> map=new HashMap<>();
        map.put("userId", UserManager.getUserId());
        map.put("articleId",id);
        return RetrofitManager.getInstance().createService().deleteUserArticle(map);
    }
}
