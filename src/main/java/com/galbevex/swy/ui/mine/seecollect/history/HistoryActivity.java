/*
 * Shows the user's browsing history as a paged list grouped under date headers, with an edit mode
 * for selecting and deleting entries, and a grid of recommended goods when the history is empty.
 * initData, onResume and loadData ask the presenter for the page in pageIndex. showData handles
 * the replies by type: 2 is a history page, 3 a delete result and 0 the recommendations. History
 * pages are grouped into header and item rows in sectionList, and refreshEmptyState then switches
 * between the list and the recommendations.
 */
package com.galbevex.swy.ui.mine.seecollect.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.HistorySectionBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.ui.mine.collect.CollectContract;
import com.galbevex.swy.ui.mine.collect.CollectPresenter;
import com.galbevex.swy.ui.shop.BigGiftDetailActivity;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends BaseActivity<CollectContract.CollectView, CollectPresenter> implements CollectContract.CollectView {

    @BindView(R.id.customheadlayout_left_img)
    ImageButton customheadlayout_left_img;
    @BindView(R.id.customheadlayout_space)
    View customheadlayout_space;


    @BindView(R.id.title_edit)
    TextView titleEdit;//编辑按钮
    @BindView(R.id.title_clear)
    TextView titleClear;//清空

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.shopcar_allbox)
    CheckBox shopcar_allbox;

    @BindView(R.id.shopcar_relative_bottom)
    RelativeLayout shopcarRelativeBottom;
    @BindView(R.id.shopcar_delete)
    TextView shopcarDelete;


    @BindView(R.id.customheadlayout_relative)
    LinearLayout customheadlayout_relative;
    @BindView(R.id.rec_recyclerview)
    RecyclerView rec_recyclerview;


    /**
     * The same list object backs historyAdapter: header and item rows in display order. It is
     * cleared and refilled in place, so the adapter shows changes after setListData or a notify.
     */
    private List<HistorySectionBean> sectionList = new ArrayList<>();

    private HistoryAdapter historyAdapter;
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> recommendAdapter;
    private List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();

    /**
     * True from loadData until showData, or showError for type 2, runs. While it is true, touches
     * on the history list are swallowed.
     */
    private boolean isLoading = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    /**
     * Bus events under tag 51 set the select-all box. Only the string "1" checks it; anything
     * else, null included, unchecks it.
     */
    @Subscribe(tags = {@Tag("51")}, thread = EventThread.MAIN_THREAD)
    public void checkChanged(String flag) {
        shopcar_allbox.setChecked("1".equals(flag));
        historyAdapter.notifyDataSetChanged();

    }


    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight((Context) this, customheadlayout_space);
        customheadlayout_left_img.setOnClickListener(v -> {
            finish();
        });

        initRefreshAndList(refreshLayout, recyclerView);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new HistoryAdapter(R.layout.item_shop_collectsee, R.layout.history_date_list_item, sectionList);
        // Returning true consumes the touch, so the list cannot be scrolled or tapped while a page
        // request is in flight.
        recyclerView.setOnTouchListener((v, event) -> {
            if (isLoading) return true;
            return false;
        });
        recyclerView.setAdapter(historyAdapter);


        rec_recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        recommendAdapter = new BaseQuickAdapter<HomeBean.ShopInfoBean,
                BaseViewHolder>(R.layout.home_recom, shopList) {
            @Override
            protected void convert(BaseViewHolder holder, HomeBean.ShopInfoBean shopInfoBean) {
                // The struck-through original price stays visible only for marketing types 1 and
                // 2; the else branch below hides it along with the badge.
                TextView originPriceTv = (TextView) holder.getView(R.id.home_recom_money_origin);
                originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originPriceTv.setVisibility(View.VISIBLE);
                originPriceTv.setText("¥" + shopInfoBean.originPrice);


                // setGone(id, true) shows the view here. Types 1 and 2 each display their own
                // badge image; every other type hides it.
                if (shopInfoBean.marketingActivityType == 1) {
                    holder.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage((ImageView) holder.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);

                } else if (shopInfoBean.marketingActivityType == 2) {
                    holder.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage((ImageView) holder.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
                } else {
                    holder.setGone(R.id.item_marketingActivityType, false);
                    originPriceTv.setVisibility(View.GONE);
                }

                // The column side comes from the item's index in the data list, which excludes the
                // header view. Even indices get 10dp left and 5dp right, odd ones 5dp and 10dp, so
                // both outer edges get 10dp and neighbouring cards sit 5 + 5 = 10dp apart.
                int positon = recommendAdapter.getData().indexOf(shopInfoBean);

                LinearLayout linearLayout = holder.getView(R.id.home_recom_linear);
                LinearLayout.LayoutParams layPar = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                if (positon % 2 == 0) {
                    layPar.setMargins(DensityUtils2.dp2px(context, 10), DensityUtils2.dp2px(context, 0), DensityUtils2.dp2px(context, 5), 0);
                } else {
                    layPar.setMargins(DensityUtils2.dp2px(context, 5), DensityUtils2.dp2px(context, 0), DensityUtils2.dp2px(context, 10), 0);
                }
                linearLayout.setLayoutParams(layPar);

                MoneyTextView price =  ((MoneyTextView) holder.getView(R.id.home_recom_money));
                price.setText(  CommonUtils.yenSpan(("¥" + DecimalUtils.formatTwoDecimals(shopInfoBean.price))).toString());
                // The authenticity badge is visible only when isSourceAuth() returns true.
                holder.setGone(R.id.item_counterfeit_sign, shopInfoBean.isSourceAuth());
                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_counterfeit_sign), UiConstants.URL_AUTH_IMG1);
                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_water_mark), UiConstants.URL_WATERMARK_IMG);
                holder.setText(R.id.home_recom_name, shopInfoBean.spuName + "\n");
                GlideImageUtils.loadImage((ImageView) holder.getView(R.id.home_recom_img), shopInfoBean.cover);
                holder.setOnClickListener(R.id.home_recom_linear, v -> {
                    // Recommendations open by spuId, while history rows open by goodsId.
                    GoodsJumpUtils.openGoodsDetail(context,  shopInfoBean.spuId + "", null);

                });

            }


        };
        // The header sits above the grid and is not part of getData(), which the margin parity
        // above relies on.
        recommendAdapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.layout_empty_see_header, null, false));
        rec_recyclerview.setAdapter(recommendAdapter);
    }

    @Override
    protected void initListener() {
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes getData() directly, and that list holds header and item rows
                // alike; taps on headers do nothing.
                SectionEntity item = historyAdapter.getData().get(position);

                if (item.isHeader) {

                } else {
                    HomeBean.ShopInfoBean goods = (HomeBean.ShopInfoBean) item.t;
                    Intent intent = new Intent();
                    // Type 1 opens through GoodsJumpUtils by goodsId and returns early. Types 2
                    // and 3 open the gift and integral detail pages keyed by goodsNo, each under
                    // its own extra name.
                    if (goods.goodsType == 1) {
                        GoodsJumpUtils.openGoodsDetail(context,  goods.goodsId + "", null);
                        return;
                    }
                    if (goods.goodsType == 2) {
                        intent.setClass(context, BigGiftDetailActivity.class);
                        intent.putExtra("comboGoodsNo", goods.goodsNo);
                    } else if (goods.goodsType == 3) {
                        intent.setClass(context, IntegralDetailActivity.class);
                        intent.putExtra("integralGoodsNo", goods.goodsNo);
                    }
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Load-more is turned back on because showData disables it after an empty later page.
        // Setting pageIndex to 1 and calling loadData(true) clears sectionList and refetches from
        // the start each time the screen resumes.
        refreshLayout.setEnableLoadMore(true);
        pageIndex = 1;
        loadData(true);
    }

    @OnClick({R.id.title_edit, R.id.title_clear, R.id.shopcar_allbox, R.id.shopcar_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopcar_allbox:
                // Copies the select-all state onto every item row, skipping headers, so each row's
                // box matches after the notify.
                for (SectionEntity item : historyAdapter.getData()) {
                    if (!item.isHeader) {
                        ((HomeBean.ShopInfoBean) item.t).isSelected = shopcar_allbox.isChecked();
                    }
                }
                historyAdapter.notifyDataSetChanged();

                break;
            case R.id.shopcar_delete:

                new HintDialog2(context, "确认要删除选中的浏览记录?", (dialog, isOk) -> {
                    if (isOk) {

                        // Collects the goodsSpuFavoriteId of each selected row; if nothing is
                        // selected, an empty list is still sent with mode 1. showData handles the
                        // delete result as type 3.
                        List<Integer> productIdList = new ArrayList<>();
                        for (SectionEntity item : historyAdapter.getData()) {
                            if (!item.isHeader) {
                                HomeBean.ShopInfoBean shopInfoBean = (HomeBean.ShopInfoBean) item.t;
                                if (shopInfoBean.isSelected) {
                                    productIdList.add(((HomeBean.ShopInfoBean) item.t).goodsSpuFavoriteId);
                                }
                            }
                        }
                        // 删除
                        presenter.deleteHistory(context, productIdList, 1);
                        dialog.dismiss();
                    }
                }).setCancelText("我再想想").emphasizeButtons().show();


                break;
            case R.id.title_clear:
                new HintDialog2(context, "确认要清空全部浏览记录?", (dialog, isOk) -> {
                    if (isOk) {
                        // Mode 2 with no ids backs the clear-all confirmation, as opposed to mode
                        // 1 with the selected ids above.
                        presenter.deleteHistory(context, null, 2);
                        dialog.dismiss();
                    }
                }).setCancelText("我再想想").emphasizeButtons().show();

                break;
            case R.id.title_edit:
                // The button text doubles as the edit-mode flag: "完成" means edit mode is on. This
                // branch leaves edit mode: it hides the row checkboxes, the bottom bar and the
                // clear button, and turns refresh and load-more back on.
                if ("完成".equals(titleEdit.getText().toString())) {
                    for (SectionEntity item : historyAdapter.getData()) {
                        if (!item.isHeader) {
                            ((HomeBean.ShopInfoBean) item.t).isShow = false;
                        }
                    }
                    historyAdapter.notifyDataSetChanged();

                    shopcarRelativeBottom.setVisibility(View.GONE);
                    titleClear.setVisibility(View.GONE);
                    titleEdit.setText("编辑");
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadMore(true);

                } else {
                    // Entering edit mode: the select-all box ends up checked only if every item
                    // row is already selected. For example, 3 rows with one unselected leave it
                    // unchecked; with no item rows the flag stays true.
                    boolean shopcarAllboxTag = true;
                    for (SectionEntity item : historyAdapter.getData()) {
                        if (!item.isHeader) {
                            ((HomeBean.ShopInfoBean) item.t).isShow = true;
                            HomeBean.ShopInfoBean shopInfoBean = (HomeBean.ShopInfoBean) item.t;
                            if (!shopInfoBean.isSelected) {
                                shopcarAllboxTag = false;
                            }
                        }
                    }
                    historyAdapter.notifyDataSetChanged();

                    shopcar_allbox.setChecked(shopcarAllboxTag);
                    shopcarRelativeBottom.setVisibility(View.VISIBLE);
                    titleClear.setVisibility(View.VISIBLE);
                    titleEdit.setText("完成");
                    // Refresh and load-more stay off during editing, so a reload, which rebuilds
                    // sectionList, cannot drop the rows being selected.
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);


                }

                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the loading state and requests the page in pageIndex; the reply arrives in
        // showData or showError.
        showLoading();
        loadHistory();
    }

    private void loadHistory() {
        presenter.getHistoryList(context, pageIndex);
    }

    /**
     * 空数据 布局管理
     */
    private void refreshEmptyState() {
        // Runs after every history page. An empty list hides the list, its header area and both
        // title buttons, shows the recommendation grid and requests its data, which returns as
        // type 0. A non-empty list restores these views and resets the edit text. Both branches
        // hide the delete bar.
        if (historyAdapter.getData().size() == 0) {
            customheadlayout_relative.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            titleEdit.setVisibility(View.GONE);
            titleClear.setVisibility(View.GONE);

            rec_recyclerview.setVisibility(View.VISIBLE);
            presenter.getRecommendList(context);
        } else {
            customheadlayout_relative.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            titleEdit.setText("编辑");
            titleEdit.setVisibility(View.VISIBLE);
            titleClear.setVisibility(View.VISIBLE);

            rec_recyclerview.setVisibility(View.GONE);
        }
        shopcarRelativeBottom.setVisibility(View.GONE);
    }

    @Override
    protected void setLoadParams(Object... param) {
        // Ignores its arguments and always passes true and the refresh layout id to the base
        // class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isFirst) {
        // Only a first load clears sectionList; later pages are appended in showData.
        if (isFirst) {
            sectionList.clear();
        }
        isLoading = true;   //开始请求数据
        loadHistory();
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 将数据按照时间进行分组
     */
    private Map<String, List<HomeBean.ShopInfoBean>> groupByUptTime(List<HomeBean.ShopInfoBean> list) {
        // LinkedHashMap keeps groups in the order each uptTimeStr first appears, and rows with the
        // same string join one group even when they are not adjacent. For example, times A, B, A
        // give {A: [1st, 3rd], B: [2nd]}. A null time is a usable key.
        Map<String, List<HomeBean.ShopInfoBean>> result = new LinkedHashMap<>();
        // Any exception stops grouping and returns the groups built so far; a null list therefore
        // gives an empty map.
        try {
            for (HomeBean.ShopInfoBean datum : list) {
                if (result.containsKey(datum.uptTimeStr)) {
                    result.get(datum.uptTimeStr).add(datum);
                } else {
                    List<HomeBean.ShopInfoBean> value = new ArrayList<>();
                    value.add(datum);
                    result.put(datum.uptTimeStr, value);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public <T> void showData(T result, int type) {
        showSuccess();
        isLoading = false;    //结束请求数据

        if (type == 2) {

            ShopListBean shopInfoModelList = (ShopListBean) result;
            // Page 1 replaces the list; later pages append to it.
            if (pageIndex == 1) sectionList.clear();
            if (!ValidateUtils.isEmptyValue(shopInfoModelList.records)) {

                Map<String, List<HomeBean.ShopInfoBean>> map = groupByUptTime(shopInfoModelList.records);

                if (!ValidateUtils.isEmptyValue(map)) {
                    for (Map.Entry<String, List<HomeBean.ShopInfoBean>> mapEntity : map.entrySet()) {
                        // 与上一组时间相同则直接追加到该组
                        if (sectionList.size() > 0) {
                            // Groups merge across pages. If the last row is an item whose
                            // uptTimeStr equals this group's key, the group's items are appended
                            // without a new header, so a date split over pages 1 and 2 shows a
                            // single header.
                            if (sectionList.get(sectionList.size() - 1).t.uptTimeStr.equals(mapEntity.getKey())) {
                                if (mapEntity.getValue() != null) {
                                    for (HomeBean.ShopInfoBean shopInfo : mapEntity.getValue()) {
                                        sectionList.add(new HistorySectionBean(shopInfo));
                                    }
                                }
                                continue;
                            }
                        }
                        // A null time key gets an empty header title.
                        sectionList.add(new HistorySectionBean(true, mapEntity.getKey() == null ? "" : mapEntity.getKey()));
                        if (mapEntity.getValue() != null) {
                            for (HomeBean.ShopInfoBean shopInfo : mapEntity.getValue()) {
                                sectionList.add(new HistorySectionBean(shopInfo));
                            }
                        }

                    }
                }

            }
            // An empty page past the first steps pageIndex back by one (an empty page 3 leaves it
            // at 2) and disables load-more until onResume turns it on again.
            if (ValidateUtils.isEmptyValue(shopInfoModelList.records) && pageIndex > 1) {
                pageIndex--;
                refreshLayout.setEnableLoadMore(false);
            }
            // Page 1 hands the rebuilt list to setListData. Later pages only notify, because their
            // rows were appended to the list the adapter already holds.
            if (pageIndex == 1) setListData(sectionList);
            else historyAdapter.notifyDataSetChanged();
            refreshEmptyState();
        } else if (type == 3) {
            // A true delete result reloads from page 1 and resets the edit controls; a false one
            // changes nothing here.
            if ((Boolean) result) {
                pageIndex = 1;
                loadData(true);

                ToastUtil.showShortSafe("删除浏览记录成功");
                shopcarRelativeBottom.setVisibility(View.GONE);
                titleClear.setVisibility(View.GONE);
                titleEdit.setText("编辑");
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        } else if (type == 0) {
            // Recommendations replace the grid's data as a whole.
            shopList = (List<HomeBean.ShopInfoBean>) result;
            recommendAdapter.setNewData(shopList);
        }
        // finishRefresh runs for every result type, not only for history pages.
        CommonUtils.finishRefresh(refreshLayout);
    }


    @Override
    public void showError(ThdException e, int type) {
        // Only a failed history page clears isLoading, resets the load params and passes the
        // current rows to showErrorIfNoData. Every error type shows its message as a toast.
        if (type == 2) {
            isLoading = false;
            setLoadParams((Boolean) true);
            showErrorIfNoData(historyAdapter.getData());
        }
        ToastUtil.showShortSafe(e.message);
    }


    @Override
    public void onError(ThdException e) {
    }


}
