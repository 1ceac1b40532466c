/*
 * Captures the generic BaseBean list-of-RecordsBean type for Gson, which erasure would otherwise
 * lose; the constructor just stores the given presenter.
 */
package com.galbevex.swy.ui.home;

import com.google.gson.reflect.TypeToken;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;

import java.util.List;

class ShopActivityRecordsTypeToken extends TypeToken<BaseBean<List<ShopActivityListBean.RecordsBean>>> {
    final HomePresenter host;

    ShopActivityRecordsTypeToken(HomePresenter host) {
        super();
        this.host = host;
    }
}
