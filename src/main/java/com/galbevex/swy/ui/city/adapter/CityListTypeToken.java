/*
 * Captures the generic type List<CityBean> so getType() yields the full parameterized type, which
 * HotCityAdapter passes to PrefsUtils.getList.
 */
package com.galbevex.swy.ui.city.adapter;

import com.google.gson.reflect.TypeToken;
import com.galbevex.swy.mvp.bean.CityBean;

import java.util.List;

class CityListTypeToken extends TypeToken<List<CityBean>> {

    final HotCityAdapter hotCityAdapter;

    CityListTypeToken(HotCityAdapter hotCityAdapter) {
        super();
        this.hotCityAdapter = hotCityAdapter;
    }
}
