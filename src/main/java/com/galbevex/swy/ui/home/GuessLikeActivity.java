/*
 * Shows a list of goods in a two-column staggered grid with no paging. Each load asks
 * ShopListPresenter for the whole list, and the result replaces what is shown. initData sets up
 * the refresh layout and the adapter, then calls reload. Pull-to-refresh and reload both go
 * through loadGuessLike, and load-more is switched off after every success and every failure.
 */
package com.galbevex.swy.ui.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.GuessLikeGoodsBean;
import com.galbevex.swy.ui.shop.ShopApi.ShopCallback;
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

public class GuessLikeActivity extends BaseActivity<ShopCallback, ShopListPresenter> implements ShopCallback {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    private List<GuessLikeGoodsBean> guessLikeList = new ArrayList<>();
    private BaseQuickAdapter<GuessLikeGoodsBean,BaseViewHolder> adapter;

    private void loadGuessLike() {
        presenter.loadGuessLike(context);
    }

    private void initRecyclerView() {
        // Two vertical columns whose cells may differ in height.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BaseQuickAdapter<GuessLikeGoodsBean,BaseViewHolder>(R.layout.item_guess_like_all,guessLikeList) {
            @Override
            protected void convert(BaseViewHolder helper, GuessLikeGoodsBean item) {
                // Types 1 and 2 each show their own badge; any other value hides the slot.
                if (item.marketingActivityType==1){
                    helper.setGone(R.id.item_marketingActivityType,true);
                    GlideImageUtils.loadResourceImage(helper.getView(R.id.item_marketingActivityType),R.drawable.icon_item_pt_logo);
                }else if (item.marketingActivityType==2){
                    helper.setGone(R.id.item_marketingActivityType,true);
                    GlideImageUtils.loadResourceImage(helper.getView(R.id.item_marketingActivityType),R.drawable.icon_item_ms_logo);
                }else helper.setGone(R.id.item_marketingActivityType,false);
                GlideImageUtils.loadImageWithPlaceholder(
                        helper.getView(R.id.item_guess_like_all_img),item.getImage(), R.drawable.img_default);
                helper.setText(R.id.item_guess_like_all_name,item.getGoodsName());
                ((MoneyTextView) helper.getView(R.id.item_guess_like_all_price_1)).setText(item.getPrice());
                TextView tv=(TextView)helper.getView(R.id.item_guess_like_all_price_2);
                // The original price is shown after a slash and struck through, next to the
                // current price in the MoneyTextView; neither string is formatted here.
                tv.setText("/"+item.getOriginPrice());
                tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // Tapping anywhere on the item opens the goods detail, with the spu id turned into
                // a string.
                helper.itemView.setOnClickListener(v-> GoodsJumpUtils.openGoodsDetail(context, item.getSpuId()+"", null));
            }
        };
        recyclerview.setAdapter(adapter);
    }


    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> {
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_like_all;
    }

    @Override
    protected void reload() {
        showLoading();
        loadGuessLike();
    }

    @Override
    protected void setLoadParams(Object... p) {
        // Arguments are ignored, so onFailure's setLoadParams(true) ends up passing true and the
        // refresh layout id to the base class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshLayout,recyclerview);
        initRecyclerView();
        reload();
    }

    @Override
    protected void loadData(boolean needLoadRecyclerView) {
        loadGuessLike();
    }

    @Override
    public <T> void onSuccess(T t, int type) {
        // The type argument is ignored, and the cast is unchecked, so a result of another type
        // fails only where its elements are read.
        List<GuessLikeGoodsBean> list = (List<GuessLikeGoodsBean>)t;
        // An empty or null list clears earlier rows and shows the empty state.
        if (!ValidateUtils.isEmptyValue(list)){
            guessLikeList = list;
            setListData(list);
            showEmptyIfNoData(adapter.getData());
        } else {
            guessLikeList = new ArrayList<>();
            adapter.setNewData(guessLikeList);
            showEmptyIfNoData(adapter.getData());
        }
        CommonUtils.finishRefresh(refreshLayout);
        // Load-more is disabled after finishRefresh on every success, so the list never pages.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onError(ThdException obj) {

    }

    @Override
    public void onFailure(ThdException obj, int errorType) {
        // Unlike ActivityListActivity, no error view is shown: rows from an earlier load stay in
        // place, and only a toast reports the message.
        setLoadParams(true);
        ToastUtil.showShortSafe(obj.message);
        CommonUtils.finishRefresh(refreshLayout);
        refreshLayout.setEnableLoadMore(false);
    }
}
