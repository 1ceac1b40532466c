/*
 * A city and scenic-spot picker. It shows an indexed city list built from all, hot and recent
 * cities, and a search list that replaces it while the search box holds text. CityPresenter does
 * the loading and searching and answers through showCityLists, onSuccess or onError. Tapping a
 * search result does one of two things, depending on the "flag" extra. In "bind" mode it posts the
 * choice on RxBus. Otherwise it writes the choice into CommonUtils statics and posts several
 * refresh events. In both cases the screen then closes.
 */
package com.galbevex.swy.ui.city;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.CityBean;
import com.galbevex.swy.mvp.bean.SearchBean;
import com.galbevex.swy.ui.city.adapter.CityAdapter;
import com.galbevex.swy.ui.city.adapter.SearchAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.SideIndexBar;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class AllCityActivity extends BaseActivity<CityContract.CityView, CityPresenter> implements CityContract.CityView {

    @BindView(R.id.statusBar)
    Space statusBar;

    @BindView(R.id.allcity_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.allcity_bar)
    SideIndexBar indexBar;

    @BindView(R.id.allcity_et_edit)
    EditText et_search;

    /**
     * 右边中间显示
     */
    @BindView(R.id.allcity_tv_center)
    TextView tv_center;

    @BindView(R.id.allcity_relative)
    RelativeLayout relative;

    @BindView(R.id.allcity_search_recycler)
    RecyclerView searchRecyclerView;

    private CityAdapter cityAdapter;
    private SearchAdapter searchAdapter;

    /**
     * These lists are passed to the adapters in initView, and later responses hand new lists over
     * through the adapters' own methods.
     */
    private List<SearchBean> searchResults = new ArrayList<>();
    private List<CityBean> cityList = new ArrayList<>();
    private List<CityBean> historyCityList = new ArrayList<>();
    private List<CityBean> hotCityList = new ArrayList<>();

    private String source = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allcity;
    }

    @Override
    protected CityPresenter createPresenter() {
        return new CityPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);

        // May be null if the extra is absent; every check uses "bind".equals(source), so null
        // simply means the non-bind path.
        source = getIntent().getStringExtra("flag");

        searchRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchAdapter = new SearchAdapter(searchResults);
        searchRecyclerView.setAdapter(searchAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ColorDividerDecoration("0"));
        cityAdapter = new CityAdapter(context, cityList,hotCityList, historyCityList, source);
        recyclerView.setAdapter(cityAdapter);

        loadData();

    }

    @OnEditorAction(R.id.allcity_et_edit)
    public boolean keyboard(int action){
        if(action == EditorInfo.IME_ACTION_SEARCH){
            if(et_search.getText().toString().length() > 0){
                presenter.searchCities(context, et_search.getText().toString());
            }
            return true;
        }
        return false;
    }

    @Override
    protected void initListener() {
        //首字母导航条，点击弹出首字母提示
        indexBar.setPopupView(tv_center).setOnLetterSelectedListener((letter, index) -> {
            // Picking a letter on the side bar scrolls the city list to that letter's group, and
            // the popup shows the letter.
            cityAdapter.scrollToLetter(letter, recyclerView);
        });
        searchAdapter.setOnSearchClickListener(new SearchAdapter.OnSearchClickListener() {
            @Override
            public void onCitySelected(int cityId, String cityName) {
                // Bind mode sends id and name as one dash-joined string, e.g. id 110 and name "X"
                // give "110-X", on tag "16".
                if ("bind".equals(source)) {
                    RxBus.get().post("16", cityId + "-" + cityName);
                } else {
                    // Outside bind mode the chosen city number is stored globally before the
                    // events are posted, so any subscriber reading CommonUtils.cityNo already sees
                    // the new value.
                    CommonUtils.cityNo = cityId + "";
                    RxBus.get().post("19", "0");
                    RxBus.get().post("1", "1");
                    RxBus.get().post("14", cityId+"");
                }
                finish();
            }

            @Override
            public void onKeywordSelected(String keywordName) {
                // Same split as for cities: bind mode posts the keyword on tag "15", otherwise it
                // is stored in CommonUtils.searchKeyword and tags "19", "1" and "13" are posted.
                if ("bind".equals(source)) {
                    RxBus.get().post("15", keywordName);
                } else {
                    CommonUtils.searchKeyword = keywordName;
                    RxBus.get().post("19", "0");
                    RxBus.get().post("1", "1");
                    RxBus.get().post("13", keywordName);
                }
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // Each load resets the screen to the city list and hides any search results.
        showLoading();
        relative.setVisibility(View.VISIBLE);
        searchRecyclerView.setVisibility(View.GONE);
        presenter.loadCities(context);
    }

    @Override
    protected void setLoadParams(Object... loadParams) {
        // Ignores the arguments given; the base class always receives true and the
        // allcity_relative container id.
        super.setLoadParams(true, R.id.allcity_relative);
    }

    @Override
    public void showCityLists(List<CityBean> cityLists,List<CityBean> hotCityLists) {
        // The history list is read again from preferences under "thd_hiscity" on each load, so
        // recent cities saved elsewhere show up.
        this.cityList = cityLists;
        this.hotCityList = hotCityLists;
        this.historyCityList = PrefsUtils.getList("thd_hiscity", new TypeToken<List<CityBean>>() {}.getType());
        cityAdapter.setAllCities(cityList, historyCityList, hotCityList);
        showEmptyIfNoData(cityLists);
    }

    @Override
    public void onSuccess(List<SearchBean> results) {
        // A response that arrives after the box was cleared is dropped, so the city list stays
        // visible.
        if (TextUtils.isEmpty(et_search.getText().toString())) {
            return;
        }
        relative.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
        this.searchResults = results;
        // With no results, rows already shown are replaced with the empty result. The "not found"
        // toast appears only when the list was already empty.
        if (null == searchResults || searchResults.isEmpty()) {
            if (searchAdapter.getData().size() > 0) {
                searchAdapter.replaceData(searchResults);
            }else {
                ToastUtil.showShortAt("未搜索到该城市或景点",0);
            }
        } else {
            searchAdapter.replaceData(searchResults);
        }
    }

    @Override
    public void showCities(List<CityBean> cityList, int level) {

    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
        // The error view appears only when no city list has loaded. Otherwise the toast alone
        // reports the failure.
        showErrorIfNoData(cityList);
    }

    @OnClick({R.id.allcity_tv_dis})
    public void dis() {
        this.finish();
    }

    @OnTextChanged(value = R.id.allcity_et_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // An empty box returns to the city list and clears old results. Any other text starts a
        // new search on every change.
        if (TextUtils.isEmpty(s.toString())) {
            relative.setVisibility(View.VISIBLE);
            searchRecyclerView.setVisibility(View.GONE);
            searchAdapter.clear();
        } else {
            relative.setVisibility(View.GONE);
            searchRecyclerView.setVisibility(View.VISIBLE);
            presenter.searchCities(context, et_search.getText().toString());
        }
        // The city list goes back to its top on each edit, so clearing the box shows the list from
        // the start.
        recyclerView.scrollToPosition(0);
    }

}
