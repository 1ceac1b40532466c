/*
 * Loads city data through CityModel and pushes the results to the attached CityView. Each call
 * runs its request with RxSchedulers.applySchedulers and a BaseObserver. On success it sends the
 * data to a view method, and on failure it sends the ThdException to onError. The full city list
 * is processed here before display: pinyin is computed, the entries are sorted and two header
 * entries are put in front, which is the layout CityAdapter expects.
 */
package com.galbevex.swy.ui.city;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;

import com.galbevex.swy.base.App;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.cache.CityDataCache;
import com.galbevex.swy.cache.CityPinyinComparator;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CityBean;
import com.galbevex.swy.mvp.bean.SearchBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityPresenter extends BasePresenter<CityContract.CityView> {

    private CityModel model = new CityModel();

    public void loadCities(Context context) {
        model.getProvinces()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<CityBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<CityBean>> baseBean) {
                        // 设置转拼音的工具类
                        Pinyin.init(Pinyin.newConfig().with(CityDataCache.getInstance(App.getAppContext())));
                        // Hot cities are collected before sorting, so they keep the order the
                        // server returned. flagHot must be non-null for every entry.
                        List<CityBean> hotCities = new ArrayList<>();
                        for (CityBean cityBean : baseBean.data) {
                            if (cityBean.flagHot.equals("1")) {
                                hotCities.add(cityBean);
                            }
                            // The empty separator joins the syllables into one string, so the
                            // first character of pinyin is the initial that CityAdapter uses for
                            // section titles.
                            cityBean.pinyin = Pinyin.toPinyin(cityBean.areaName, "");
                        }
                        Collections.sort(baseBean.data, new CityPinyinComparator());
                        // The headers are inserted after sorting so they stay at positions 0 and
                        // 1, which CityAdapter renders as the recent and hot grids instead of
                        // ordinary cities.
                        baseBean.data.add(0, new CityBean("最近访问"));
                        baseBean.data.add(1, new CityBean("热门"));
                        getView().showCityLists(baseBean.data, hotCities);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException);
                    }
                });
    }

    /**
     * level is not used for the request. It is handed back unchanged with the child list so the
     * view can tell which level the result belongs to.
     */
    public void loadChildCities(Context context, String parentAreaNo, int level) {
        model.getChildCities(parentAreaNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<CityBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<CityBean>> baseBean) {
                        getView().showCities(baseBean.data, level);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException);
                    }
                });
    }

    /**
     * The search result list goes to the view as received, with no sorting or extra entries.
     */
    public void searchCities(Context context, String keyword) {
        model.searchCity(keyword)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<SearchBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<SearchBean>> baseBean) {
                        getView().onSuccess(baseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException thdException) {
                        getView().onError(thdException);
                    }
                });
    }
}
