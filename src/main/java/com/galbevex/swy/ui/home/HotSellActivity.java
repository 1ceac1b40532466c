/*
 * Shows a ranked list of hot-selling goods loaded in a single request from ShopListPresenter.
 * initData sets up the status bar, refresh layout and adapter, then calls reload, which shows
 * loading and requests the list. The response arrives in onSuccess or onFailure; both finish the
 * refresh and turn off load-more because the list has only one page. Each row shows a rank badge
 * for the top three, an activity logo, the cover image, name, sales count and prices, and a tap
 * opens the goods detail.
 */
package com.galbevex.swy.ui.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.HotSaleGoodsBean;
import com.galbevex.swy.ui.shop.ShopApi;
import com.galbevex.swy.ui.shop.ShopListPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆款热卖
 */
public class HotSellActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback {

    private BaseQuickAdapter<HotSaleGoodsBean, BaseViewHolder> adapter;

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Initial backing list handed to the adapter. onSuccess reassigns this field, but the adapter
     * is updated through setListData rather than through this reference.
     */
    private List<HotSaleGoodsBean> goodsList = new ArrayList<>();

    private void requestHotSaleGoods() {
        presenter.loadHotSaleGoods(context);
    }


    @Override
    protected void initEvent() {
        customhead.setLeftClickListener(v -> finish());
    }

    private void initAdapter() {

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<HotSaleGoodsBean, BaseViewHolder>(R.layout.item_hot_sale, goodsList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HotSaleGoodsBean saleGoodsBean) {
                //排名
                if (baseViewHolder.getLayoutPosition() < 3) {
                    baseViewHolder.setVisible(R.id.item_hot_sale_123, true);
                    baseViewHolder.setImageResource(R.id.item_hot_sale_123, mContext.getResources().getIdentifier("icon_hot_sale_" + (baseViewHolder.getLayoutPosition() + 1), "drawable", mContext.getPackageName()));
                } else {
                    // setVisible with false makes the badge invisible, so it still keeps its space
                    // and rows stay aligned.
                    baseViewHolder.setVisible(R.id.item_hot_sale_123, false);
                }
                //活动logo
                if (saleGoodsBean.marketingActivityType == 1) {
                    baseViewHolder.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage((ImageView) baseViewHolder.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
                } else if (saleGoodsBean.marketingActivityType == 2) {
                    baseViewHolder.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage((ImageView) baseViewHolder.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
                } else {
                    // Any activity type other than 1 or 2 removes the logo from the layout.
                    baseViewHolder.setGone(R.id.item_marketingActivityType, false);
                }
                //图片
                GlideImageUtils.loadImageWithPlaceholder((ImageView) baseViewHolder.getView(R.id.item_hot_sale_img), saleGoodsBean.getCover(), R.drawable.img_default);
                //名字
                baseViewHolder.setText(R.id.item_hot_sale_name, saleGoodsBean.getGoodsName());
                //销量
                baseViewHolder.setText(R.id.item_hot_sale_num, "已售" + saleGoodsBean.getTotalSales());
                //价格
                MoneyTextView money = baseViewHolder.getView(R.id.item_hot_sale_price_1);
                money.setText(saleGoodsBean.getPrice());
                TextView yzj = ((TextView) baseViewHolder.getView(R.id.item_hot_sale_price_2));
                yzj.setText("/" + saleGoodsBean.getOriginPrice());
                // setPaintFlags replaces all paint flags with strike-through only.
                yzj.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // The listener is set on every bind, so a recycled row opens the item it currently
                // shows.
                baseViewHolder.itemView.setOnClickListener(v -> {
                    GoodsJumpUtils.openGoodsDetail(HotSellActivity.this.context, saleGoodsBean.getSpuId() + "", null);
                });

            }
        };

        recyclerview.setAdapter(adapter);


    }


    @Override
    protected void loadData(boolean isRefresh) {
        requestHotSaleGoods();
    }

    @Override
    protected void reload() {
        showLoading();
        requestHotSaleGoods();
    }

    @Override
    protected void setLoadParams(Object... objects) {
        // Whatever the caller passes is discarded, and the base class always receives true and the
        // refresh layout id.
        objects = new Object[]{true, R.id.refreshlayout};
        super.setLoadParams(objects);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_sale;
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The refresh and list setup and the adapter are ready before reload, so a response cannot
        // arrive before the adapter exists.
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshLayout, recyclerview);
        initAdapter();
        reload();
    }

    @Override
    public <T> void onSuccess(T obj, int needLogin) {
        // Unchecked cast; a null or empty list leaves the current rows untouched and skips the
        // empty-view check.
        List<HotSaleGoodsBean> listData = (List<HotSaleGoodsBean>) obj;
        if (!ValidateUtils.isEmptyValue(listData)) {
            goodsList = listData;
            setListData(listData);
            showEmptyIfNoData(adapter.getData());
        }
        CommonUtils.finishRefresh(refreshLayout);
        // The whole list comes in one response, so load-more is switched off after every success.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onFailure(ThdException e, int needLogin) {
        setListData(true);
        // Shows the error's message as a short toast, then finishes the refresh just as on
        // success.
        ToastUtil.showShortSafe(e.message);
        CommonUtils.finishRefresh(refreshLayout);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onError(ThdException e) {
    }
}
