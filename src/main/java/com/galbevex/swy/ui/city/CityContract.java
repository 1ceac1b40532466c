/*
 * Defines the two sides of the city screens: the view callbacks the presenter calls with results,
 * and the service calls that return observables of wrapped lists.
 */
package com.galbevex.swy.ui.city;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CityBean;
import com.galbevex.swy.mvp.bean.SearchBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Description: 城市选择契约
 */
public interface CityContract {

    interface CityView extends BaseView{
        void showCityLists(List<CityBean> cityList,List<CityBean> hotCityList);
        /**
         * level tells the view which step of a layered pick the list belongs to; ECityActivity
         * uses 0, 1 and 2.
         */
        void showCities(List<CityBean> cityList,int level);
        void onSuccess(List<SearchBean> results);
    }

    interface CityService extends BaseModel{
        Observable<BaseBean<List<CityBean>>> getProvinces();
        /**
         * ECityActivity passes "0" to get the top level.
         */
        Observable<BaseBean<List<CityBean>>> getChildCities(String parentNo);
        Observable<BaseBean<List<SearchBean>>> searchCity(String keyword);
    }

}
