/*
 * Supplies the three city-related network requests used by the presenter. Each one gets the
 * service from the shared RetrofitManager and returns the Observable without subscribing, so the
 * caller applies schedulers and subscribes.
 */
package com.galbevex.swy.ui.city;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CityBean;
import com.galbevex.swy.mvp.bean.SearchBean;

import io.reactivex.Observable;

import java.util.List;

public class CityModel implements CityContract.CityService {

    @Override
    public Observable<BaseBean<List<SearchBean>>> searchCity(String keyword) {
        // Keyword search returns SearchBean entries rather than CityBean.
        return RetrofitManager.getInstance().createService().queryBeforeUniqueStorePage(keyword);
    }

    @Override
    public Observable<BaseBean<List<CityBean>>> getChildCities(String areaNo) {
        return RetrofitManager.getInstance().createService().queryAreaListByParentNo(areaNo);
    }

    @Override
    public Observable<BaseBean<List<CityBean>>> getProvinces() {
        return RetrofitManager.getInstance().createService().queryCityList();
    }
}
