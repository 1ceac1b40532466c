/*
 * Shows points-priced goods in a two-column staggered grid that the user can sort and refresh.
 * initView binds the header, reads the launching extras, builds the adapter and calls reload.
 * reload shows the loading state and asks ShopListPresenter for the current page with categoryId,
 * sortType and isAsc. The presenter answers through onSuccess or onFailure, where requestCode 0
 * marks the list; a sort chosen on the filter bar resets pageIndex to 1 and requests again.
 * Tapping a card opens IntegralDetailActivity with that item's integralGoodsNo.
 */
package com.galbevex.swy.ui.shop;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.popup.FilterBarView;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 积分商品列表
 * */
public class IntegralShopListActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback, FilterBarView.OnSortListener {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private String title;
    //===筛选条件
    @BindView(R.id.shoplist_filter)
    LinearLayout filter;
    /**
     * Sort bar built over the filter container; it reports choices to onSort because this activity
     * registers itself as its listener.
     */
    private FilterBarView filterMenu;
    //--排序是否升序
    private String isAsc;
    //--按照sortType
    private String sortType;
    /**
     * Renders each ShopInfoBean as a grid card; it is created in initList, so initListener, which
     * dereferences it, needs initList to have run first.
     */
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;
    /**
     * Backing list handed to the adapter; onSuccess replaces this reference with the response
     * records and passes them to setListData.
     */
    private List<HomeBean.ShopInfoBean> dataList = new ArrayList<>();
    private String categoryId;
    private String emptyHint;
    private boolean isLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_shoplist;
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the passed params and always forwards true with the refresh layout id, so the
        // one-argument call in onFailure also ends here and reaches the base class as (true,
        // R.id.refreshlayout).
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isFirst) {
        requestList();
    }

    @Override
    protected void initView() {
        customhead.setText("积分商品");
        customhead.setLeftClickListener(view -> {
            finish();
        });
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshlayout, recyclerview);

        title = getIntent().getStringExtra("title");
        // The "id" extra is sent as categoryId with every list request; it is null if the
        // launching intent did not set it.
        categoryId = getIntent().getStringExtra("id");
        initList();
        reload();
        initFilter();
    }

    //===初始化筛选条
    private void initFilter() {
        // The two boolean flags are passed straight to FilterBarView, which decides their effect.
        filterMenu = new FilterBarView(context, filter, false, true);
        filterMenu.setOnSortListener(this);
    }

    private void initList() {
        // Two columns stacked vertically, so cards of different heights fill each column
        // independently.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        recyclerview.addItemDecoration(new StaggeredSpacingDecoration(this));
        recyclerview.setLayoutManager(manager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_shopgrid, dataList) {
            @Override
            protected void convert(BaseViewHolder holder, HomeBean.ShopInfoBean item) {
                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_counterfeit_sign), UiConstants.URL_AUTH_IMG1);
                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_water_mark), UiConstants.URL_WATERMARK_IMG);
                // Shows the sold-out badge only when remainRepertory is exactly the string "0";
                // null or any other text leaves it hidden.
                holder.setVisible(R.id.tv_sellOut, "0".equals(item.remainRepertory));
                // These three markers are set hidden on every bind, so a recycled card never shows
                // them in this list.
                holder.setVisible(R.id.shoplist_flow, false);
                holder.setVisible(R.id.ownShop, false);
                holder.setVisible(R.id.vip_discount, false);
                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.shoplist_img), item.coverImg);
                holder.setText(R.id.shoplist_title, item.spuName);
                holder.setText(R.id.shoplist_money, item.salePriceStr);
            }
        };
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, IntegralDetailActivity.class);
            // The lambda's adapter parameter shadows the field; the item is read from its data at
            // the clicked position and cast to ShopInfoBean.
            intent.putExtra("integralGoodsNo", ((HomeBean.ShopInfoBean) adapter.getData().get(position)).integralGoodsNo);
            context.startActivity(intent);
        });
    }

    @Override
    protected void reload() {
        showLoading();
        requestList();
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    public void onSort(Map<String, Object> map) {
        showLoading();
        // A new sort starts again from page 1 with load-more switched back on.
        refreshlayout.setEnableLoadMore(true);
        pageIndex = 1;
        // Both values are cast to String; a missing key leaves null, and a non-String value throws
        // ClassCastException.
        isAsc = (String) map.get("isAsc");
        sortType = (String) map.get("sortType");
        requestList();
    }

    //===请求列表
    private void requestList() {
        // Until onSort first fires, sortType and isAsc are null and are sent as null.
        presenter.loadIntegralGoodsList(false, context, pageIndex, categoryId, sortType, isAsc, new ArrayList<>());
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @Override
    public <T> void onSuccess(T data, int requestCode) {
        // Only requestCode 0 is treated as the list response; other codes go straight to ending
        // the refresh.
        if (requestCode == 0) {
            final ShopListBean listBean = (ShopListBean) data;
            dataList = listBean.records;
            setListData(dataList);
            // Judges emptiness from what the adapter now holds rather than from the response
            // object.
            showEmptyIfNoData(adapter.getData());
        }
        // Runs for every request code, so the pull-to-refresh spinner stops after any success.
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public void onFailure(ThdException e, int requestCode) {
        // Only list failures reset the load params, show the error state and toast the message.
        if (requestCode == 0) {
            setLoadParams(true);
            showErrorIfNoData(adapter.getData());
            ToastUtil.showShortSafe(e.message);//--错误提示
        }
    }

    @Override
    public void onError(ThdException e) {
    }
}
