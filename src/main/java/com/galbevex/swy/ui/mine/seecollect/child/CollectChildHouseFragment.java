/*
 * Shows a refreshable list of goods for one collect type; only type 1 fetches, through
 * CollectPresenter.loadCollectList, and the reply returns via showData with tag 2 or via
 * showError. onBundleReady restores the type from the arguments and builds the adapter. onViewInit
 * then attaches click handlers to that adapter, so it relies on onBundleReady having run first.
 * Fetches restart at page 1 from initData2, onRetry and every visible onResume. A confirmed long
 * press sends removeCollect, remembers the row in removePosition and drops that row when showData
 * receives tag 5.
 */
package com.galbevex.swy.ui.mine.seecollect.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.collect.CollectContract;
import com.galbevex.swy.ui.mine.collect.CollectPresenter;
import com.galbevex.swy.ui.shop.BigGiftDetailActivity;
import com.galbevex.swy.ui.shop.GiftShopListActivity;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;
import com.galbevex.swy.ui.shop.IntegralShopListActivity;
import com.galbevex.swy.ui.shop.ShopListActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.loadsir.EmptyCollectCallback;
import com.galbevex.swy.wheel.loadsir.EmptySeeCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods list for one collect type (0 seen, 1 collected, per the note on loadPage). Only type 1
 * ever asks the presenter for data.
 */
public class CollectChildHouseFragment extends BaseMvpFragment<CollectContract.CollectView, CollectPresenter> implements CollectContract.CollectView {
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Initial backing list handed to the adapter; showData later points this field at the fetched
     * records before passing them to handleResult.
     */
    private List<HomeBean.ShopInfoBean> dataList = new ArrayList<>();
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;
    /**
     * Set directly by newInstance and again from the "type" argument in onBundleReady; the
     * argument copy is the one kept when Android recreates the fragment through its no-argument
     * constructor.
     */
    private int collectType;
    /**
     * Row index of the last confirmed unfollow, read by showData when tag 5 arrives.
     */
    private int removePosition;

    private void loadPage() {// 0 看过  1 收藏
        if (collectType == 1) {
            presenter.loadCollectList(context, pageNum);
        }
    }

    /**
     * Chooses the empty-state page by type, a seen page for 0 and a collected page for 1; any
     * other type shows neither.
     */
    private void updateEmptyView() {
        if (collectType == 0) {
            showListCallback(adapter.getData(), EmptySeeCallback.class);
            return;
        }
        if (collectType == 1) {
            showListCallback(adapter.getData(), EmptyCollectCallback.class);
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches from page 1 each time the fragment comes back while visible.
        if (isVisible()) {
            onRetry();
        }
    }

    public static CollectChildHouseFragment newInstance(int type) {
        CollectChildHouseFragment fragment = new CollectChildHouseFragment();
        fragment.collectType = type;
        Bundle bundle = new Bundle();
        // Stored as a Serializable Integer through autoboxing; onBundleReady casts it back to
        // Integer.
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void loadData(boolean isRefresh) {
        // The isRefresh flag is not used; this fetches whatever pageNum currently holds.
        loadPage();
    }

    @Override
    protected void initData2() {
        // First load always starts from page 1.
        pageNum = 1;
        loadPage();
    }

    @Override
    protected void onViewInit() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the outer field because the listener parameter named adapter shadows it.
                HomeBean.ShopInfoBean bean = CollectChildHouseFragment.this.adapter.getData().get(position);
                Intent intent = new Intent();
                // Type 1 opens the goods detail, type 2 the gift detail keyed by comboGoodsNo,
                // type 3 the integral detail keyed by integralGoodsNo.
                if (bean.goodsType == 1) {
                    GoodsJumpUtils.openGoodsDetail(context, "" + bean.goodsId, null);
                    // Returning here keeps the empty Intent below from being started for type 1.
                    return;
                } else if (bean.goodsType == 2) {
                    intent.setClass(context, BigGiftDetailActivity.class);
                    intent.putExtra("comboGoodsNo", bean.goodsNo);
                } else if (bean.goodsType == 3) {
                    intent.setClass(context, IntegralDetailActivity.class);
                    intent.putExtra("integralGoodsNo", bean.goodsNo);
                }
                startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            new HintDialog2(context, "确定要取消关注?", (dialog, confirm) -> {
                if (confirm) {
                    List<Integer> list = new ArrayList<>();
                    // The row is looked up only on confirm, at the position captured when the long
                    // press happened.
                    HomeBean.ShopInfoBean bean = this.adapter.getData().get(position);
                    // removeCollect takes a list of ids; this screen always sends exactly one.
                    list.add(bean.goodsId);
                    presenter.removeCollect(context, list, bean.goodsType);
                    // Kept so showData tag 5 knows which row to drop.
                    removePosition = position;
                    dialog.dismiss();
                }
            }).setCancelText("取消").emphasizeButtons().show();
            // Returning true marks the long press as consumed.
            return true;
        });

    }

    @Override
    protected void onRetry() {
        showLoading();
        // Showing the loading page first, then resetting to page 1, makes a retry replace the list
        // rather than append to it.
        pageNum = 1;
        loadPage();
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        // Always passes true, whatever arguments the caller gives.
        super.setLoadSirOptions(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectchild;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Restores the type from the arguments so the value survives recreation.
            collectType = (Integer) getArguments().getSerializable("type");
        }
        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_shop_collectsee, dataList) {

            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {

                // Marketing badge: type 1 and type 2 each load their own drawable; any other value
                // hides the badge.
                if (item.marketingActivityType == 1) {
                    helper.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage(helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
                } else if (item.marketingActivityType == 2) {
                    helper.setGone(R.id.item_marketingActivityType, true);
                    GlideImageUtils.loadResourceImage(helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
                } else {
                    helper.setGone(R.id.item_marketingActivityType, false);
                }
                // Only the first data row gets the rounded top background, e.g. row 0 rounded and
                // row 4 plain white; indexOf scans the list on every bind.
                if (adapter.getData().indexOf(item) == 0) {
                    helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_10_top_white_bg);
                } else {
                    helper.setBackgroundColor(R.id.root_layout, mContext.getResources().getColor(R.color.white));
                }
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.shop_collectsee_img), item.coverImg);
                // The auth badge shows only when isSourceAuth is true, though its image is loaded
                // either way.
                helper.setGone(R.id.item_counterfeit_sign_small, item.isSourceAuth());
                GlideImageUtils.loadImage(helper.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);

                // Title indent follows which badges show: own-shop type 1 with auth uses level 3,
                // own-shop without auth uses indentSpan, others with auth use level 1, and the
                // rest use the plain name.
                if ("1".equals(item.flagOwnShop) && item.goodsType == 1) {
                    helper.setGone(R.id.ownShop, true);
                    if (item.isSourceAuth()) {
                        helper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpanLevel(context, item.goodsName, 3));
                    } else {
                        helper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpan(context, item.goodsName));
                    }
                } else {
                    helper.setGone(R.id.ownShop, false);
                    if (item.isSourceAuth()) {
                        helper.setText(R.id.shop_collectsee_title, CommonUtils.indentSpanLevel(context, item.goodsName, 1));
                    } else {
                        helper.setText(R.id.shop_collectsee_title, item.goodsName);
                    }
                }
                // With user discount on, type 2 shows the guide-price view, type 1 shows the
                // discount view with userDiscountStr, and any other type hides both.
                if (item.isUseUserDiscount == 1) {
                    helper.setText(R.id.discountComputeType, item.discountComputeType == 2 ? "指导价" : "折扣价");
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
                // Each check compares discountType to a single value, so at most one of gift, dis
                // and sub is visible.
                helper.setGone(R.id.gift, "2".equals(item.discountType));
                helper.setGone(R.id.dis, "1".equals(item.discountType));
                helper.setGone(R.id.sub, "0".equals(item.discountType));
                MoneyTextView textView = helper.getView(R.id.shop_collectsee_money);
                // Types 1 and 2 show the currency icon with price; other types hide the icon and
                // show priceStr.
                if (item.goodsType == 1 || item.goodsType == 2) {
                    textView.setIconVis(true);
                    textView.setText(item.price);
                } else {
                    textView.setIconVis(false);
                    textView.setText(item.priceStr);
                }
                helper.setOnClickListener(R.id.find_like, view -> {
                    // A logged-in user opens the list screen matching goodsType with categoryId as
                    // "id"; otherwise the login screen opens.
                    if (UserManager.isLoggedIn()) {
                        Intent intent = new Intent();
                        if (item.goodsType == 1) {
                            intent.setClass(context, ShopListActivity.class);
                        } else if (item.goodsType == 2) {
                            intent.setClass(context, GiftShopListActivity.class);
                        } else if (item.goodsType == 3) {
                            intent.setClass(context, IntegralShopListActivity.class);
                        }
                        intent.putExtra("id", item.categoryId);
                        context.startActivity(intent);
                    } else {

                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                });
            }
        };
        // Header row inflated above the data rows.
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerView));


        recyclerView.setAdapter(adapter);
        showLoading();
    }

    @Override
    public <T> void showData(T t, int tag) {
        if (tag == 2) {//收藏
            // Tag 2 carries a ShopListBean page whose records go to handleResult before the
            // empty-state check.
            dataList = ((ShopListBean) t).records;
            handleResult(dataList);
            updateEmptyView();
        } else if (tag == 5) {//收藏取消
            // Tag 5 confirms the unfollow; the row at removePosition is removed from the adapter
            // data.
            adapter.getData().remove(removePosition);
            adapter.notifyDataSetChanged();
        }
        // Runs for every tag, so the refresh indicator stops even when the tag is not recognised.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e) {}

    @Override
    public void showError(ThdException e, int tag) {
        if (tag == 2) {//收藏
            // Only a failed collect-list fetch switches the list or error page; every tag still
            // shows the toast.
            handleResult(true);
            showListOrError(adapter.getData());
        }
        ToastUtil.showShortSafe(e.message);
    }
}
