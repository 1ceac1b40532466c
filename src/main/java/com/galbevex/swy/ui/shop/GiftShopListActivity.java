/*
 * Shows combo gift items in a two-column staggered grid, loaded page by page through
 * ShopListPresenter. initView reads a category id and a JSON list of goods ids from the intent,
 * builds the adapter, starts the first load and then wires the sort bar. Every load, whether first
 * load, refresh or new sort, goes through loadGoods. loadGoods sends the current page, category,
 * sort fields and parsed goods ids to the presenter. Results come back in onSuccess or onFailure
 * under request id 0, and tapping an item opens BigGiftDetailActivity with its comboGoodsNo.
 */
package com.galbevex.swy.ui.shop;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.itemdecor.StaggeredSpacingDecoration;
import com.galbevex.swy.popup.FilterBarView;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 礼包商品项列表
 */
public class GiftShopListActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback, FilterBarView.OnSortListener {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.shoplist_filter)
    LinearLayout filter;

    /**
     * Both values come from the launching intent; goodsIds holds a JSON array of numeric strings.
     */
    private String categoryId, goodsIds;
    /**
     * sortType and sortOrder stay null until the filter bar reports a sort, so the first request
     * goes out with both sort fields null.
     */
    private String title, sortType, sortOrder;
    /**
     * The backing list handed to the adapter when it is built; onSuccess later assigns each
     * response's records to this field.
     */
    private List<HomeBean.ShopInfoBean> goodsList = new ArrayList<>();
    private FilterBarView filterPopup;
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;
    private boolean hasLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_shoplist;
    }

    @Override
    protected void initView() {
        customhead.setText("礼包商品");
        customhead.setLeftClickListener(view -> finish());
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshlayout, recyclerview);
        title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("id");
        goodsIds = getIntent().getStringExtra("goodsIds");
        // initList runs first so the adapter exists before any load result or item click refers to
        // it.
        initList();
        initData();
        initFilter();
    }

    private void initList() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(new StaggeredSpacingDecoration(this));
        recyclerview.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        recyclerview.setItemAnimator(animator);

        recyclerview.setAdapter(adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_shopgrid, goodsList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                GlideImageUtils.loadImage(helper.getView(R.id.item_counterfeit_sign), UiConstants.URL_AUTH_IMG1);
                GlideImageUtils.loadImage(helper.getView(R.id.item_water_mark), UiConstants.URL_WATERMARK_IMG);

                // "0".equals is null-safe: the sold-out label shows only when the stock string is
                // exactly "0", so null or "00" leave it hidden.
                helper.setVisible(R.id.tv_sellOut, "0".equals(item.remainRepertory));
                // These three badges are always hidden in this list.
                helper.setVisible(R.id.shoplist_flow, false);
                helper.setVisible(R.id.ownShop, false);
                helper.setVisible(R.id.vip_discount, false);
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shoplist_img), item.coverImg);
                helper.setText(R.id.shoplist_title, item.comboGoodsName);
                // Prefixes the yuan sign to the formatted price, so a formatted "12.50" shows as
                // "¥12.50".
                helper.setText(R.id.shoplist_money, "¥" + CommonUtils.formatPrice(item.retailPriceStr));
            }
        });
    }

    private void initFilter() {
        filterPopup = new FilterBarView(context, filter, false);
        filterPopup.setOnSortListener(this);
    }

    @Override
    protected void initListener() {
        // The lambda's adapter parameter shadows the field. The item is read by position from that
        // adapter's current data.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, BigGiftDetailActivity.class);
            intent.putExtra("comboGoodsNo", ((HomeBean.ShopInfoBean) adapter.getData().get(position)).comboGoodsNo);
            context.startActivity(intent);
        });
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the incoming params and always passes true plus the refresh layout's id to the
        // base class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        loadGoods();
    }

    @Override
    protected void initData() {
        showLoading();
        loadGoods();
    }

    private void loadGoods() {
        // For example, goodsIds "[\"12\",\"7\"]" becomes [12, 7], while a null or empty value
        // sends an empty list. A non-numeric entry makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        List<Integer> goodsIdList = new ArrayList<>();
        if (!ValidateUtils.isEmptyValue(goodsIds)) {
            List<String> list = GsonUtils.parseJsonArray(goodsIds, String.class);
            for (String goodsNo : list) {
                goodsIdList.add(Integer.parseInt(goodsNo));
            }
        }
        presenter.loadComboGoodsList(false, context, pageIndex, categoryId, sortType, sortOrder, goodsIdList);
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    public <T> void onSuccess(T data, int id) {
        // Only request id 0 updates the list, but every id still ends the refresh animation below.
        if (id == 0) {
            // The response's records go to both goodsList and setListData. The empty view is shown
            // if the adapter still has no items afterwards.
            setListData(goodsList = ((ShopListBean) data).records);
            showEmptyIfNoData(adapter.getData());
        }
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public void onError(ThdException e) {
    }

    @Override
    public void onFailure(ThdException e, int id) {
        // Only failures of request 0 are reported. The empty or error view depends on what the
        // adapter already holds, and the server message is shown as a toast.
        if (id == 0) {
            setListData(true);
            showErrorIfNoData(adapter.getData());
            ToastUtil.showShortSafe(e.message);
        }
    }

    @Override
    public void onSort(Map<String, Object> params) {
        showLoading();
        refreshlayout.setEnableLoadMore(true);
        pageIndex = 1;
        sortOrder = (String) params.get("isAsc");
        sortType = (String) params.get("sortType");
        loadGoods();
    }
}
