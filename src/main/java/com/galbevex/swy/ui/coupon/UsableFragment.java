/*
 * Lists coupons the user can claim, browse or pick, with the behaviour chosen by the integer type
 * in the fragment's arguments. onCreate parses the arguments for each type. onBundleReady picks
 * GetCouponAdapter (types 0 and 6), OrderSureCouponAdapter (types -1, 5 and 7) or CouponAdapter
 * (all other types). initData2 then either asks the presenter for data or, in the selection modes,
 * shows the coupons that were passed in. onViewInit wires one click handler whose action also
 * depends on the type: toggling choices under a maximum count, claiming a coupon, or opening the
 * place where the coupon can be used. Responses return through onDataLoaded by tag, and the
 * claiming flag blocks clicks until a claim result or error arrives.
 */
package com.galbevex.swy.ui.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.CouponListBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.mvp.bean.ShopDetailBean;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.ui.home.ActivityListActivity;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.ui.shop.GiftShopListActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.EmptyCouponCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class UsableFragment extends BaseMvpFragment<CouponContract.CouponView, CouponPresenter> implements CouponContract.CouponView {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_userCouponInfo)
    TextView tv_userCouponInfo;
    private BaseQuickAdapter adapter;

    private int type;
    private String sourceId;
    private String goodsInfo;
    private CouponShopBean shopCoupons;
    /**
     * Holds the passed-in coupons for the selection modes and the last loaded records otherwise.
     * In types -1, 5 and 7 it is handed to the adapter in initData2.
     */
    private List<CouponShopBean.CouponBean> coupons = new ArrayList<>();
    /**
     * The row touched by the latest click. The tag 1 result and claim errors write it back to the
     * adapter at clickedPosition.
     */
    private CouponShopBean.CouponBean clickedCoupon;
    private int clickedPosition;
    private ShopDetailBean.DiscountDetailInfoVOBean discountInfo;
    /**
     * The cap on chosen coupons in the selection modes, read from the order bean. If parsing fails
     * it stays 0, and then every attempt to choose a new coupon hits the cap and only shows a
     * toast.
     */
    public int maxSelectNum;
    private String couponTypeFilter;
    /**
     * True while a claim request is in flight. Every click is refused with a toast until
     * onDataLoaded tag 1 or onRequestError clears it.
     */
    private boolean claiming = false;
    private String storeId;

    @Override
    protected void loadData(boolean isLoadMore) {
        initData2();
    }

    @Override
    protected void onViewInit() {
        // Reads adapter, so this must run after onBundleReady has assigned it.
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            if (claiming) {
                ToastUtil.showShortSafe("正在领取中,请稍后...");
                return;
            }
            clickedPosition = position;
            // Stored before the switch so that the claim path and its result handler share the
            // same bean and position.
            clickedCoupon = (CouponShopBean.CouponBean) baseAdapter.getData().get(position);
            switch (type) {
                // 实现多选
                case -1:
                case 5:
                case 7: {
                    List<CouponShopBean.CouponBean> list = baseAdapter.getData();
                    CouponShopBean.CouponBean clickedCoupon = list.get(position);
                    List<Integer> storeIds = new ArrayList<>();
                    // 已勾选则取消勾选
                    if (clickedCoupon.isChoose == 1) {
                        // Deselecting first re-enables every coupon. For type -1 it then greys out
                        // every coupon from any store that still has a chosen one. For example, if
                        // chosen coupons remain from stores 3 and 8, all coupons of stores 3 and 8
                        // become unselectable, including the chosen ones.
                        clickedCoupon.isChoose = 0;
                        for (int i = 0; i < list.size(); i++) {
                            CouponShopBean.CouponBean couponBean = list.get(i);
                            if (couponBean.isChoose == 1) {
                                storeIds.add(couponBean.storeId);
                            }
                            couponBean.isSelected = true;
                        }
                        if (type == -1) {
                            for (int i = 0; i < list.size(); i++) {
                                CouponShopBean.CouponBean couponBean = list.get(i);
                                // 如果包含这个商家的优惠券有选择的则把这个商家的优惠券置灰
                                if (storeIds.contains(couponBean.storeId)) {
                                    couponBean.isSelected = false;
                                } else {
                                    // 其他商家的优惠券可以使用
                                    couponBean.isSelected = true;
                                }
                            }
                        }
                    } else {
                        // 当前优惠券不可选，则提示用户先取消选择再操作
                        if (!clickedCoupon.isSelected) {
                            ToastUtil.showShortSafe("请先取消已勾选优惠券再进行选择");
                            return;
                        } else {
                            // Counts the current choices against maxSelectNum. With a cap of 2 and
                            // two coupons already chosen, a third click only shows the toast and
                            // changes nothing.
                            int count = 0;
                            for (int i = 0; i < list.size(); i++) {
                                CouponShopBean.CouponBean couponBean = list.get(i);
                                if (couponBean.isChoose == 1) {
                                    count++;
                                }
                            }
                            if (count >= maxSelectNum) {
                                ToastUtil.showShortSafe("请先取消已勾选优惠券再进行选择");
                            } else {
                                clickedCoupon.isChoose = 1;
                                if (type == -1) {
                                    // After a choice, type -1 greys out every coupon once the cap
                                    // is reached. Below the cap, it greys out each coupon that
                                    // shares a store with a chosen one, so later picks from that
                                    // store are refused.
                                    int sum = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        CouponShopBean.CouponBean couponBean = list.get(i);
                                        if (couponBean.isChoose == 1) {
                                            storeIds.add(couponBean.storeId);
                                            sum++;
                                        }
                                    }
                                    for (int i = 0; i < list.size(); i++) {
                                        CouponShopBean.CouponBean couponBean = list.get(i);
                                        if (sum >= maxSelectNum) {
                                            couponBean.isSelected = false;
                                        } else {
                                            if (storeIds.contains(couponBean.storeId)) {
                                                // 当前已经有相同商家的优惠券被选择了
                                                couponBean.isSelected = false;
                                            } else {
                                                couponBean.isSelected = true;
                                            }
                                        }
                                    }
                                } else {
                                    // Types 5 and 7 apply only the count cap, with no per-store
                                    // rule.
                                    int sum = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        CouponShopBean.CouponBean couponBean = list.get(i);
                                        if (couponBean.isChoose == 1) {
                                            sum++;
                                        }
                                    }

                                    for (CouponShopBean.CouponBean couponBean : list) {
                                        // 判断选择优惠券数量是否已经达到最大可可选择数量
                                        if (sum >= maxSelectNum) {
                                            couponBean.isSelected = false;
                                        } else {
                                            couponBean.isSelected = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Recomputes the summary from scratch after every click. For example, chosen
                    // coupons worth 10 and 5.5 give a count of 2 and a total of 15.5, formatted by
                    // CommonUtils.formatPrice. A total of exactly 0 hides the summary, even when
                    // zero-value coupons are chosen.
                    double totalCouponMoney = 0;
                    int count = 0;
                    for (int i = 0; i < list.size(); i++) {
                        CouponShopBean.CouponBean couponBean = list.get(i);
                        if (couponBean.isChoose == 1) {
                            totalCouponMoney += couponBean.couponValue;
                            count++;
                        }
                    }
                    if (totalCouponMoney == 0) {
                        tv_userCouponInfo.setVisibility(View.GONE);
                    } else {
                        tv_userCouponInfo.setVisibility(View.VISIBLE);
                        tv_userCouponInfo.setText(CommonUtils.colorSpan("使用优惠券" + (count) + "张，共抵扣¥", CommonUtils.formatPrice(totalCouponMoney), "#FF572A"));
                    }
                    // Redraws every row, because one click can change isSelected on all of them.
                    baseAdapter.notifyDataSetChanged();
                    break;
                }
                case 0:
                case 6:
                    // Only isGet 1 or 2 may be claimed. The button stays relabelled and disabled
                    // until the tag 1 result or its error rewrites the row through adapter.setData.
                    if (clickedCoupon.isGet == 1 || clickedCoupon.isGet == 2) {
                        claiming = true;
                        ((TextView) view).setText("领取中");
                        view.setEnabled(false);
                        // Only the coupon code is sent; onDataLoaded applies the outcome under tag
                        // 1.
                        presenter.receiveCoupon(context, clickedCoupon.couponCode);
                    } else {
                        ToastUtil.showShortSafe("已领取过该优惠券");
                    }
                    break;
                case 3:
                    // Coupons of type 5 or 7 with storeId 0 open their own screens behind the
                    // login check, then return before the generic navigation.
                    if (clickedCoupon.couponType == 5 && clickedCoupon.storeId == 0) {
                        CommonUtils.startActivityIfLogin(context, GiftBagZoneActivity.class);
                        return;
                    }
                    if (clickedCoupon.couponType == 7 && clickedCoupon.storeId == 0) {
                        // 跳转页面
                        Intent intent = new Intent(context, GiftShopListActivity.class);
                        intent.putExtra("goodsIds", GsonUtils.toJson(clickedCoupon.couponUseScopeValueList));
                        CommonUtils.startIntentIfLogin(context, intent);
                        return;
                    }

                    // Every other coupon is routed by its jumpType and scope values, with storeId
                    // turned into a string.
                    CouponNavigator.
                            navigate(context, clickedCoupon.jumpType, clickedCoupon.couponUseScopeValueList, clickedCoupon.storeId + "");
                    break;
            }
        });
    }

    /**
     * onCreate reads these back. id becomes sourceId, and giveInfoList is read per type: discount
     * info JSON for type 0, raw goods info for type 6, and order coupon bean JSON for types -1, 5
     * and 7.
     */
    public static UsableFragment newInstance(int type, String couponId, String couponList) {
        UsableFragment fragment = new UsableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", couponId);
        bundle.putString("giveInfoList", couponList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts storeId and couponType for the type 3 query. The id and giveInfoList slots stay unset,
     * so sourceId is null.
     */
    public static UsableFragment newStoreInstance(int type, String storeId, String couponType) {
        UsableFragment fragment = new UsableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("storeId", storeId);
        bundle.putString("couponType", couponType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initData2() {
        // The request modes return at once, and their list state is shown later from onDataLoaded.
        // Only the selection modes reach showListCallback, which also runs when no coupons were
        // passed in. Any other type loads nothing.
        switch (type) {
            case 0:
                presenter.loadShopCoupons(context, sourceId);
                return;
            case 3:
                // Requests status "0" at pageNum, filtered by couponTypeFilter and storeId; both
                // are null unless the type 3 arguments held them.
                presenter.loadCoupons(context, "0", pageNum, couponTypeFilter, storeId);
                return;
            case 6:
                presenter.loadSpuCoupons(context, sourceId, goodsInfo);
                return;
            case -1:
            case 5:
            case 7:
                if (!ValidateUtils.isEmptyValue(coupons)) {
                    // Shows the summary for coupons that arrive already chosen, using the same
                    // rule as the click handler.
                    double totalCouponMoney = 0;
                    int count = 0;

                    for (int i = 0; i < coupons.size(); i++) {
                        CouponShopBean.CouponBean couponBean = coupons.get(i);
                        if (couponBean.isChoose == 1) {
                            totalCouponMoney += couponBean.couponValue;
                            count++;
                        }
                    }
                    if (totalCouponMoney == 0) {
                        tv_userCouponInfo.setVisibility(View.GONE);
                    } else {
                        tv_userCouponInfo.setVisibility(View.VISIBLE);
                        tv_userCouponInfo.setText(CommonUtils.colorSpan("使用优惠券" + (count) + "张，共抵扣¥", CommonUtils.formatPrice(totalCouponMoney), "#FF572A"));
                    }

                    adapter.setNewData(coupons);
                }
                break;
            default:
                return;
        }
        showListCallback(adapter.getData(), EmptyCouponCallback.class);
    }


    @Override
    protected void onRetry() {
        showLoading();
        initData2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            sourceId = bundle.getString("id");
            // Each type reads a different argument. Types not listed here keep only type and
            // sourceId.
            if (type == 0) {
                discountInfo = GsonUtils.fromJson(getArguments().getString("giveInfoList"), ShopDetailBean.DiscountDetailInfoVOBean.class);
            } else if (type == 6) {
                goodsInfo = getArguments().getString("giveInfoList");
            } else if (type == -1) {
                SureOrderCouponBean orderCouponBean = GsonUtils.fromJson(getArguments().getString("giveInfoList"), SureOrderCouponBean.class);
                if (orderCouponBean != null) {
                    maxSelectNum = orderCouponBean.maxSelectNum;
                    // If parsing fails, coupons keeps its empty list and maxSelectNum stays 0.
                    coupons = orderCouponBean.userUsableCouponVos;
                }
            } else if (type == 3) {
                storeId=getArguments().getString("storeId");
                couponTypeFilter=getArguments().getString("couponType");
            } else if (type == 5||type==7) {
                SureOrderCouponBean orderCouponBean = GsonUtils.fromJson(getArguments().getString("giveInfoList"), SureOrderCouponBean.class);
                if (orderCouponBean != null) {
                    maxSelectNum = orderCouponBean.maxSelectNum;
                    coupons = orderCouponBean.userUsableCouponVos;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... options) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        // Only type 3 allows pull-to-refresh.
        refreshLayout.setEnabled(type == 3);
        setupRefreshLayout(refreshLayout, recyclerview);
        if (type == 0 || type == 6) {
            refreshLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            adapter = new GetCouponAdapter(context, presenter, type);
        } else if (type == -1||type==5||type==7) {
            refreshLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
            adapter = new OrderSureCouponAdapter(context, presenter, type);
        } else {
            refreshLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
            adapter = new CouponAdapter(context, presenter, type);
        }
        recyclerview.setAdapter(adapter);
        // A zero change duration removes the crossfade when selection clicks or setData update a
        // row.
        recyclerview.getItemAnimator().setChangeDuration(0L);
        showLoading();
    }

    @Override
    public <T> void onDataLoaded(T data, int tag) {
        // Tag 2 carries a CouponListBean, and tags 0 and 3 carry a CouponShopBean with a rebuilt
        // header. Tag 1 carries the claim result for clickedCoupon.
        switch (tag) {
            case 2:
                CouponListBean listBean = (CouponListBean) data;
                if (listBean != null) {
                    coupons = listBean.records;
                    handleResult(coupons);
                }
                break;
            case 0:
            case 3:
                shopCoupons = (CouponShopBean) data;
                if (shopCoupons != null) {
                    coupons = shopCoupons.couponAppVoList;
                    handleResult(coupons);
                    // Removing first keeps a single header when shop coupons arrive again, for
                    // example after a retry.
                    adapter.removeAllHeaderView();
                    adapter.addHeaderView(createHeaderView(shopCoupons));
                }
                break;
            case 1:
                // A null payload sets isGet to 0, an Integer payload becomes the new isGet, and
                // any other payload leaves it unchanged before the row is rebound.
                if (data == null) {
                    clickedCoupon.isGet = 0;
                } else {
                    if (data instanceof Integer) {
                        clickedCoupon.isGet = (Integer) data;
                    }
                }
                adapter.setData(clickedPosition, clickedCoupon);
                claiming = false;
                break;
        }
        // Runs for every tag, including the claim result, so the empty placeholder follows the
        // adapter's current data.
        showListCallback(adapter.getData(), EmptyCouponCallback.class);
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onRequestError(ThdException e, int tag) {
        // Releases the claim lock and rebinds the clicked row so later clicks are accepted again.
        if (claiming) {
            adapter.setData(clickedPosition, clickedCoupon);
        }
        claiming = false;
        handleResult(true);
        showListOrError(adapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    /**
     * Inflates the coupon header. When discount info was parsed in onCreate, it also inserts a
     * discount row at index 0 of the header's linear layout.
     */
    private View createHeaderView(CouponShopBean datum) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_coupon_head, recyclerview, false);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.coupon_head_linear);
        if (discountInfo != null) {
            View discountView = LayoutInflater.from(context).inflate(R.layout.layout_coupon_head_dis, linearLayout, false);
            TextView discountsType = discountView.findViewById(R.id.discounts_type);
            TextView discountsInfo = discountView.findViewById(R.id.discounts_info);
            // discountType 0 and 1 get their own labels, and any other value gets the third label.
            if (discountInfo.discountType == 0) {
                discountsType.setText("满减");
            } else if (discountInfo.discountType == 1) {
                discountsType.setText("满折");
            } else {
                discountsType.setText("满赠");
            }
            // Tapping the title opens the activity list, with the discount activity id passed as a
            // string.
            discountsInfo.setOnClickListener(view1 -> {
                Intent intent = new Intent(context, ActivityListActivity.class);
                intent.putExtra("discountActivityId", discountInfo.discountActivityId + "");
                context.startActivity(intent);
            });
            discountsInfo.setText(discountInfo.activityTitle);
            linearLayout.addView(discountView, 0);
        }
        return view;
    }

    @Override
    public void onError(ThdException e) {

    }

    /**
     * Returns the adapter's current rows, including the isChoose flags set by clicks. The adapter
     * must already exist.
     */
    public List<CouponShopBean.CouponBean> getCouponList() {
        return adapter.getData();
    }
}
