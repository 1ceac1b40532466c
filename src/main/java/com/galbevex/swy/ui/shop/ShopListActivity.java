/*
 * Shows a paged list of goods selected by category, store, equity or id lists taken from the
 * launching Intent. Users can re-sort it through a filter bar and switch between a two-column grid
 * and a single-column list. initView reads the extras, builds the grid and starts the first load.
 * loadData picks one of two presenter requests based on type, and results return through
 * onSuccess, which hands each response's records to the adapter. Both layouts share the same data
 * list: a switch wraps it in a new adapter and re-attaches the item click handler. A tapped item
 * either reports its id over RxBus and closes the screen, or opens a detail screen chosen by its
 * goods type.
 */
package com.galbevex.swy.ui.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.entity.UtilBean;
import com.galbevex.swy.itemdecor.StaggeredSpacingDecoration;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.popup.FilterBarView;
import com.galbevex.swy.ui.search.SearchActivity;
import com.galbevex.swy.ui.shop.shopcard.ShopGridAdapter;
import com.galbevex.swy.ui.shop.shopcard.ShopListAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */
public class ShopListActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter>
        implements ShopApi.ShopCallback, FilterBarView.OnSortListener {


    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_arrange)
    ImageView iv_arrange;
    @BindView(R.id.tv_search)
    CustomTextView tv_search;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.shoplist_filter)
    LinearLayout filter;
    /**
     * Built in initFilterBar over the filter container; sort choices made there reach this
     * activity through onSort.
     */
    private FilterBarView filterPopup;

    /**
     * Read once from Intent extras in initView. Each is null when its extra is absent.
     */
    private String title, categoryId, level, equityId;

    /**
     * The current adapter, replaced on every layout switch. Code must always read this field
     * rather than keep its own reference.
     */
    private BaseListAdapter adapter;

    /**
     * Backs the first grid adapter. onSuccess reassigns it to the records of each response.
     */
    private List<HomeBean.ShopInfoBean> shops = new ArrayList<>();

    /**
     * Taken from integer list extras and passed unchanged to the filtered request, so they may be
     * null. flagOnly comes from "isFlag"; when it is true, tapping an item returns a selection
     * instead of opening details.
     */
    private List<Integer> spuIds, categoryIds;
    private boolean flagOnly;


    /**
     * A type of 1 selects the filtered request in loadData(). Any other value uses loadGroupGoods,
     * which takes no storeId, equityId or id lists.
     */
    private int type = 1;
    /**
     * Used only by the filtered request (type 1).
     */
    private String storeId;
    /**
     * Both are replaced by onSort. orderField starts from the "orderByField" extra, and sortAsc
     * starts as null.
     */
    private String sortAsc, orderField;


    @Override
    protected void setLoadParams(Object... objs) {
        // Ignores its arguments and always passes true and the refresh layout id to the base
        // class. onFailure calls it with true.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoplist;
    }

    private void initFilterBar() {
        filterPopup = new FilterBarView(context, filter, true);
        filterPopup.setOnSortListener(this);
    }


    /**
     * Requests the current pageIndex. With type 1 it sends storeId, categoryId, level, the sort
     * state, equityId and both id lists. For any other type, for example 2, it sends only
     * categoryId, an empty string and the sort state to loadGroupGoods.
     */
    protected void loadData() {
        if (type == 1) {
            presenter.loadFilteredShopList(false, context, pageIndex, storeId, categoryId, level, orderField, sortAsc, equityId, spuIds, categoryIds);
        } else {
            presenter.loadGroupGoods(false, context, pageIndex, categoryId, "", orderField, sortAsc);
        }
    }

    @Override
    protected void loadData(boolean manual) {
        loadData();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        // With the window background removed, only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);

        initRefreshAndList(refreshlayout, recyclerview);

        title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("id");

        level = getIntent().getStringExtra("level");
        equityId = getIntent().getStringExtra("equityId");
        // Defaults to 1, so a caller that passes no type gets the filtered request.
        type = getIntent().getIntExtra("type", 1);

        storeId = getIntent().getStringExtra("storeId");

        flagOnly = getIntent().getBooleanExtra("isFlag", false);

        spuIds = getIntent().getIntegerArrayListExtra("spuIdList");
        categoryIds = getIntent().getIntegerArrayListExtra("categoryIdList");

        orderField = getIntent().getStringExtra("orderByField");

        // 双列布局
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The spacing decoration is added first and is the only one. search() depends on it
        // sitting at index 0 when it removes it.
        recyclerview.addItemDecoration(new StaggeredSpacingDecoration(this));
        recyclerview.setLayoutManager(staggeredGridLayoutManager);
        // 设置item添加删除动画
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        // The screen starts in grid mode. search() checks instanceof ShopGridAdapter to tell which
        // mode is showing.
        adapter = new ShopGridAdapter(context, shops);
        recyclerview.setAdapter(adapter);

        // initData runs after the adapter exists, because results are written into it. The first
        // request starts before the filter bar is built.
        initData();
        initFilterBar();
    }

    @Override
    protected void initListener() {
        // pos indexes adapter.getData(), the list the current adapter was last given.
        adapter.setOnItemClickListener(pos -> {
            // In picker mode, it posts the item's spuId as a string and its name in a UtilBean on
            // the "43" RxBus tag, then finishes, so whoever subscribed gets the choice.
            if (flagOnly) {
                HomeBean.ShopInfoBean shopBean = (HomeBean.ShopInfoBean) adapter.getData().get(pos);
                UtilBean utilBean = new UtilBean(0, shopBean.spuId + "", shopBean.spuName);
                RxBus.get().post("43", utilBean);
                finish();
            } else {
                Intent intent = new Intent();
                HomeBean.ShopInfoBean infoBean = (HomeBean.ShopInfoBean) adapter.getData().get(pos);
                // goodsType 2 opens the gift detail and goodsType 3 the integral detail, both
                // keyed by goodsNo. Any other type goes to GoodsJumpUtils with the spuId, then
                // returns so the empty intent below is never started.
                switch (infoBean.goodsType) {
                    case 2:
                        intent.setClass(context, BigGiftDetailActivity.class);
                        intent.putExtra("comboGoodsNo", infoBean.goodsNo);
                        break;
                    case 3:
                        intent.setClass(context, IntegralDetailActivity.class);
                        intent.putExtra("integralGoodsNo", infoBean.goodsNo);
                        break;
                    default:
                        GoodsJumpUtils.openGoodsDetail(context, infoBean.spuId + "", null);
                        return;
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        showLoading();
        loadData();
    }

    /**
     * A single handler serves back, the layout switch and search, branching on the clicked view's
     * id.
     */
    @OnClick({R.id.iv_back, R.id.iv_arrange, R.id.tv_search})
    public void search(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_arrange:
                // Each switch wraps the existing data list in a new adapter, so no reload is
                // needed, and drops the decoration at index 0. Grid to list leaves no decoration.
                // List to grid adds a fresh spacing decoration, so the grid again has exactly one.
                if (adapter instanceof ShopGridAdapter) {
                    adapter = new ShopListAdapter(context, adapter.getData());
                    recyclerview.setAdapter(adapter);
                    recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    if (recyclerview.getItemDecorationCount() > 0) {
                        recyclerview.removeItemDecorationAt(0);
                    }
                } else {
                    adapter = new ShopGridAdapter(context, adapter.getData());
                    recyclerview.setAdapter(adapter);
                    recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    if (recyclerview.getItemDecorationCount() > 0) {
                        recyclerview.removeItemDecorationAt(0);
                    }
                    recyclerview.addItemDecoration(new StaggeredSpacingDecoration(this));
                }
                // The new adapter starts with no item click listener, so it is attached again
                // here.
                initListener();
                break;
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSort(Map<String, Object> params) {
        showLoading();
        refreshlayout.setEnableLoadMore(true);
        pageIndex = 1;
        sortAsc = (String) params.get("isAsc");
        orderField = (String) params.get("sortType");
        loadData();
    }

    @Override
    public <T> void onSuccess(T model, int flag) {
        // Only flags 0 and 1 change the list, and the empty view shows when the resulting data is
        // empty. The refresh indicator is stopped for every flag.
        if (flag == 0 || flag == 1) {
            shops = ((ShopListBean) model).records;
            setListData(shops);
            showEmptyIfNoData(adapter.getData());
        }
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public void onFailure(ThdException e, int flag) {
        setLoadParams(true);
        showErrorIfNoData(adapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {
    }
}
