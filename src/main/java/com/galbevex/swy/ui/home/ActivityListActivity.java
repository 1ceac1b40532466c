/*
 * Shows the goods of one discount activity as a vertical list under a banner header; the banner's
 * image and the screen title come from the same response. initData reads the activity id from the
 * launching intent, builds the list and header, then calls reload. reload shows the loading state
 * and asks ShopListPresenter for the page. The presenter answers through the ShopCallback methods:
 * onSuccess fills the banner, title and rows, and onFailure shows the error state. The header
 * views are created in initRecyclerView, so that must run before any response arrives.
 */
package com.galbevex.swy.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.ActivityBean;
import com.galbevex.swy.mvp.bean.HomeBean;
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

public class ActivityListActivity extends BaseActivity<ShopCallback, ShopListPresenter> implements ShopCallback {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private ImageView activityImageView;
    private TextView activityTextView;

    private List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();
    private BaseQuickAdapter<HomeBean.ShopInfoBean,BaseViewHolder> adapter;
    /**
     * Read once from the intent extra discountActivityId; it is null when the extra is absent.
     */
    private String discountActivityId;
    private String activityId;

    // 创建活动横幅头部视图
    private View createHeaderView() {
        // Inflated with no parent so the adapter can attach it as a header row above the goods.
        // The two child views are kept in fields so onSuccess can fill them later.
        View contextView = LayoutInflater.from(context).inflate(R.layout.layout_activitybanner, null);
        activityImageView = contextView.findViewById(R.id.img);
        activityTextView = contextView.findViewById(R.id.tv_activity_text);
        return contextView;
    }

    private void loadActivityData() {
        // The id string is parsed to an Integer, and a missing id is sent as 0; a non-numeric
        // extra makes Integer.valueOf throw NumberFormatException. pageIndex is the inherited
        // paging field, and the null and false arguments go to the presenter unchanged.
        presenter.loadActivities(false,context, pageIndex,
                null, discountActivityId==null?0:Integer.valueOf(discountActivityId));
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean,BaseViewHolder>(R.layout.item_activity_list, shopList ) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                // Activity types 1 and 2 each show their own badge image in the same slot; any
                // other value hides the slot as GONE.
                if (item.marketingActivityType==1){
                    helper.setGone(R.id.item_marketingActivityType,true);
                    GlideImageUtils.loadResourceImage(helper.getView(R.id.item_marketingActivityType),R.drawable.icon_item_pt_logo);
                }else if (item.marketingActivityType==2){
                    helper.setGone(R.id.item_marketingActivityType,true);
                    GlideImageUtils.loadResourceImage(helper.getView(R.id.item_marketingActivityType),R.drawable.icon_item_ms_logo);
                }else helper.setGone(R.id.item_marketingActivityType,false);
                // remainRepertory is compared as the string "0". The sold-out mark switches
                // between VISIBLE and INVISIBLE, so it keeps its space when hidden.
                helper.setVisible(R.id.tv_sellOut, "0".equals(item.remainRepertory));
                GlideImageUtils.loadImageWithPlaceholder(
                        helper.getView(R.id.shoplist_img), item.cover, R.drawable.img_default);
                // The subtitle view is removed when the subtitle is empty, but its text is still
                // set every time, so a recycled row never keeps an older subtitle.
                helper.setGone(R.id.tv_subhead, !ValidateUtils.isEmptyValue(item.subhead));
                helper.setText(R.id.tv_subhead, item.subhead);
                ((MoneyTextView) helper.getView(R.id.shoplist_money)).setText(
                        CommonUtils.formatPrice(item.price));
                helper.setGone(R.id.item_counterfeit_sign_small, item.isSourceAuth());
                GlideImageUtils.loadImage(helper.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);
                // The title depends on two flags. Own shop plus source auth gives indentSpanLevel
                // 3, own shop alone gives indentSpan, source auth alone gives level 1, and neither
                // gives the plain name.
                if ("1".equals(item.flagOwnShop)) {
                    helper.setGone(R.id.ownShop, true);
                    if (item.isSourceAuth()) {
                        helper.setText(R.id.shoplist_title, CommonUtils.indentSpanLevel(context,
                                item.spuName, 3));
                    } else {
                        helper.setText(R.id.shoplist_title, CommonUtils.indentSpan(context, item.spuName));
                    }
                } else {
                    helper.setGone(R.id.ownShop, false);
                    if (item.isSourceAuth()) {
                        helper.setText(R.id.shoplist_title, CommonUtils.indentSpanLevel(context,
                                item.spuName, 1));
                    } else {
                        helper.setText(R.id.shoplist_title, item.spuName);
                    }
                }
                // With a user discount, compute type 2 shows the 指导价 label and the userDiscount_
                // block, and any other type shows 折扣价 and the userDiscount block with its text.
                // Without a user discount both blocks are gone. Every branch sets both blocks,
                // because rows are recycled.
                if (item.isUseUserDiscount == 1) {
                    helper.setText(R.id.discountComputeType,  item.discountComputeType == 2?"指导价":"折扣价");
                    if (item.discountComputeType == 2) {
                        helper.setGone(R.id.userDiscount, false);
                        helper.setGone(R.id.userDiscount_, true);
                    } else {
                        helper.setGone(R.id.userDiscount_, false);
                        helper.setGone(R.id.userDiscount, true);
                        helper.setText(R.id.userDiscountStr, item.userDiscountStr);
                    }
                } else {
                    helper.setGone(R.id.userDiscount, false);
                    helper.setGone(R.id.userDiscount_, false);
                }
                // discountType "2", "1" and "0" each show one of gift, dis and sub. Any other
                // value, or a missing detail object, hides all three.
                if (!ValidateUtils.isEmptyValue(item.discountDetailInfoVO)){
                    helper.setGone(R.id.gift, "2".equals(item.discountDetailInfoVO.discountType));
                    helper.setGone(R.id.dis, "1".equals(item.discountDetailInfoVO.discountType));
                    helper.setGone(R.id.sub, "0".equals(item.discountDetailInfoVO.discountType));
                }else {
                    helper.setGone(R.id.gift,  false);
                    helper.setGone(R.id.dis,  false);
                    helper.setGone(R.id.sub, false);
                }
                // Only the buy button gets a click listener here; it opens the goods detail with
                // the spu id turned into a string.
                helper.setOnClickListener(R.id.tv_buy,
                        v -> GoodsJumpUtils.openGoodsDetail(context, item.spuId + "", null));
            }
        };
        // The header fields are assigned only when this line runs, so onSuccess relies on
        // initRecyclerView having been called first.
        adapter.addHeaderView(createHeaderView());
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
        return R.layout.activity_activity_list;
    }

    @Override
    protected void reload() {
        // Shows the loading state and requests the current page; initData calls this once at
        // start.
        showLoading();
        loadActivityData();
    }

    @Override
    protected void setLoadParams(Object... p) {
        // All arguments are ignored. Every call, including setLoadParams(true) in onFailure,
        // passes true and the refresh layout id to the base class.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        discountActivityId = getIntent().getStringExtra("discountActivityId");
        // Base refresh and list setup runs before initRecyclerView installs the adapter and before
        // reload starts the first request.
        initRefreshAndList(refreshLayout,recyclerview);
        initRecyclerView();
        reload();
    }

    @Override
    protected void loadData(boolean needLoadRecyclerView) {
        loadActivityData();
    }

    @Override
    public <T> void onSuccess(T t, int type) {
        // The type argument is ignored, and the result is always cast to ActivityBean.
        ActivityBean datas = (ActivityBean)t;
        if (!ValidateUtils.isEmptyValue(datas)){
            if (!ValidateUtils.isEmptyValue(datas.activityVO)){
                GlideImageUtils.loadImageWithPlaceholder(activityImageView,datas.activityVO.activityImg, R.drawable.img_default);
                customhead.setText(datas.activityVO.activityName);
            }
            if (!ValidateUtils.isEmptyValue(datas.goodsPageVO)){
                // The page's records replace the whole list instead of being appended; an empty
                // page shows the empty state.
                shopList = datas.goodsPageVO.records;
                setListData(shopList);
                showEmptyIfNoData(adapter.getData());
            }
        }
        // The refresh indicator is stopped whether or not the response carried any data.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException obj) {

    }

    @Override
    public void onFailure(ThdException obj, int errorType) {
        setLoadParams(true);
        // The error view appears only when the adapter has no rows; if rows are already shown,
        // only the toast reports the failure.
        showErrorIfNoData(adapter.getData());
        ToastUtil.showShortSafe(obj.message);
    }
}
