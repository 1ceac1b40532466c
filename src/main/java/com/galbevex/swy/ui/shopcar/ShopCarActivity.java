/*
 * Shows the shopping cart as a pull-to-refresh list backed by ShopCarAdapter. It first shows the
 * list cached in preferences under "SHOP_CAR", and asks the presenter for a fresh one only when
 * that cache is empty. The presenter answers through onSuccess with a status code that picks the
 * branch to run. RxBus tags "26", "27", "29" and "41" let other screens redraw totals, reload,
 * uncheck or delete. Check state lives in the adapter, and refreshMoney reads it back to redraw
 * the select-all box, the total, the checkout count and the store discount line.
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

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.ShopCarBean;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the screen and as the contract's view, so the presenter made by createPresenter
 * reports back through onSuccess and onError.
 */
public class ShopCarActivity extends BaseActivity<ShopCarContract.ShopCarView, ShopCarPresenter> implements ShopCarContract.ShopCarView {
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

    private ShopCarAdapter adapter;

    /**
     * Replaced, not changed in place, on each cart load; initData hands the cached list to the
     * adapter, and later loads assign a new list here and pass that same list to
     * adapter.updateGoods.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean> goodsList = new ArrayList<>();  // 购物车内容
    private List<HomeBean.ShopInfoBean> shopInfoList = new ArrayList<>();   // 热店内容
    // 满减详情
    private ShopCarBean.DiscountDetailBean discountDetail = new ShopCarBean.DiscountDetailBean();
    /**
     * Mirrors the select-all box; refreshMoney copies it back from the adapter, so single-item
     * checks can turn it on or off.
     */
    private boolean allChecked = false;


    /**
     * An empty string makes refreshMoney skip the single-item redraw and only recompute totals;
     * the header's right button and the bottom bar show only while the cart has entries, and the
     * refresh spinner is stopped.
     */
    private void updateCartViews() {
        refreshMoney("");
        customhead.setRightVis(!ValidateUtils.isEmptyValue(goodsList));
        relative_bottom.setVisibility(ValidateUtils.isEmptyValue(goodsList) ? View.GONE : View.VISIBLE);
        CommonUtils.finishRefresh(refreshlayout);
    }

    @OnClick(R.id.shopcar_allbox)
    public void allSelect() {
        // The box has already flipped itself on click, so the field is flipped and then forced
        // back into the box and the adapter, keeping all three the same.
        allChecked = !allChecked;
        checkBox.setChecked(allChecked);
        adapter.setAllChecked(allChecked);
    }

    @Subscribe(tags = {@Tag("29")}, thread = EventThread.MAIN_THREAD)
    public void delete(String str) {
        // The bus can deliver before both presenter and adapter exist, so the event is dropped
        // then; when it runs, checked items are deleted with no confirmation dialog.
        if (presenter == null || adapter == null) return;
        presenter.deleteSkus(context, adapter.getCheckedSkuIds());
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.shopcar_sure)
    public void goBuy() {
        // With nothing checked the tap ends here with a toast, so the presenter is never asked to
        // settle an empty selection.
        if (adapter == null || adapter.getCheckedCount() <= 0) {
            ToastUtil.showShortSafe("请选择要结算的商品");
            return;
        }
        // The checked lines are read from the adapter only when the callback runs, after the login
        // check passes.
        CommonUtils.checkLoginAndRun(context, adapter.getDefaultTag(),
                s -> presenter.goAccount(context, adapter.getGoAccountList()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // "1" on tag 27 is any non-"0" payload, which refreshList treats as a reload request.
        RxBus.get().post("27", "1");
        RxBus.get().post("27_9", "");
    }

    @OnClick(R.id.shopcar_discDetail)
    public void onViewClicked() {
        DiscountDetailDialog.newInstance(GsonUtils.toJson(discountDetail)).show(getSupportFragmentManager());
    }

    @Subscribe(tags = {@Tag("41")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String str) {
        // Reloads the cart on every event, whatever the payload, unlike tag "27".
        presenter.loadShopCarList(context);
    }

    // 刷新购物车
    @Subscribe(tags = {@Tag("27")}, thread = EventThread.MAIN_THREAD)
    public void refreshList(String str) {
        // Any payload but "0" reloads once a presenter exists, e.g. "1" from onBackPressed; "0",
        // which initData posts on open, only unchecks every item and the select-all box.
        if (!"0".equals(str) && presenter != null) {
            presenter.loadShopCarList(context);
        } else if ("0".equals(str)) {
            checkBox.setChecked(false);
            adapter.setAllChecked(false);
        }
    }

    // 刷新购物车内的金额等
    @Subscribe(tags = {@Tag("26")}, thread = EventThread.MAIN_THREAD)
    public void refreshMoney(String str) {
        // A non-empty payload is read as an adapter position, e.g. "3" redraws item 3 alone before
        // the totals are recomputed.
        if (!ValidateUtils.isEmptyValue(str)) {
            adapter.notifyItemChanged(Integer.valueOf(str));
        }

        allChecked = adapter.isAllChecked();
        checkBox.setChecked(allChecked);
        // result[0] is the total shown and result[1] the store discount, both as text; the check
        // is a string compare, so only the exact text "0" hides the discount line.
        String[] result = adapter.getTotalAmounts();
        tv_money.setText(result[0]);
        // e.g. three checked items label the button 结算(3); none leaves plain 结算.
        if (adapter.getCheckedCount() == 0) {
            tv_sure.setText("结算");
        } else {
            tv_sure.setText("结算(" + adapter.getCheckedCount() + ")");
        }
        if ("0".equals(result[1])) {
            shopcarDiscAll.setVisibility(View.GONE);
        } else {
            shopcarDiscAll.setVisibility(View.VISIBLE);
            shopcarDiscAll.setText("店铺减¥" + result[1]);
        }

    }

    @Override
    protected void setLoadParams(Object... obj) {
        // Passes true and the refresh layout id to the base, whatever arguments the caller gave.
        super.setLoadParams(true, R.id.refreshlayout);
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
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftVis(true);
        // The cached list lets the cart appear at once; only when it is empty does a network load
        // start, and the loading state stays up until onSuccess or onError.
        goodsList = PrefsUtils.getList("SHOP_CAR", new TypeToken<List<ShopCarCategoryBean.UseableGoodsVoListBean>>() {
        }.getType());
        adapter = new ShopCarAdapter(context, goodsList, shopInfoList, presenter, getSupportFragmentManager());
        // Zero change duration keeps notifyItemChanged from refreshMoney from cross-fading the row
        // on each check.
        recyclerview.getItemAnimator().setChangeDuration(0);
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(adapter);

        showLoading();
        if (ValidateUtils.isEmptyValue(goodsList)) {
            presenter.loadShopCarList(context);
        } else {
            showSuccess();
            customhead.setRightVis(!ValidateUtils.isEmptyValue(goodsList));
            relative_bottom.setVisibility(ValidateUtils.isEmptyValue(goodsList) ? View.GONE : View.VISIBLE);
        }

        // Recommended shops are requested on every open, cache or not.
        presenter.loadRecommendShops(context);

        // This "0" also reaches refreshList here, since the adapter now exists, so every check is
        // cleared on open.
        RxBus.get().post("27", "0");
        RxBus.get().post("27_9", "");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    protected void initEvent() {
        customhead.setLeftClickListener((view -> {
            onBackPressed();
        }));
        // The sum panel's visibility is the mode flag: visible means normal mode, so a tap hides
        // total and checkout, shows delete and collect, and labels the button 完成; the next tap
        // reverses each step.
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
            // With nothing checked the tap does nothing; the dialog is dismissed only on confirm,
            // and the delete runs only then.
            if (adapter.getCheckedCount() > 0) {
                new HintDialog2(context, "确定要删除该商品吗?",
                        (dialog, confirm) -> {
                            if (confirm) {
                                presenter.deleteSkus(context, adapter.getCheckedSkuIds());
                                dialog.dismiss();
                            }
                        }).setCancelText("我再想想").emphasizeButtons().show();
            }
        });
        shopcar_tocollecte.setOnClickListener(v -> {
            // Sends checked SPU ids, not the SKU ids used for deleting, with the two 1 arguments
            // as they stand.
            presenter.addFavorites(context, adapter.getCheckedSpuIds(), 1, 1);
        });
        // Load-more is off; a pull reloads both recommended shops and the cart.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadRecommendShops(context);
                presenter.loadShopCarList(context);
            }
        });

    }

    @Override
    public <T> void onSuccess(T data, int status) {
        // Every status clears the loading state first; a status not listed below does nothing
        // more.
        showSuccess();
        if (status == 0) {
            shopInfoList = (List<HomeBean.ShopInfoBean>) data;
            adapter.updateRecommend(shopInfoList);
        } else if (status == 1) {
            // 过滤商品
            ShopCarCategoryBean shopCarCategoryBean = (ShopCarCategoryBean) data;
            List<ShopCarCategoryBean.UseableGoodsVoListBean> useableGoodsVoListBeans=new ArrayList<>();
            // A null response gives an empty cart, which hides the header's right button and the
            // bottom bar.
            if(shopCarCategoryBean!=null){
                if(!ValidateUtils.isEmptyValue(shopCarCategoryBean.useableGoodsVoList)){
                    for(ShopCarCategoryBean.UseableGoodsVoListBean bean:shopCarCategoryBean.useableGoodsVoList){
                        if(!ValidateUtils.isEmptyValue(bean.skuInfoVoList)){
                            ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean tmpInfoVoListBean=new ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean();
                            tmpInfoVoListBean.discountActivityId=-1;
                            tmpInfoVoListBean.skuInfoVoList=bean.skuInfoVoList;
                            bean.activityInfoVoList.add(tmpInfoVoListBean);
                        }
                    }
                    useableGoodsVoListBeans.addAll(shopCarCategoryBean.useableGoodsVoList);
                }
                // Disabled SKUs are grouped as one extra store with storeId -1 added last; e.g.
                // two disabled SKUs give the name 失效商品2件.
                if(!ValidateUtils.isEmptyValue(shopCarCategoryBean.disabledSkuVoList)){
                    ShopCarCategoryBean.UseableGoodsVoListBean disabledStore=new ShopCarCategoryBean.UseableGoodsVoListBean();
                    disabledStore.storeId=-1;
                    disabledStore.isCanGetCouponFlag=1;
                    disabledStore.storeName="失效商品"+shopCarCategoryBean.disabledSkuVoList.size()+"件";
                    disabledStore.skuInfoVoList=shopCarCategoryBean.disabledSkuVoList;
                    useableGoodsVoListBeans.add(disabledStore);
                }
            }
            // The field and adapter must be replaced before updateCartViews, which reads goodsList to
            // decide the header and bottom bar visibility.
            goodsList = useableGoodsVoListBeans;
            adapter.updateGoods(useableGoodsVoListBeans);
            updateCartViews();
            // Cleared and rewritten so the next open shows this grouped list, -1 entries included.
            PrefsUtils.clearList("SHOP_CAR");
            PrefsUtils.putList("SHOP_CAR", useableGoodsVoListBeans);
        } else if (status == 4) {
            // Opens order confirmation with the adapter's order list as JSON and flag 0.
            Intent intent = new Intent(context, OrderSureActivity.class);
            intent.putExtra("infos", GsonUtils.toJson(adapter.getSureOrderList()));
            intent.putExtra("flag", 0);
            startActivity(intent);
        } else if (status == 5) {
            // Deletes the checked SKUs from the cart, then leaves edit mode with the same four
            // view changes as the header toggle.
            presenter.deleteSkus(context, adapter.getCheckedSkuIds());
            ToastUtil.showShortSafe("商品已移入收藏夹");
            customhead.setRightText("整理");
            shopcar_delete.setVisibility(View.GONE);
            shopcar_tocollecte.setVisibility(View.GONE);
            shopcar_ll_sum.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.VISIBLE);
        }else if (status ==2){
            // Only leaves edit mode; the cart list is not touched in this branch.
            customhead.setRightText("整理");
            shopcar_delete.setVisibility(View.GONE);
            shopcar_tocollecte.setVisibility(View.GONE);
            shopcar_ll_sum.setVisibility(View.VISIBLE);
            tv_sure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(ThdException e, int status) {
        // Visibility follows whatever goodsList still holds, so a failed reload keeps showing the
        // previous cart, and the error page appears only when the adapter has no data.
        customhead.setRightVis(!ValidateUtils.isEmptyValue(goodsList));
        relative_bottom.setVisibility(ValidateUtils.isEmptyValue(goodsList) ? View.GONE : View.VISIBLE);
        CommonUtils.finishRefresh(refreshlayout);
        showErrorIfNoData(adapter.getData());
    }

    @Override
    public void onError(ThdException e) {
    }
}
