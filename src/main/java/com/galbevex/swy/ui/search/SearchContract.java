/*
 * Declares the search data source, which returns RxJava observables of wrapped keyword suggestions
 * and paged shop lists, and the view that receives every kind of result through one generic
 * showResult call tagged by an integer type.
 */
package com.galbevex.swy.ui.search;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SearchBean;
import com.galbevex.swy.mvp.bean.ShopListBean;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContract {
    interface SearchApi extends BaseModel {
        Observable<BaseBean<List<SearchBean>>> searchKeywords(String keyword);

        Observable<BaseBean<ShopListBean>> loadShops(String keywords, int pageIndex);
    }

    interface SearchView extends BaseView {
        <T> void showResult(T data, int type);//0关键词联想1搜索结果
    }
}
