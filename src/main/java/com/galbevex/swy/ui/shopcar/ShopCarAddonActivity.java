/*
 * Lists the goods of one cart promotion and tells the user how far the cart is from the next
 * discount tier, so that extra goods can be added to reach it. The cart total, the item count and
 * the activity (as JSON) come in through intent extras, and the goods list is paged and sorted
 * through the presenter. Adding a good runs as a chain of presenter callbacks keyed by flag: the
 * spec list (4), then the SKU for the chosen specs (5), then the cart-add result (7). The add
 * result folds the added price and quantity into the stored totals and redraws the tip text.
 */
package com.galbevex.swy.ui.shopcar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.entity.HouseType;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.ShopCarCategoryBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.popup.FilterBarView;
import com.galbevex.swy.popup.HouseTypeView;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.shop.ShopApi;
import com.galbevex.swy.ui.shop.ShopListPresenter;
import com.galbevex.swy.utils.CommonUtils;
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
import java.util.Map;

/**
 * 凑单
 */
public class ShopCarAddonActivity extends BaseActivity<ShopApi.ShopCallback, ShopListPresenter> implements ShopApi.ShopCallback, FilterBarView.OnSortListener {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    @BindView(R.id.tv_money_sum)
    MoneyTextView tv_money_sum;
    @BindView(R.id.tv_tip_text)
    TextView tv_tip_text;
    @BindView(R.id.shoplist_filter)
    LinearLayout filter;
    /**
     * Cart subtotal passed in as the "allPrice" extra; raised by each successful add and used as
     * the base of every threshold calculation in refreshTipText.
     */
    private double totalPrice;
    /**
     * Number of items already in the cart, from the "num" extra; the threshold for piece-count
     * promotions.
     */
    private int cartNum;
    /**
     * Unit price captured when the add icon is tapped; it only enters totalPrice once the flag 7
     * success arrives, and is then reset to zero.
     */
    private double pendingPrice;//将要添加到购物车的商品价格
    private int selectedNum;//将要添加到购物车的商品数量
    /**
     * Set by refreshTipText from activityInfo.discountType and used in the "再买…可享受" prompt.
     */
    private String discountLabel;
    /**
     * Parsed once in initView; the header, the tip text and every goods page request read it, so
     * it must be set before any of them run.
     */
    private ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activityInfo;
    private FilterBarView filterHelper;
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;
    private HouseTypeView skuHelper;
    /**
     * Spec list from the flag 4 result; it is bound to the SKU popup only when it is not null.
     */
    private List<HouseTypeBean> houseTypes;
    private HouseType houseType;
    /**
     * Backing list handed to the adapter when it is built; flag 0 results are pushed through
     * setListData.
     */
    private List<HomeBean.ShopInfoBean> shopInfoList = new ArrayList<>();
    /**
     * Good whose SKU popup is open; set on tap and reused by the spec, SKU and add-cart requests
     * that follow.
     */
    private String spuId;
    /**
     * Sort fields stay null until the filter bar reports a sort; loadGoods passes them as they
     * are.
     */
    private String sortType, sortAsc, categoryName;
    private String remark;

    /**
     * Header above the list that shows the activity title; it is inflated without a parent because
     * the adapter attaches it.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shopcar_addon_head, null);
        ((TextView) view.findViewById(R.id.tv_activity_text)).setText(activityInfo.activityTitle);
        return view;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        initRefreshAndList(refreshlayout, recyclerview);
        // Both extras default to 0, so without them the tips are computed from an empty cart.
        totalPrice = getIntent().getDoubleExtra("allPrice", 0);
        cartNum = getIntent().getIntExtra("num", 0);
        // The activity JSON extra is required, because the header, the page title, the tip text
        // and loadGoods all dereference activityInfo right after this.
        activityInfo = GsonUtils.fromJson(getIntent().getStringExtra("ActivityInfoVoListBean"), ShopCarCategoryBean
                .UseableGoodsVoListBean.ActivityInfoVoListBean.class);
        customhead.setText(activityInfo.activityName);
        // The list and the SKU popup are built before initData, so the first page result has an
        // adapter to fill.
        initRecyclerView();
        initData();
        initFilter();
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Binds one row per good; every branch sets visibility on both sides because rows are
        // recycled.
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_shopcar_addon_list, shopInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                // In BaseViewHolder, setGone(id, true) shows the view and false hides it. Types 1
                // and 2 each get their own badge image, and any other type hides the badge.
                switch (item.marketingActivityType) {
                    case 1:
                        helper.setGone(R.id.item_marketingActivityType, true);
                        GlideImageUtils.loadResourceImage((ImageView) helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_pt_logo);
                        break;
                    case 2:
                        helper.setGone(R.id.item_marketingActivityType, true);
                        GlideImageUtils.loadResourceImage((ImageView) helper.getView(R.id.item_marketingActivityType), R.drawable.icon_item_ms_logo);
                        break;
                    default:
                        helper.setGone(R.id.item_marketingActivityType, false);
                        break;
                }

                // The auth mark shows only for source-authenticated goods, and the sold-out label
                // only when remainRepertory is the string "0".
                helper.setGone(R.id.item_counterfeit_sign_small, item.isSourceAuth());
                GlideImageUtils.loadImage((ImageView) helper.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);

                helper.setVisible(R.id.tv_sellOut, "0".equals(item.remainRepertory));
                GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.shoplist_img), item.cover, R.drawable.img_default);
                helper.setText(R.id.shoplist_title, item.spuName);
                // The subhead view is hidden when the text is empty, but its text is still set.
                helper.setGone(R.id.tv_subhead, !ValidateUtils.isEmptyValue(item.subhead));
                helper.setText(R.id.tv_subhead, item.subhead);
                ((MoneyTextView) helper.getView(R.id.shoplist_money)).setText(CommonUtils.formatPrice(item.price));

                // The plain title is replaced by an indented span whose level depends on which
                // marks are shown: own shop with auth uses level 3, own shop alone uses
                // indentSpan, auth alone uses level 1, and neither keeps the plain name.
                if ("1".equals(item.flagOwnShop)) {
                    helper.setVisible(R.id.ownShop, true);
                    if (item.isSourceAuth()) {
                        helper.setText(R.id.shoplist_title, CommonUtils.indentSpanLevel(ShopCarAddonActivity.this.context, item.spuName, 3));
                    } else {
                        helper.setText(R.id.shoplist_title, CommonUtils.indentSpan(ShopCarAddonActivity.this.context, item.spuName));
                    }
                } else {
                    helper.setVisible(R.id.ownShop, false);
                    if (item.isSourceAuth()) {
                        helper.setText(R.id.shoplist_title, CommonUtils.indentSpanLevel(ShopCarAddonActivity.this.context, item.spuName, 1));
                    } else {
                        helper.setText(R.id.shoplist_title, item.spuName);
                    }
                }

                // The user-discount row shows only when isUseUserDiscount is 1, and its label is
                // 指导价 when discountComputeType is 2, otherwise 折扣价.
                if (item.isUseUserDiscount == 1) {
                    helper.setText(R.id.discountComputeType, item.discountComputeType == 2 ? "指导价" : "折扣价");
                    helper.setGone(R.id.userDiscount, true);
                    helper.setText(R.id.userDiscountStr, item.userDiscountStr);
                } else {
                    helper.setGone(R.id.userDiscount, false);
                }

                // At most one of the gift, discount and reduction tags is shown, matched on
                // discountType "2", "1" or "0"; with no discount info all three are hidden.
                if (!ValidateUtils.isEmptyValue(item.discountDetailInfoVO)) {
                    //2-赠送,1-折扣,0-减价
                    helper.setGone(R.id.gift, "2".equals(item.discountDetailInfoVO.discountType));
                    helper.setGone(R.id.dis, "1".equals(item.discountDetailInfoVO.discountType));
                    helper.setGone(R.id.sub, "0".equals(item.discountDetailInfoVO.discountType));
                } else {
                    helper.setGone(R.id.gift, false);
                    helper.setGone(R.id.dis, false);
                    helper.setGone(R.id.sub, false);
                }
                //添加购物车
                helper.setOnClickListener(R.id.iv_add_shopcar, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // spuId and pendingPrice must be set before addToCart, because the spec
                        // request and the later total update read them.
                        skuHelper.show(0, true, null);
                        spuId = "" + item.spuId;
                        // The price is parsed as a double here and multiplied by the chosen
                        // quantity only after the add succeeds.
                        pendingPrice = Double.valueOf(item.price);
                        addToCart();
                    }
                });
            }
        };
        adapter.addHeaderView(createHeaderView());
        recyclerview.setAdapter(adapter);
        // One SKU popup is shared by all rows and is attached to the detail container.
        skuHelper = new HouseTypeView(context, linear_view);
        skuHelper.updateStock(true, 1);
        skuHelper.setOnAddCartListener((type, num, sumPrice) -> {
            // The add is sent only when the listener reports a sumPrice of 0. The chosen quantity
            // is kept so that the flag 7 result can add it to cartNum.
            if (sumPrice == 0) {
                selectedNum = num;
                presenter.addCart(context, type.skuId, spuId, num);
            }
        });
        // Draws the initial tip from the totals that came in the intent.
        refreshTipText();
    }

    private void initFilter() {
        filterHelper = new FilterBarView(context, filter, true);
        filterHelper.setOnSortListener(this);
    }

    /**
     * 刷新提示信息
     */
    @SuppressLint("SetTextI18n")
    private void refreshTipText() {
        //当前购物车商品的总价
        tv_money_sum.setText(CommonUtils.formatPrice(totalPrice));

        // Builds the prompt from the activity's settingList by walking every tier in order, with
        // later writes replacing earlier ones. For example, with amount tiers at 100 and 200 in
        // stepped mode and a total of 150, tier 1 first writes a "再买" prompt. Because 150 ≥ 100
        // and a next tier exists, that prompt is replaced with "再买¥50" toward tier 200, and tier
        // 200 writes nothing.
        switch (activityInfo.discountType) {
            //0-满减;1-满折;2-满赠
            case 0:
                discountLabel = "满减";
                break;
            case 1:
                discountLabel = "满折";
                break;
            default:
                discountLabel = "满赠";
                break;
        }

        List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean> settingList =
                activityInfo.settingList;
        // With no tiers only the total and the label are updated, and the tip text keeps whatever
        // it showed before.
        if (ValidateUtils.isEmptyValue(settingList)) {
            return;
        }

        // Each discountValue is formatted once per tier and reused in the messages below.
        for (int i = 0; i < settingList.size(); i++) {
            String discountValue = CommonUtils.formatPrice(settingList.get(i).discountValue);
            //0-金额 1- 件数
            if (0 == activityInfo.conditionType) {//满X元优惠
                // The level 1 tier writes the starting prompt; it stays only if no tier's
                // threshold has been reached.
                if (1 == settingList.get(i).discountLevel) {
                    String needPrice = CommonUtils.formatPrice(settingList.get(i).discountAmountCondition - totalPrice);
                    tv_tip_text.setText("再买 ¥" + needPrice + "，可享受" + discountLabel + "优惠");
                }
                // Amount-based tiers write nothing until the cart total reaches their condition.
                if (totalPrice >= settingList.get(i).discountAmountCondition) {
                    //0-阶梯，1-循环
                    if (1 == activityInfo.calcType) {
                        // In loop mode the discount repeats once per full multiple of the
                        // condition, capped at maxLoopTimes. For example, with total 250,
                        // condition 100, value 10 and a cap of 5: x = 2, already 200 spent and 20
                        // off, and the next step needs 300 − 250 = 50 more for 30 off. Only
                        // discount types 0 and 2 write a message here.
                        int x = (int) (totalPrice / settingList.get(i).discountAmountCondition);
                        if (x > 0) {
                            //达到最大循环次数
                            if (x > settingList.get(i).maxLoopTimes) {
                                x = settingList.get(i).maxLoopTimes;
                            }
                            //当前累计已减的金额
                            double oldDiscountPrice = x * settingList.get(i).discountValue;
                            //当前金额
                            double oldPrice = x * settingList.get(i).discountAmountCondition;
                            //达到最大循环次数
                            if (x >= settingList.get(i).maxLoopTimes) {
                                //满减
                                if (0 == activityInfo.discountType) {
                                    tv_tip_text.setText("已减 ¥" + CommonUtils.formatPrice(oldDiscountPrice));
                                } else if (2 == activityInfo.discountType) {
                                    tv_tip_text.setText("已得相应赠品");
                                }
                            } else {
                                //当前循环所累计的金额
                                double total = (x + 1) * settingList.get(i).discountValue;
                                //再买多少钱
                                double needPrice = (x + 1) * settingList.get(i).discountAmountCondition - totalPrice;
                                //满减
                                if (0 == activityInfo.discountType) {
                                    tv_tip_text.setText("已满 ¥" + CommonUtils.formatPrice(oldPrice) + "，再买¥" + CommonUtils.formatPrice(needPrice) + "，可减¥" + CommonUtils.formatPrice(total));
                                } else if (2 == activityInfo.discountType) {
                                    tv_tip_text.setText("已得相应赠品，再买¥" + CommonUtils.formatPrice(needPrice) + "，可得相应赠品");
                                }
                            }
                        }
                    } else {
                        //阶梯
                        //如果大于当前等级的值并且有下一等级
                        if (i < settingList.size() - 1) {
                            // In stepped mode the distance is measured to the next tier's
                            // condition; the last tier only reports what it already grants.
                            String needPrice = CommonUtils.formatPrice(settingList.get(i + 1).discountAmountCondition - totalPrice);
                            //满减
                            if (0 == activityInfo.discountType) {
                                tv_tip_text.setText("已减 ¥" + CommonUtils.formatPrice(discountValue) + "，再买¥" + needPrice + "，可减¥" + CommonUtils.formatPrice(settingList.get(i + 1).discountValue));
                            } else if (1 == activityInfo.discountType) {//满折
                                // Percentage-off values are divided by ten for display, so a
                                // stored 85 shows as 8.5折.
                                String currentDiscount = CommonUtils.trimZeros(Double.valueOf(discountValue) / 10);
                                String next = CommonUtils.trimZeros(settingList.get(i + 1).discountValue / 10);
                                tv_tip_text.setText("已打 " + currentDiscount + "折，再买¥" + needPrice + "，可打" + next + "折");
                            } else {//满赠
                                tv_tip_text.setText("已得相应赠品，再买¥" + needPrice + "，可得相应赠品");
                            }
                        } else {
                            //满减
                            if (0 == activityInfo.discountType) {
                                tv_tip_text.setText("已减 ¥" + CommonUtils.formatPrice(discountValue));
                            } else if (1 == activityInfo.discountType) {//满折
                                String currentDiscount = CommonUtils.trimZeros(Double.valueOf(discountValue) / 10);
                                tv_tip_text.setText("已打 " + currentDiscount + "折");
                            } else {//满赠
                                tv_tip_text.setText("已得相应赠品");
                            }
                        }
                    }
                }

            } else {//满X件优惠
                // Piece-count promotions mirror the amount logic, using cartNum and
                // discountNumberCondition.
                if (1 == settingList.get(i).discountLevel) {
                    int needNum = settingList.get(i).discountNumberCondition - cartNum;
                    tv_tip_text.setText("再买 " + needNum + "件，可享受" + discountLabel + "优惠");
                }

                if (1 == activityInfo.calcType) {
                    // This branch needs no reached-condition check, because x is 0 below the
                    // condition and nothing is written. For example, with 5 items, a condition of
                    // 2 and a cap of 3: x = 2, and 3 × 2 − 5 = 1 more item reaches the next step.
                    int x = (int) ((double) cartNum / settingList.get(i).discountNumberCondition);
                    if (x > 0) {
                        //达到最大循环次数
                        if (x > settingList.get(i).maxLoopTimes) {
                            x = settingList.get(i).maxLoopTimes;
                        }
                        //当前累计已减的金额
                        String oldPrice = CommonUtils.formatPrice(x * settingList.get(i).discountValue);
                        //达到最大循环次数
                        if (x >= settingList.get(i).maxLoopTimes) {
                            //满减
                            if (0 == activityInfo.discountType) {
                                tv_tip_text.setText("已减 ¥" + oldPrice);
                            } else if (2 == activityInfo.discountType) {
                                tv_tip_text.setText("已得相应赠品");
                            }
                        } else {
                            //当前循环所累计的金额
                            double total = (x + 1) * settingList.get(i).discountValue;
                            //再买多少件
                            String need = CommonUtils.trimZeros(
                                    (double) ((x + 1) * settingList.get(i).discountNumberCondition - cartNum));
                            //满减
                            if (0 == activityInfo.discountType) {
                                tv_tip_text.setText("已减 ¥" + oldPrice + "，再买" + need + "件，可减¥" + CommonUtils.formatPrice(total));
                            } else if (2 == activityInfo.discountType) {
                                tv_tip_text.setText("已得相应赠品，再买" + need + "件，可得相应赠品");
                            }
                        }
                    }
                } else {
                    // A stepped tier counts only when cartNum has reached its condition; the gap
                    // to the next tier is a whole number of items.
                    if (cartNum >= settingList.get(i).discountNumberCondition) {
                        if (i < settingList.size() - 1) {
                            int needNum = settingList.get(i + 1).discountNumberCondition - cartNum;
                            //满减
                            if (0 == activityInfo.discountType) {
                                tv_tip_text.setText("已减 ¥" + CommonUtils.formatPrice(discountValue) + "，再买" + needNum + "件，可减¥" + CommonUtils.formatPrice
                                        (settingList.get(i + 1).discountValue));
                            } else if (1 == activityInfo.discountType) {//满折
                                String currentDiscount = CommonUtils.trimZeros(Double.valueOf(discountValue) / 10);
                                String next = CommonUtils.trimZeros(settingList.get(i + 1).discountValue / 10);
                                tv_tip_text.setText("已打 " + currentDiscount + "折，再买" + needNum + "件，可打" + next + "折");
                            } else {//满赠
                                tv_tip_text.setText("已得相应赠品，再买" + needNum + "件，可得相应赠品");
                            }
                        } else {
                            //满减
                            if (0 == activityInfo.discountType) {
                                tv_tip_text.setText("已减 ¥" + CommonUtils.formatPrice(discountValue));
                            } else if (1 == activityInfo.discountType) {//满折
                                String currentDiscount = CommonUtils.trimZeros(Double.valueOf(discountValue) / 10);
                                tv_tip_text.setText("已打 " + currentDiscount + "折");
                            } else {//满赠
                                tv_tip_text.setText("已得相应赠品");
                            }
                        }
                    }
                }

            }

        }

    }

    @Override
    protected void initEvent() {
        // The click position indexes the adapter data to find the good to open in the goods detail
        // page.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsJumpUtils.openGoodsDetail(context, "" + ShopCarAddonActivity.this.adapter.getData().get(position).spuId, null);
            }
        });
    }

    @Override
    protected void initData() {
        // The loading state is shown before the first page request; later refreshes go through
        // loadData without it.
        showLoading();
        loadGoods();
    }

    @OnClick({R.id.to_shopcar})
    public void shopcar(View view) {
        switch (view.getId()) {
            case R.id.to_shopcar:
                // An RxBus event is posted before MainActivity is opened and this screen is
                // closed.
                RxBus.get().post("1", "3");
                startActivity(new Intent(context, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData(boolean showLoading) {
        // Refresh and load-more use the page index kept by the base activity.
        loadGoods();
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcar_addon;
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Any params passed in are ignored, and the base class always gets true and the refresh
        // layout id.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    private void addToCart() {
        // Step one of the add chain; its result comes back as flag 4.
        presenter.loadHouseTypesBySpuId(context, spuId);
    }

    private void loadGoods() {
        // Requests the current page of goods for this activity with the chosen sort, an empty
        // keyword and an empty filter list; the result arrives as flag 0.
        presenter.loadActivityGoodsPage(false, context, pageIndex, "",
                sortType, sortAsc, new ArrayList<>(),activityInfo.discountActivityId);
    }

    @Override
    public void onSort(Map<String, Object> map) {
        showLoading();
        // A new sort restarts paging from page 1 and re-enables load-more.
        refreshlayout.setEnableLoadMore(true);
        pageIndex = 1;
        sortAsc = (String) map.get("isAsc");
        sortType = (String) map.get("sortType");
        loadGoods();
    }

    @Override
    public <T> void onSuccess(T result, int flag) {
        // Flag 0 is a goods page; the empty view is shown if the adapter holds no data afterwards.
        if (flag == 0) {
            List<HomeBean.ShopInfoBean> l = ((ShopListBean) result).records;
            shopInfoList = l;
            setListData(l);
            showEmptyIfNoData(adapter.getData());
        } else if (flag == 4) {
            houseTypes = (List<HouseTypeBean>) result;
            if (houseTypes != null) {
                skuHelper.bindSpecList(houseTypes);
            }
            // The SKU for the current selection is requested right after the specs are bound, and
            // again each time the confirm listener reports true; each answer arrives as flag 5.
            presenter.loadHouseTypeByStandard(context, spuId, skuHelper.getSelectedIds());
            skuHelper.setOnConfirmListener((type, i, b) -> {
                if (b) {
                    presenter.loadHouseTypeByStandard(context, spuId, skuHelper.getSelectedIds());
                }
            });
        } else if (flag == 5) {
            // The SKU for the selected specs is bound to the popup, and the popup then fires the
            // add-cart listener.
            houseType = (HouseType) result;
            skuHelper.bindHouseType(houseType);
        } else if (flag == 7) {
            ToastUtil.showShortSafe("加入购物车成功");
            skuHelper.hide();
            RxBus.get().post("27", "");
            RxBus.get().post("27_9", "");
            // The totals are updated locally instead of reloaded. For example, a total of 80 plus
            // two items at 15 gives 110, and pendingPrice and selectedNum are then cleared for the
            // next add.
            totalPrice = totalPrice + pendingPrice * selectedNum;
            cartNum = cartNum + selectedNum;
            pendingPrice = 0;
            selectedNum = 0;
            refreshTipText();
        }
        // Ends any refresh or load-more animation whatever the flag was.
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public void onFailure(ThdException e, int flag) {
        // Only a failed goods page is handled here: it updates the load params, shows the error
        // view if the list is empty, and shows the message in a toast.
        if (flag == 0) {
            setLoadParams(true);
            showErrorIfNoData(adapter.getData());
            ToastUtil.showShortSafe(e.message);
        }
    }

    @Override
    public void onError(ThdException e) {

    }

}
