/*
 * Subclassing Gson's TypeToken keeps the generic type BaseBean<List<RecordsBean>> available at
 * runtime for deserialization.
 */
package com.galbevex.swy.ui.home;

import com.google.gson.reflect.TypeToken;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;

import java.util.List;

class ActivityListTypeToken extends TypeToken<BaseBean<List<ShopActivityListBean.RecordsBean>>> {
}
