/*
 * Shows one product, parsed from JSON in the launching intent, as a header card above a two-column
 * grid of goods that share its categoryId, loaded page by page through CollectPresenter. The
 * product's goodsType (1, 2 or 3) picks which presenter list call runs, which name, price and
 * image fields each card reads, and which detail screen a tap opens. initView parses shopInfo,
 * builds the adapter with its header, and then starts the first load. Refresh and load-more come
 * back through loadData. Results return in showData or showError with tag 0, and shopInfo is the
 * shared state read by loading, binding and every click handler.
 */
package com.galbevex.swy.ui.mine.seecollect.history;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.ui.mine.collect.CollectContract;
import com.galbevex.swy.ui.mine.collect.CollectPresenter;
import com.galbevex.swy.ui.shop.BigGiftDetailActivity;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class HistoryDetailActivity extends BaseActivity<CollectContract.CollectView, CollectPresenter> implements CollectContract.CollectView {

    /**
     * Assigned by HistoryDetailActivity_ViewBinding from the layout ids and set back to null when
     * it unbinds.
     */
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built once in initAdapter; the anonymous convert method and the click handlers read data
     * back through this field.
     */
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;
    /**
     * The adapter keeps the list it was built with. showData reassigns this field to each page's
     * records and passes them to setListData.
     */
    private List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();
    /**
     * Its goodsType and categoryId choose the request, and its own fields fill the header card.
     */
    private HomeBean.ShopInfoBean shopInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> {
            finish();
        });
        // The caller must pass the "ShopInfoBean" extra; initAdapter and loadGoodsList read shopInfo
        // fields without a null check.
        shopInfo= GsonUtils.fromJson(getIntent().getStringExtra("ShopInfoBean"), HomeBean.ShopInfoBean.class);
        // The adapter must exist before loading starts, because showData and showError read
        // adapter.getData().
        initAdapter();
        initLoad();
    }

    /**
     * Shows the loading state before the first request, which uses the inherited pageIndex.
     */
    protected void initLoad() {
        showLoading();
        loadGoodsList();
    }

    @Override
    protected void setLoadParams(Object... param) {
        // Any arguments are ignored, and the base version always receives true and the refresh
        // layout id; showError calls this after a failed list load.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean more) {
        // The more flag is not used here; which page is fetched depends only on the inherited
        // pageIndex.
        loadGoodsList();
    }

    private void loadGoodsList() {
        // Type 1 calls getGoodsList, type 2 getBigGiftList and type 3 getIntegralGoodsList, each
        // with the header product's categoryId and blank filters. Any other goodsType sends no
        // request.
        if (shopInfo.goodsType == 1) {
            presenter.getGoodsList(false, context,pageIndex, null, shopInfo.categoryId, "", "", "", "");
        } else if (shopInfo.goodsType == 2) {
            presenter.getBigGiftList(false,context,pageIndex,  shopInfo.categoryId, "", "");
        } else if (shopInfo.goodsType == 3) {
            presenter.getIntegralGoodsList(false,context,pageIndex,  shopInfo.categoryId, "", "", new ArrayList<>());
        }

    }

    private void initAdapter() {
        // Hands the refresh layout and list to the base class's paging setup before the grid
        // layout and adapter are attached.
        initRefreshAndList(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.home_recom_white, shopList) {

            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                // The index comes from searching the data list for this item. The header is not in
                // that list, so the first card gets 0; if two entries are equal, both get the
                // index of the first.
                int position = adapter.getData().indexOf(item);
                TextView originTv = helper.getView(R.id.home_recom_money_origin);
                // setFlags replaces every paint flag with strike-through alone, rather than adding
                // to the existing flags.
                originTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originTv.setVisibility(View.VISIBLE);
                originTv.setText("¥" + item.originPrice);
                // Marketing type 1 or 2 shows a logo and keeps the struck-through original price.
                // Any other value hides both the logo and the original price.
                if (item.marketingActivityType == 1) {
                    helper.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage(helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
                } else if (item.marketingActivityType == 2) {
                    helper.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage(helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
                } else {
                    helper.setGone(R.id.item_marketingActivityType, false);
                    originTv.setVisibility(View.GONE);
                }
                // With setGone, true makes the view visible and false hides it, so the
                // authenticity badge shows only when isSourceAuth returns true.
                helper.setGone(R.id.item_counterfeit_sign, item.isSourceAuth());
                GlideImageUtils.loadImage((helper.getView(R.id.item_counterfeit_sign)), UiConstants.URL_AUTH_IMG1);
                GlideImageUtils.loadImage((helper.getView(R.id.item_water_mark)), UiConstants.URL_WATERMARK_IMG);

                CardView parent = helper.getView(R.id.home_recom_linear);
                View left = helper.getView(R.id.home_recome_left);
                View right = helper.getView(R.id.home_recome_right);
                // With two columns, even indexes sit on the left and odd ones on the right. For
                // example, index 3 gives 3 % 2 = 1, so only the right spacer shows.
                if (position % 2 == 0) {
                    left.setVisibility(View.VISIBLE);
                    right.setVisibility(View.GONE);
                } else {
                    left.setVisibility(View.GONE);
                    right.setVisibility(View.VISIBLE);
                }
                // Type 1 is tested on the item itself, while types 2 and 3 are tested on the
                // header product's shopInfo.
                if (item.goodsType == 1) {
                    if ("1".equals(item.flagOwnShop)) {
                        helper.setGone(R.id.ownShop, true);
                        helper.setText(R.id.home_recom_name, CommonUtils.indentSpan(context, item.spuName));
                    } else {
                        helper.setGone(R.id.ownShop, false);
                        helper.setText(R.id.home_recom_name, item.spuName);
                    }
                    if (item.isUseUserDiscount == 1) {
                        // The label text follows the header product's discountComputeType, while
                        // the two badges below follow the item's own value.
                        helper.setText(R.id.discountComputeType, shopInfo.discountComputeType == 2 ? "指导价" :
                                "折扣价");
                        // Compute type 2 shows userDiscount_ only, type 1 shows userDiscount with
                        // the item's userDiscountStr, and any other value shows neither.
                        if (item.discountComputeType == 2) {
                            helper.setGone(R.id.userDiscount, false);
                            helper.setGone(R.id.userDiscount_, true);
                        } else if (item.discountComputeType == 1) {
                            helper.setGone(R.id.userDiscount_, false);
                            helper.setGone(R.id.userDiscount, true);
                            helper.setText(R.id.userDiscountStr, item.userDiscountStr);
                        } else {
                            helper.setGone(R.id.userDiscount_, false);
                            helper.setGone(R.id.userDiscount, false);
                        }
                    } else {
                        helper.setGone(R.id.userDiscount, false);
                        helper.setGone(R.id.userDiscount_, false);
                    }
                    // discountType "2" shows gift, "1" shows dis and "0" shows sub. Any other
                    // value, or a missing discountDetailInfoVO, hides all three.
                    if (!ValidateUtils.isEmptyValue(item.discountDetailInfoVO)) {
                        helper.setGone(R.id.gift, "2".equals(item.discountDetailInfoVO.discountType));
                        helper.setGone(R.id.dis, "1".equals(item.discountDetailInfoVO.discountType));
                        helper.setGone(R.id.sub, "0".equals(item.discountDetailInfoVO.discountType));
                    } else {
                        helper.setGone(R.id.gift, false);
                        helper.setGone(R.id.dis, false);
                        helper.setGone(R.id.sub, false);
                    }
                    ((MoneyTextView) helper.getView(R.id.home_recom_money)).setText(DecimalUtils.formatTwoDecimals
                            (item.price));
                    GlideImageUtils.loadImage(((ImageView) helper.getView(R.id.home_recom_img)), item.cover);
                } else if (shopInfo.goodsType == 2) {
                    if ("1".equals(item.flagOwnShop)) {
                        helper.setGone(R.id.ownShop, true);
                        helper.setText(R.id.home_recom_name, CommonUtils.indentSpan(context, item.comboGoodsName));
                    } else {
                        helper.setGone(R.id.ownShop, false);
                        helper.setText(R.id.home_recom_name, item.comboGoodsName);
                    }
                    ((MoneyTextView) helper.getView(R.id.home_recom_money)).setText(DecimalUtils.formatTwoDecimals(item
                            .retailPriceStr));
                    GlideImageUtils.loadImage(((ImageView) helper.getView(R.id.home_recom_img)), item.coverImg);
                } else if (shopInfo.goodsType == 3) {
                    if ("1".equals(item.flagOwnShop)) {
                        helper.setGone(R.id.ownShop, true);
                        helper.setText(R.id.home_recom_name, CommonUtils.indentSpan(context, item.spuName));
                    } else {
                        helper.setGone(R.id.ownShop, false);
                        helper.setText(R.id.home_recom_name, item.spuName);
                    }
                    ((MoneyTextView) helper.getView(R.id.home_recom_money)).setText(DecimalUtils.formatTwoDecimals(item
                            .salePriceStr));
                    GlideImageUtils.loadImage(((ImageView) helper.getView(R.id.home_recom_img)), item.coverImg);
                }

                // The lambda captures the index found during this bind and reads that entry from
                // the adapter data on click. Type 1 opens through GoodsJumpUtils with spuId and
                // returns before the empty intent is used. Types 2 and 3 set the target screen and
                // pass the item's combo or points goods number.
                helper.setOnClickListener(R.id.home_recom_linear, v -> {
                    HomeBean.ShopInfoBean bean = adapter.getData().get(position);
                    Intent intent = new Intent();
                    if (shopInfo.goodsType== 1) {
                        GoodsJumpUtils.openGoodsDetail(context, bean.spuId+"",null);
                        return;
                    }
                    if (shopInfo.goodsType== 2) {
                        intent.setClass(context, BigGiftDetailActivity.class);
                        intent.putExtra("comboGoodsNo", bean.comboGoodsNo);
                    } else if (shopInfo.goodsType== 3) {
                        intent.setClass(context, IntegralDetailActivity.class);
                        intent.putExtra("integralGoodsNo", bean.integralGoodsNo);
                    }
                    startActivity(intent);
                });
            }
        };

        // The header is inflated without a parent and wrapped in a BaseViewHolder only to reuse
        // its setGone and setText helpers. It is bound once here from shopInfo and is not rebound
        // later.
        View headerView = LayoutInflater.from(context).inflate(R.layout.item_shop_historyheader, null, false);
        BaseViewHolder headHelper = new BaseViewHolder(headerView);
        if (shopInfo.marketingActivityType == 1) {
            headHelper.setGone(R.id.item_marketingActivityType, true);
            GlideImageUtils.loadResourceImage(headHelper.getView(R.id.item_marketingActivityType), R.drawable
                    .icon_item_pt_logo);
        } else if (shopInfo.marketingActivityType == 2) {
            headHelper.setGone(R.id.item_marketingActivityType, true);
            GlideImageUtils.loadResourceImage(headHelper.getView(R.id.item_marketingActivityType), R.drawable
                    .icon_item_ms_logo);
        } else {
            headHelper.setGone(R.id.item_marketingActivityType, false);
        }

        // Uses the small badge view and a different auth image from the grid cards.
        headHelper.setGone(R.id.item_counterfeit_sign_small, shopInfo.isSourceAuth());
        GlideImageUtils.loadImage((headHelper.getView(R.id.item_counterfeit_sign_small)), UiConstants.URL_AUTH_IMG2);
        // Own-shop plus auth uses indentSpanLevel with level 3, own-shop alone uses indentSpan,
        // auth alone uses level 1, and neither uses the plain name.
        if ("1".equals(shopInfo.flagOwnShop)) {
            headHelper.setGone(R.id.ownShop, true);
            if(shopInfo.isSourceAuth()){
                headHelper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpanLevel(context, shopInfo.goodsName,3));
            }else{
                headHelper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpan(context, shopInfo.goodsName));
            }
        } else {
            headHelper.setGone(R.id.ownShop, false);
            if(shopInfo.isSourceAuth()){
                headHelper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpanLevel(context, shopInfo.goodsName,1));
            }else{
                headHelper.setText(R.id.shop_collectsee_title, shopInfo.goodsName);
            }
        }
        // Type 1 sets price as is, type 2 passes it through trimZeros, and type 3 shows priceStr
        // with the money icon hidden.
        if (shopInfo.goodsType == 1) {
            GlideImageUtils.loadImage(((ImageView) headHelper.getView(R.id.shop_collectsee_img)), shopInfo.coverImg);
            if (shopInfo.isUseUserDiscount == 1) {
                headHelper.setText(R.id.discountComputeType, shopInfo.discountComputeType == 2 ? "指导价" : "折扣价");
                if (shopInfo.discountComputeType == 2) {
                    headHelper.setGone(R.id.userDiscount, false);
                    headHelper.setGone(R.id.userDiscount_, true);
                } else if (shopInfo.discountComputeType == 1) {
                    headHelper.setGone(R.id.userDiscount_, false);
                    headHelper.setGone(R.id.userDiscount, true);
                    headHelper.setText(R.id.userDiscountStr, shopInfo.userDiscountStr);
                } else {
                    headHelper.setGone(R.id.userDiscount_, false);
                    headHelper.setGone(R.id.userDiscount, false);
                }
            } else {
                headHelper.setGone(R.id.userDiscount, false);
                headHelper.setGone(R.id.userDiscount_, false);
            }
            // Unlike the grid cards, the header reads discountType directly from shopInfo with no
            // empty check.
            headHelper.setGone(R.id.gift, "2".equals(shopInfo.discountType));
            headHelper.setGone(R.id.dis, "1".equals(shopInfo.discountType));
            headHelper.setGone(R.id.sub, "0".equals(shopInfo.discountType));
            ((MoneyTextView) headHelper.getView(R.id.shop_collectsee_money)).setText(shopInfo.price);
        } else if (shopInfo.goodsType == 2) {
            GlideImageUtils.loadImage(((ImageView) headHelper.getView(R.id.shop_collectsee_img)), shopInfo.coverImg);
            ((MoneyTextView) headHelper.getView(R.id.shop_collectsee_money)).setText(CommonUtils.trimZeros(shopInfo
                    .price));
        } else if (shopInfo.goodsType == 3) {
            GlideImageUtils.loadImage(((ImageView) headHelper.getView(R.id.shop_collectsee_img)), shopInfo.coverImg);
            MoneyTextView pass_money = headHelper.getView(R.id.shop_collectsee_money);
            pass_money.setIconVis(false);
            pass_money.setText(shopInfo.priceStr);
        }
        // The header is added before setAdapter and stays outside getData, which keeps card
        // indexes starting at 0.
        adapter.addHeaderView(headerView);
        // Type 1 opens with goodsId, and types 2 and 3 pass goodsNo under the same extra keys the
        // grid cards use.
        headHelper.setOnClickListener(R.id.root_layout, v -> {
            Intent intent = new Intent();
            if (shopInfo.goodsType== 1) {
                GoodsJumpUtils.openGoodsDetail(context, shopInfo.goodsId+"",null);
                return;
            }
            if (shopInfo.goodsType== 2) {
                intent.setClass(context, BigGiftDetailActivity.class);
                intent.putExtra("comboGoodsNo", shopInfo.goodsNo);
            } else if (shopInfo.goodsType== 3) {
                intent.setClass(context, IntegralDetailActivity.class);
                intent.putExtra("integralGoodsNo", shopInfo.goodsNo);
            }
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected boolean useEventBus() {
        // Returning true tells BaseActivity that this screen takes part in event bus delivery.
        return true;
    }

    /**
     * Failures are handled in showError instead, so this callback does nothing.
     */
    @Override
    public void onError(ThdException e) {

    }

    @Override
    public <T> void showData(T o, int tag) {
        // Only tag 0 carries a ShopListBean page; for any other tag, only the refresh animation is
        // stopped.
        if (tag == 0) {
            shopList = ((ShopListBean) o).records;
            setListData(shopList);
            // The empty state is checked against the adapter's data after setListData, not against
            // the page just received.
            showEmptyIfNoData(adapter.getData());
        }
        // Runs for every tag, so the refresh or load-more indicator stops even when no list data
        // arrives.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void showError(ThdException e, int tag) {
        // For a failed list load, paging parameters are reset and the error view appears only if
        // the adapter holds no data. Other tags just show the message.
        if (tag == 0) {
            setLoadParams(true);
            showErrorIfNoData(adapter.getData());
            ToastUtil.showShortSafe(e.message);
        }
        ToastUtil.showShortSafe(e.message);
    }
}
