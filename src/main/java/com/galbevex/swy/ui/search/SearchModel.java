/*
 * Implements the search data source by packing each request's parameters into a map and returning
 * the shared Retrofit service's observable for that map unchanged, so the caller chooses
 * schedulers and subscribes.
 */
package com.galbevex.swy.ui.search;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SearchBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchModel implements SearchContract.SearchApi {
    @Override
    public Observable<BaseBean<List<SearchBean>>> searchKeywords(String keyword) {
        Map<String, Object> m = new HashMap<>();
        m.put("keyword", keyword);
        return RetrofitManager.getInstance().createService().searchGoodsByKeyword(m);
    }

    @Override
    public Observable<BaseBean<ShopListBean>> loadShops(String keyword, int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("current", pageIndex);
        // Page size goes as the string "10" while the page index goes as an Integer, both in the
        // same Object-valued map.
        map.put("size", "10");
        return RetrofitManager.getInstance().createService().searchShopByKeyWord(map);
    }
}
