/*
 * A three-step province, city and district picker, with one RecyclerView per level and only one
 * shown at a time. loadData asks for the children of "0". The presenter answers through showCities
 * with level 0, 1 or 2, which fills that level's adapter and reveals its list. Tapping an item
 * stores its name and number and asks for the next level. Tapping a district returns result code
 * 2001 with the joined names and the district number. Both the header back arrow and the hardware
 * back key go up one level, or finish from the first level.
 */
package com.galbevex.swy.ui.city;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.CityBean;
import com.galbevex.swy.mvp.bean.SearchBean;
import com.galbevex.swy.ui.city.adapter.CitySelectAdapter;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class ECityActivity extends BaseActivity<CityContract.CityView,CityPresenter> implements CityContract.CityView {

    @BindView(R.id.statusBar)
    Space statusBar;

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.cityone_recycler)
    RecyclerView recyclerOne;

    @BindView(R.id.citytwo_recycler)
    RecyclerView recyclerTwo;

    @BindView(R.id.citythree_recycler)
    RecyclerView recyclerThree;

    private CitySelectAdapter provinceAdapter;
    private CitySelectAdapter cityAdapter;
    private CitySelectAdapter districtAdapter;

    /**
     * showCities swaps these lists out, and the click handlers read them by position, so each must
     * match its adapter's data.
     */
    private List<CityBean> provinces = new ArrayList<>();
    private List<CityBean> cities = new ArrayList<>();
    private List<CityBean> districts = new ArrayList<>();

    private String provinceNo;
    private String cityNo;
    private String districtNo;
    private String provinceName;
    private String cityName;
    private String districtName;

    @Override
    public void showCityLists(List<CityBean> cityList, List<CityBean> hotCityList) {

    }

    @Override
    public void onSuccess(List<SearchBean> results) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecity;
    }

    @Override
    protected CityPresenter createPresenter() {
        return new CityPresenter();
    }

    @Override
    protected void setLoadParams(Object... loadParams) {
        super.setLoadParams(true, R.id.cityone_recycler);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);

        recyclerOne.setLayoutManager(new LinearLayoutManager(context));
        recyclerTwo.setLayoutManager(new LinearLayoutManager(context));
        recyclerThree.setLayoutManager(new LinearLayoutManager(context));

        provinceAdapter = new CitySelectAdapter(provinces);
        cityAdapter = new CitySelectAdapter(cities);
        districtAdapter = new CitySelectAdapter(districts);

        // Only the province adapter is attached here; the other two are attached when an item on
        // the level above is tapped.
        recyclerOne.setAdapter(provinceAdapter);
        loadData();
    }

    @Override
    protected void initListener() {
        //头部点击返回事件
        customhead.setLeftClickListener(view-> {
            // The first list is checked first, and INVISIBLE counts as the top level. This relies
            // on every other level's list being GONE while it is hidden.
            if(recyclerOne.getVisibility() == View.VISIBLE || recyclerOne.getVisibility() == View.INVISIBLE){
                finish();
            }else if(recyclerTwo.getVisibility() == View.VISIBLE){
                recyclerTwo.setVisibility(View.GONE);
                recyclerOne.setVisibility(View.VISIBLE);
            }else if(recyclerThree.getVisibility() == View.VISIBLE){
                recyclerThree.setVisibility(View.GONE);
                recyclerTwo.setVisibility(View.VISIBLE);
            }
        });

        //省份item点击事件
        provinceAdapter.setOnItemClickListener((BaseListAdapter.OnItemClickListener) position -> {
            recyclerTwo.setAdapter(cityAdapter);
            provinceName = provinces.get(position).areaName;
            provinceNo = provinces.get(position).areaNo;
            // Level 1 makes the reply land in showCities' city branch. The list does not change
            // until that reply arrives.
            presenter.loadChildCities(context, provinces.get(position).areaNo, 1);
        });

        //市级item点击事件
        cityAdapter.setOnItemClickListener((BaseListAdapter.OnItemClickListener) position -> {
            recyclerThree.setAdapter(districtAdapter);
            cityName = cities.get(position).areaName;
            cityNo = cities.get(position).areaNo;
            presenter.loadChildCities(context, cities.get(position).areaNo, 2);
        });

        //县级item点击事件
        districtAdapter.setOnItemClickListener((BaseListAdapter.OnItemClickListener) position -> {
            districtName = districts.get(position).areaName;
            districtNo = districts.get(position).areaNo;
            Intent intent = new Intent();
            // Names are joined with no separator, e.g. "A", "B" and "C" give "ABC". The number
            // sent back is the district's alone.
            intent.putExtra("city", provinceName + cityName + districtName);
            intent.putExtra("cityNo", districtNo);
            setResult(2001, intent);
            finish();
        });

    }

    /**
     * 手机返回键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here. Leaving the screen happens only through finish()
        // from the first level.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(recyclerOne.getVisibility() == View.VISIBLE || recyclerOne.getVisibility() == View.INVISIBLE){
                finish();
            }else if(recyclerTwo.getVisibility() == View.VISIBLE){
                recyclerTwo.setVisibility(View.GONE);
                recyclerOne.setVisibility(View.VISIBLE);
            }else if(recyclerThree.getVisibility() == View.VISIBLE){
                recyclerThree.setVisibility(View.GONE);
                recyclerTwo.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void loadData() {
        showLoading();
        presenter.loadChildCities(context, "0", 0);
    }

    @Override
    public void showCities(List<CityBean> cityList, int level) {
        if (level == 0) {
            provinces = cityList;
            provinceAdapter.replaceData(cityList);
        } else if (level == 1) {
            this.cities = cityList;
            cityAdapter.replaceData(cityList);
            // The level above is hidden only once data arrives, so a failed request leaves the
            // user on the current level.
            recyclerOne.setVisibility(View.GONE);
            recyclerTwo.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            this.districts = cityList;
            districtAdapter.replaceData(cityList);
            recyclerTwo.setVisibility(View.GONE);
            recyclerThree.setVisibility(View.VISIBLE);
        }
        // Empty state is judged by the province data only, so an empty city or district list shows
        // no empty view.
        showEmptyIfNoData(provinceAdapter.getData());
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
        // For the same reason, a failed child request shows only the toast once provinces have
        // loaded.
        showErrorIfNoData(provinceAdapter.getData());
    }
}
