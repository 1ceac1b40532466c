/*
 * Shows a paged list of goods with a checkbox on each row, for picking goods to recommend.
 * initData2 asks ShopListPresenter for page 1, and each load-more at the bottom asks for the next
 * page. onSuccess handles request code 0 and either replaces or appends rows. Goods passed in as a
 * JSON array under "listStr" are pre-ticked wherever their spuId turns up on a loaded page, and
 * getSelectedItems hands the ticked rows to the hosting activity. pageNum is shared by these
 * methods: it is stepped forward before each load-more and stepped back when that page fails or
 * comes back empty.
 */
package com.galbevex.swy.ui.find;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.ui.shop.ShopApi;
import com.galbevex.swy.ui.shop.ShopListPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class RecomListFragment extends BaseMvpFragment<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback {

    private String keyWord;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Built in onBundleReady and null before that, which is why the setters and getSelectedItems
     * check for null first.
     */
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;

    /**
     * Adds a later page after the rows already shown. Before the adapter exists the call does
     * nothing.
     */
    public void appendShops(List<HomeBean.ShopInfoBean> shopList) {
        if (adapter != null) {
            adapter.addData(shopList);
        }
    }


    /**
     * Replaces every row and is used for page 1. Before the adapter exists the call does nothing.
     */
    public void setShops(List<HomeBean.ShopInfoBean> shopList) {
        if (adapter != null) {
            adapter.setNewData(shopList);
        }
    }

    /**
     * Returns the rows ticked right now across all loaded pages. Before the tab shows any row
     * nothing can have been unticked, so the goods picked earlier are returned as they came.
     */
    public List<HomeBean.ShopInfoBean> getSelectedItems() {
        List<HomeBean.ShopInfoBean> selected = new ArrayList<>();
        // An empty adapter counts as "not shown yet". If page 1 came back with no rows, the
        // original picks from the arguments are returned rather than an empty list.
        if (adapter != null && !adapter.getData().isEmpty()) {
            for (HomeBean.ShopInfoBean infoBean : adapter.getData()) {
                if (infoBean.isSelected) selected.add(infoBean);
            }
        } else if (getArguments() != null && !ValidateUtils.isEmptyValue(getArguments().getString("listStr"))) {
            selected = GsonUtils.parseJsonArray(getArguments().getString("listStr"), HomeBean.ShopInfoBean.class);
        }
        return selected;

    }

    private int index;
    /**
     * Goods picked before this screen opened, parsed once from listStr. It stays null when nothing
     * was passed, and then onSuccess skips the pre-tick loop.
     */
    private List<HomeBean.ShopInfoBean> selectedShops;

    /**
     * The tab index and a JSON array of already picked goods travel in the arguments Bundle, so
     * they are still there when the framework re-creates the fragment.
     */
    public static RecomListFragment newInstance(int index, String list) {
        RecomListFragment homeTabFragment = new RecomListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("listStr", list);
        homeTabFragment.setArguments(bundle);
        return homeTabFragment;
    }

    private String listStr;

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
            index = getArguments().getInt("index");
            listStr = getArguments().getString("listStr");
        }
        // When listStr is null or empty, selectedShops stays null and no rows are pre-ticked.
        if (!ValidateUtils.isEmptyValue(listStr))
            selectedShops = GsonUtils.parseJsonArray(listStr, HomeBean.ShopInfoBean.class);

        // Checking the decoration count keeps a second divider and layout manager off the
        // RecyclerView if this runs again on the same view.
        if (recyclerView.getItemDecorationCount() == 0) {
            // The divider is a 0.5dp light grey line, converted to pixels for the screen density.
            recyclerView.addItemDecoration(new ColorDividerDecoration(Color.parseColor("#E5E5E5"), DensityUtils2.dp2px(context, 0.5f)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setNestedScrollingEnabled(true);

        // The adapter starts with no data. Rows arrive only through setShops and appendShops.
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_recom_shoplist, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                int type = item.marketingActivityType;
                // The flag passed to setGone here means "visible". Types 1 and 2 each show the
                // badge with their own image, and any other type hides it.
                if (type == 1) {
                    helper.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage((ImageView) helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
                } else if (type == 2) {
                    helper.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage((ImageView) helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
                } else {
                    helper.setGone(R.id.item_marketingActivityType, false);
                }

                // The authentication mark follows the same flag sense: it shows only when
                // isSourceAuth is true. Those titles are also built with indentSpanLevel at level
                // 1.
                helper.setGone(R.id.item_counterfeit_sign_small, item.isSourceAuth());
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shoplist_img), item.cover);
                if (item.isSourceAuth()) {
                    helper.setText(R.id.shoplist_title, CommonUtils.indentSpanLevel(context, item.spuName, 1));
                } else {
                    helper.setText(R.id.shoplist_title, item.spuName);
                }
                helper.setText(R.id.shoplist_money, "¥" + item.price);
                // The checkbox is always set from isSelected, so after a tap or a reload each
                // bound row shows the current choice.
                helper.setChecked(R.id.cb, item.isSelected);
            }
        };
        // Toggles the tick in the row data itself, so getSelectedItems sees it. The redraw then updates
        // the checkbox.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.getData().get(position).isSelected = !adapter.getData().get(position).isSelected;
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off. More rows come only from load-more at the bottom of the list.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is incremented before the request, so onSuccess sees the number of the
                // page being loaded. onFailure and an empty page step it back.
                presenter.loadFilteredShopList(false, context, ++pageNum, null, "", "", "", "", "", null, null);
            }
        });

    }

    @Override
    protected void initData2() {
        // Resetting to 1 makes the first response replace the list instead of appending to it.
        pageNum = 1;
        presenter.loadFilteredShopList(true, context, pageNum, null, "", "", "", "", "", null, null);

    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    /**
     * Not used for the row price above. Any type other than 1 formats price to two decimals behind
     * a yen span.
     */
    public void bindPriceText(TextView textView, int type, Object price, String text) {
        if (type == 1) {//1代表显示文字，否则显示价格
            textView.setText(text);
        } else {
            textView.setText(CommonUtils.yenSpan("¥" + DecimalUtils.formatTwoDecimals(price)));
        }
    }

    @Override
    public <T> void onSuccess(T response, int what) {
        switch (what) {
            // Code 0 is the goods list response. Other codes fall through, but finishLoadMore
            // below still runs.
            case 0:
                ShopListBean bean = (ShopListBean) response;
                // Every new page is compared with every original pick, so ticks also reappear on
                // pages loaded later. For example, a pick with spuId 7 ticks the row with spuId 7
                // whether it arrives on page 1 or page 4.
                if (!ValidateUtils.isEmptyValue(bean.records) && !ValidateUtils.isEmptyValue(selectedShops)) {
                    for (HomeBean.ShopInfoBean infoBean : bean.records) {
                        for (HomeBean.ShopInfoBean selectedBean : selectedShops) {

                            if (selectedBean.spuId == infoBean.spuId) {
                                infoBean.isSelected = true;
                            }
                        }
                    }
                }

                // Page 1 replaces the list and later pages append, which is why pageNum must
                // already hold the requested page.
                if (pageNum == 1) {
                    setShops(bean.records);
                } else {
                    appendShops(bean.records);//追加自己的数据
                }

                // An empty later page is treated as the end of the list. For example, if page 3
                // returns no records, pageNum goes back to 2 and load-more is switched off. An
                // empty page 1 leaves load-more on.
                if (ValidateUtils.isEmptyValue(bean.records) && pageNum > 1) {
                    pageNum--;
                    refreshlayout.setEnableLoadMore(false);
                }
                break;

        }
        // Runs whatever the code, so the load-more footer leaves its loading state after each
        // response.
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onFailure(ThdException e, int what) {
        // Only a failed later page of request 0 rolls pageNum back, so the next scroll asks for
        // the same page again. Page 1 is never rolled back below 1.
        if (what == 0 && pageNum > 1) {
            pageNum--;
        }
        refreshlayout.finishLoadMore();
    }


    @Override
    public void onError(ThdException thdException) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recom_list;
    }
}
