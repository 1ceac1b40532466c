/*
 * Shows the shopping cart screen and drives it through ShopCarPresenter: each presenter call comes
 * back through onSuccess with a numeric flag, or through onError. RxBus events tagged "26", "27",
 * "29" and "41" let the row adapter and other screens trigger total recalculation, reloads,
 * deselection and deletion. Cart data arriving with flag 1 is reshaped into store groups, handed
 * to ShopCarAdapter and cached in preferences. A header button switches the bottom bar between
 * checkout mode and an edit mode with delete and move-to-favorites actions. Each return to the
 * screen resets that bar and reloads the cart, or clears it when nobody is logged in.
 */
package com.galbevex.swy.ui.shopcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopCarBean;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShopCarFragment extends BaseMvpFragment<ShopCarContract.ShopCarView, ShopCarPresenter> implements ShopCarContract.ShopCarView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.shopcar_relative_bottom)
    RelativeLayout relative_bottom;
    @BindView(R.id.shopcar_money)
    MoneyTextView tv_money;
    @BindView(R.id.shopcar_allbox)
    CheckBox checkBox;
    @BindView(R.id.shopcar_sure)
    TextView tv_sure;
    @BindView(R.id.shopcar_discAll)
    TextView shopcarDiscAll;
    @BindView(R.id.shopcar_discDetail)
    LinearLayout shopcarDiscDetail;
    @BindView(R.id.shopcar_discount)
    LinearLayout shopcarDiscount;
    @BindView(R.id.shopcar_discDetail_icon)
    ImageView shopcarDiscDetailIcon;
    @BindView(R.id.shopcar_delete)
    TextView shopcar_delete;
    @BindView(R.id.shopcar_tocollecte)
    TextView shopcar_tocollecte;
    @BindView(R.id.shopcar_ll_sum)
    LinearLayout shopcar_ll_sum;
    /**
     * Current store groups. The adapter receives this list at construction, and onSuccess later
     * replaces the field and passes the new list in through updateGoods.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean> goodsList = new ArrayList<>();

    private List<HomeBean.ShopInfoBean> shopInfoList = new ArrayList<>();
    private ShopCarAdapter goodsAdapter;
    /**
     * Mirrors the select-all checkbox; refreshMoney resyncs it from the adapter, so a manual
     * toggle in allSelect always starts from the adapter's real state.
     */
    private boolean allSelected = false;
    private ShopCarBean.DiscountDetailBean discountDetail = new ShopCarBean.DiscountDetailBean();

    /**
     * 刷新各种汇总数据
     */
    @Subscribe(tags = {@Tag("26")}, thread = EventThread.MAIN_THREAD)
    public void refreshMoney(String str) {
        // An empty string means recalculate only; otherwise str is a row position to redraw first,
        // so a non-numeric value would make Integer.valueOf throw NumberFormatException.
        if (!ValidateUtils.isEmptyValue(str)) {
            goodsAdapter.notifyItemChanged(Integer.valueOf(str));
        }
        allSelected = goodsAdapter.isAllChecked();
        checkBox.setChecked(allSelected);

        // totals[0] is the checked total. totals[1] is the store discount, and "0" hides
        // its label.
        String[] totals = goodsAdapter.getTotalAmounts();
        tv_money.setText(totals[0]);
        if (goodsAdapter.getCheckedCount() == 0) {
            tv_sure.setText("结算");
        } else {
            // With three checked items, for example, the button reads "结算(3)".
            tv_sure.setText("结算" + "(" + goodsAdapter.getCheckedCount() + ")");
        }

        if ("0".equals(totals[1])) {
            shopcarDiscAll.setVisibility(View.GONE);
        } else {
            shopcarDiscAll.setVisibility(View.VISIBLE);
            shopcarDiscAll.setText("店铺减¥" + totals[1]);
        }
    }

    /**
     * 刷新汇总数据及底部栏状态
     */
    private void refreshShopCarView() {
        refreshMoney("");
        // The header's right button and the bottom bar are shown only while the cart has at least
        // one group.
        customhead.setRightVis(!ValidateUtils.isEmptyValue(goodsList));
        relative_bottom.setVisibility(ValidateUtils.isEmptyValue(goodsList) ? View.GONE : View.VISIBLE);
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Subscribe(tags = {@Tag("27")}, thread = EventThread.MAIN_THREAD)
    public void refreshList(String flag) {
        // Any flag other than "0" reloads the cart, but only when a presenter exists; "0" instead
        // clears every selection in both the checkbox and the adapter.
        if (!"0".equals(flag) && presenter != null) {
            presenter.loadShopCarList(context);
            return;
        }
        if ("0".equals(flag)) {
            checkBox.setChecked(false);
            goodsAdapter.setAllChecked(false);
        }
    }

    /**
     * 刷新列表
     */
    @Subscribe(tags = {@Tag("41")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String str) {
        presenter.loadShopCarList(context);
    }


    /**
     * 删除购物车商品
     */
    @Subscribe(tags = {@Tag("29")}, thread = EventThread.MAIN_THREAD)
    public void delete(String str) {
        if (presenter != null && goodsAdapter != null) {
            // The checked SKU ids are read before the adapter is notified, and notifying right
            // away redraws the rows without waiting for the delete to finish.
            presenter.deleteSkus(context, goodsAdapter.getCheckedSkuIds());
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ShopCarPresenter createPresenter() {
        return new ShopCarPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcar;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void setLoadSirOptions(Object... option) {
        // Whatever options are passed in are ignored; the loading, error and empty states are
        // always attached to the refresh layout.
        super.setLoadSirOptions(true, R.id.refreshlayout);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The network load runs if either the in-memory list is empty or the string stored under
        // "List-SHOP_CAR" is empty. Otherwise only the current list is pushed to the adapter, and
        // recommendations are fetched in both cases.
        if (ValidateUtils.isEmptyValue(goodsList) || ValidateUtils.isEmptyValue(PrefsUtils.getPrefs().getString("List-" + "SHOP_CAR",""))) {
            showLoading();
            presenter.loadShopCarList(context);
        }
        goodsAdapter.updateGoods(goodsList);
        presenter.loadRecommendShops(context);
    }

    @OnClick(R.id.shopcar_allbox)
    public void allSelect() {
        // Toggles relative to the last synced state and pushes the result to both the checkbox and
        // the adapter.
        allSelected = !allSelected;
        checkBox.setChecked(allSelected);
        goodsAdapter.setAllChecked(allSelected);
    }


    @OnClick(R.id.shopcar_sure)
    public void goBuy() {
        if (goodsAdapter != null && goodsAdapter.getCheckedCount() > 0) {
            // Checkout proceeds only after the login check passes; the presenter's reply with flag
            // 4 then opens the order confirmation screen.
            CommonUtils.checkLoginAndRun(context, goodsAdapter.getDefaultTag(), model -> {
                presenter.goAccount(context, goodsAdapter.getGoAccountList());
            });
        } else {
            ToastUtil.showShortSafe("请选择要结算的商品");
        }
    }

    @Override
    protected void onViewInit() {
        customhead.setLeftClickListener(view -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // Swaps between two bottom-bar modes, using the total's visibility as the current state.
        // Checkout mode shows the total and the settle button, while edit mode shows delete and
        // move-to-favorites and renames the header button "完成".
        customhead.setRightClickListener3(view -> {
            if (shopcar_ll_sum.getVisibility() == View.VISIBLE) {
                customhead.setRightText("完成");
                shopcar_ll_sum.setVisibility(View.GONE);
                tv_sure.setVisibility(View.GONE);
                shopcar_delete.setVisibility(View.VISIBLE);
                shopcar_tocollecte.setVisibility(View.VISIBLE);
            } else {
                customhead.setRightText("整理");
                shopcar_delete.setVisibility(View.GONE);
                shopcar_tocollecte.setVisibility(View.GONE);
                shopcar_ll_sum.setVisibility(View.VISIBLE);
                tv_sure.setVisibility(View.VISIBLE);
            }
        });
        shopcar_delete.setOnClickListener(view -> {
            // Nothing happens when no item is checked; the delete runs only after the user
            // confirms in the dialog.
            if (goodsAdapter.getCheckedCount() > 0) {
                new HintDialog2(context, "确定要删除该商品吗?", (dialog, confirm) -> {
                    if (confirm) {
                        presenter.deleteSkus(context, goodsAdapter.getCheckedSkuIds());
                        dialog.dismiss();
                    }
                }).setCancelText("我再想想").emphasizeButtons().show();
            }
        });
        shopcar_tocollecte.setOnClickListener(view -> {
            // Move-to-favorites sends the checked SPU ids. Its success, flag 5, deletes the same
            // checked SKUs from the cart.
            presenter.addFavorites(context, goodsAdapter.getCheckedSpuIds(), 1, 1);
        });

        // Only pull-to-refresh is used; it reloads both recommendations and the cart.
        refreshlayout.setEnableLoadMore(false);

        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadRecommendShops(context);
                presenter.loadShopCarList(context);
            }
        });
    }

    @Override
    protected void onRetry() {
        onLazyLoad();
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        // The adapter is built here, before any load, sharing the current list objects and the
        // presenter so rows can issue their own requests.
        goodsAdapter = new ShopCarAdapter(context, goodsList, shopInfoList, presenter,getChildFragmentManager());
        // A zero change duration lets notifyItemChanged from refreshMoney redraw a row without the
        // change animation.
        recyclerview.getItemAnimator().setChangeDuration(0L);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setAdapter(goodsAdapter);
        if (getActivity() != null) {
            // The back button is hidden when the cart is hosted inside MainActivity and shown when
            // it runs in its own activity.
            if (getActivity() instanceof MainActivity) {
                customhead.setLeftVis(false);
            } else {
                customhead.setLeftVis(true);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            resetShopCarState();
        }
    }

    /**
     * Puts the bottom bar back into checkout mode. It then either empties the cart view for a
     * logged-out user or reloads through onRetry, which repeats the lazy-load path.
     */
    private void resetShopCarState() {
        StatusBarUtils.setStatusBar(getActivity());
        customhead.setRightText("整理");
        shopcar_delete.setVisibility(View.GONE);
        shopcar_tocollecte.setVisibility(View.GONE);
        shopcar_ll_sum.setVisibility(View.VISIBLE);
        tv_sure.setVisibility(View.VISIBLE);
        if (!UserManager.isLoggedIn()) {
            goodsAdapter.updateGoods(null);
            customhead.setRightVis(false);
            relative_bottom.setVisibility(View.GONE);
        } else {
            onRetry();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reset runs only when the fragment is visible, so a hidden tab does not reload on
        // resume.
        if (isVisible()) {
            resetShopCarState();
        }
    }

    @Override
    public <T> void onSuccess(T result, int flag) {
        showSuccessPage();
        // Flag 0 carries recommended shops, 1 the cart, 4 a successful checkout request, 5 a
        // successful move to favorites, and 2 only restores checkout mode.
        if (flag == 0) {
            shopInfoList = (List<HomeBean.ShopInfoBean>) result;
            goodsAdapter.updateRecommend(shopInfoList);
        } else if (flag == 1) {
            ShopCarCategoryBean needData = (ShopCarCategoryBean) result;
            List<ShopCarCategoryBean.UseableGoodsVoListBean> needGoodsList = new ArrayList<>();
            if (needData != null) {
                if (!ValidateUtils.isEmptyValue(needData.useableGoodsVoList)) {
                    for (ShopCarCategoryBean.UseableGoodsVoListBean useableGoodsVoListBean : needData.useableGoodsVoList) {
                        // A group that has loose SKUs gets an extra activity entry with
                        // discountActivityId -1 holding them, so the adapter sees every SKU inside
                        // an activity; the group's activityInfoVoList must already be non-null
                        // here.
                        if (!ValidateUtils.isEmptyValue(useableGoodsVoListBean.skuInfoVoList)){
                            ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean listBean = new ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean();
                            listBean.discountActivityId = -1;
                            listBean.skuInfoVoList = useableGoodsVoListBean.skuInfoVoList;
                            useableGoodsVoListBean.activityInfoVoList.add(listBean);
                        }
                    }
                    needGoodsList.addAll(needData.useableGoodsVoList);
                }
                if (!ValidateUtils.isEmptyValue(needData.disabledSkuVoList)) {
                    // Disabled SKUs become one synthetic group with storeId -1 placed last. With
                    // three disabled SKUs, for example, its title reads "失效商品3件".
                    ShopCarCategoryBean.UseableGoodsVoListBean disableGoods = new ShopCarCategoryBean.UseableGoodsVoListBean();
                    disableGoods.storeId = -1;
                    disableGoods.isCanGetCouponFlag = 1;
                    disableGoods.storeName = "失效商品" + needData.disabledSkuVoList.size() + "件";
                    List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> disableList = new ArrayList<>();
                    ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean listBean = new ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean();
                    listBean.discountActivityId = -1;
                    listBean.skuInfoVoList = needData.disabledSkuVoList;
                    disableList.add(listBean);
                    disableGoods.activityInfoVoList = disableList;
                    needGoodsList.add(disableGoods);
                }
            }
            goodsList = needGoodsList;
            goodsAdapter.updateGoods(needGoodsList);
            refreshShopCarView();

            // The stored list is cleared before it is written, so the cache holds only the latest
            // reshaped groups.
            PrefsUtils.clearList("SHOP_CAR");
            PrefsUtils.putList("SHOP_CAR", needGoodsList);

        } else if (flag == 4) {

            Intent intent = new Intent(context, OrderSureActivity.class);
            // The order screen receives the adapter's confirmation list as JSON under "infos",
            // plus flag 0.
            intent.putExtra("infos", GsonUtils.toJson(goodsAdapter.getSureOrderList()));
            intent.putExtra("flag", 0);
            startActivity(intent);

        } else if (flag == 5) {
            // The items now in favorites are removed from the cart using the current checked SKU
            // ids, and the bar returns to checkout mode.
            presenter.deleteSkus(context, goodsAdapter.getCheckedSkuIds());
            ToastUtil.showShortSafe("商品已移入收藏夹");
            customhead.setRightText("整理");
            shopcar_delete.setVisibility(View.GONE);
            shopcar_tocollecte.setVisibility(View.GONE);
            shopcar_ll_sum.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            customhead.setRightText("整理");
            shopcar_delete.setVisibility(View.GONE);
            shopcar_tocollecte.setVisibility(View.GONE);
            shopcar_ll_sum.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible to the user, a logged-out state hides the cart contents, the header
        // action and the bottom bar.
        if (getUserVisibleHint()) {
            StatusBarUtils.setStatusBar(getActivity());
            if (!UserManager.isLoggedIn()) {
                goodsAdapter.updateGoods(null);
                customhead.setRightVis(false);
                relative_bottom.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.shopcar_discDetail)
    public void onViewClicked() {
        // The dialog receives the JSON of this fragment's discountDetail field as it stands at the
        // time of the click.
        DiscountDetailDialog.newInstance(GsonUtils.toJson(discountDetail)).show(getChildFragmentManager());
    }

    @Override
    public void onError(ThdException exception) {
    }

    @Override
    public void onError(ThdException e, int index) {
        // After a failed request, the header action and the bottom bar follow whether any groups
        // are still loaded. The list or the error page is then chosen from the adapter's data.
        if (ValidateUtils.isEmptyValue(goodsList)) {
            customhead.setRightVis(false);
            relative_bottom.setVisibility(View.GONE);
        } else {
            customhead.setRightVis(true);
            relative_bottom.setVisibility(View.VISIBLE);
        }
        CommonUtils.finishRefresh(refreshlayout);
        showListOrError(goodsAdapter.getData());
    }
}
