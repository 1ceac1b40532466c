/*
 * Contract between the group-buy list screen and its data source: the model fetches a page of
 * activity items from a parameter map, and the view receives results tagged with an int.
 */
package com.galbevex.swy.ui.shop.activity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface ShopActivityListContract {

    /**
     * 接口
     */
    interface ShopActivityListModel extends BaseModel {
        Observable<BaseBean<ShopActivityListBean>> queryShopActivityList(Map<String, Object> params);
    }

    interface ShopActivityListView extends BaseView {
        <T> void onResult(T t,int id);
    }
}
