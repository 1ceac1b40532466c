/*
 * Shows coupons that cannot be used, in one of two modes picked by the integer type in the
 * fragment's arguments. onCreate reads the type and parses the JSON arguments. onBundleReady binds
 * a CouponAdapter and shows loading. initData2, reached from loadData or onRetry, either asks the
 * presenter for a page of coupons (type 4) or swaps in an OrderSureDisableCouponAdapter and
 * requests the disabled coupons for an order (type 2). Results come back in onDataLoaded by tag,
 * which then shows the list or the empty state and ends any refresh.
 */
package com.galbevex.swy.ui.coupon;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.CouponListBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.mvp.bean.SureOrderListBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.EmptyCouponCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class UnusableFragment extends BaseMvpFragment<CouponContract.CouponView, CouponPresenter> implements CouponContract.CouponView {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Set in onCreate from the arguments. Only 2 and 4 start a request in initData2; any other
     * value loads nothing.
     */
    private int type;
    private BaseQuickAdapter adapter;
    private String couponId;
    /**
     * For type 2, both this and useableCouponQuery come from JSON arguments, and initData2 reads
     * fields from each.
     */
    private SureOrderCouponBean orderCouponBean;
    /**
     * Starts empty. onCreate replaces it when parsing succeeds, and a tag 2 result replaces it
     * with the loaded records.
     */
    private List<CouponShopBean.CouponBean> coupons = new ArrayList<>();
    private SureOrderCouponBean.QueryUseableCouponBean useableCouponQuery;


    @Override
    protected void loadData(boolean isLoadMore) {
        // Ignores isLoadMore, so first loads and later loads both run initData2 with the current
        // pageNum.
        initData2();
    }

    /**
     * For type 2, the id slot carries the JSON of a usable-coupon query and giveInfoList the JSON
     * of an order coupon bean. For other types, id is a plain coupon id and giveInfoList is
     * UseAndUnUseCouponVo JSON.
     */
    public static UnusableFragment newInstance(int type, String couponId, String couponList) {
        UnusableFragment fragment = new UnusableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", couponId);
        bundle.putString("giveInfoList", couponList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData2() {
        switch (type) {
            case 4:
                presenter.loadCoupons(context, "1", pageNum, null, null);
                break;
            case 2:
                // Replaces the CouponAdapter set in onBundleReady, so onDataLoaded and
                // onRequestError then read this adapter's data.
                adapter = new OrderSureDisableCouponAdapter(context);
                recyclerview.setAdapter(adapter);
                // The disable query combines the usable coupon use ids from the order bean, the
                // goods list from the usable query, and the current user id.
                SureOrderCouponBean.QueryDisableCouponBean bean = new SureOrderCouponBean.QueryDisableCouponBean();
                bean.usableCouponUseIds = orderCouponBean.usableUseCouponUseIds;
                bean.goodsDtos = useableCouponQuery.goodsDtos;
                bean.userId = UserManager.getUserId();
                presenter.loadDisableCoupons(context, bean);
                break;
        }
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
            if (type == 2) {
                useableCouponQuery = GsonUtils.fromJson(getArguments().getString("id"), SureOrderCouponBean.QueryUseableCouponBean.class);
                orderCouponBean = GsonUtils.fromJson(getArguments().getString("giveInfoList"), SureOrderCouponBean.class);
                if (orderCouponBean != null) {
                    // Assigned only when parsing yields a bean; otherwise coupons keeps its empty
                    // list.
                    coupons = orderCouponBean.userUsableCouponVos;
                }
            } else {
                couponId = getArguments().getString("id");
                SureOrderListBean.UseAndUnUseCouponVo orderSureCouponList = GsonUtils.fromJson(getArguments().getString("giveInfoList"), SureOrderListBean.UseAndUnUseCouponVo.class);
                if (orderSureCouponList != null) {
                    coupons = orderSureCouponList.unUseableList;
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
        // Ignores the passed options and always forwards true.
        super.setLoadSirOptions(true);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        // Pull-to-refresh is enabled only for type 4, the mode whose request is made with pageNum.
        refreshLayout.setEnabled(type == 4);
        setupRefreshLayout(refreshLayout, recyclerview);
        adapter = new CouponAdapter(context, presenter, type);
        recyclerview.setAdapter(adapter);
        showLoading();
    }

    @Override
    public <T> void onDataLoaded(T data, int tag) {
        switch (tag) {
            case 2:
                // Unchecked cast: a tag 2 result must carry a CouponListBean, or a
                // ClassCastException is thrown.
                CouponListBean listBean = (CouponListBean) data;
                if (listBean != null) {
                    coupons = listBean.records;
                    handleResult(coupons);
                }
                break;
            case 20:
                SureOrderCouponBean sureOrderCouponBean = (SureOrderCouponBean) data;
                if (sureOrderCouponBean != null) {
                    // Splits one response into up to three group beans, in the order combine,
                    // disabled, not started, and skips empty groups. For example, a response
                    // holding only disabled and not-started coupons gives a two-item list.
                    List<SureOrderCouponBean> list = new ArrayList<>();
                    if (!ValidateUtils.isEmptyValue(sureOrderCouponBean.combineOrderCouponVos)) {
                        SureOrderCouponBean combineGroup = new SureOrderCouponBean();
                        combineGroup.combineOrderCouponVos = sureOrderCouponBean.combineOrderCouponVos;
                        list.add(combineGroup);
                    }
                    if (!ValidateUtils.isEmptyValue(sureOrderCouponBean.orderDisableCouponVos)) {
                        SureOrderCouponBean disableGroup = new SureOrderCouponBean();
                        disableGroup.orderDisableCouponVos = sureOrderCouponBean.orderDisableCouponVos;
                        list.add(disableGroup);
                    }
                    if (!ValidateUtils.isEmptyValue(sureOrderCouponBean.unStartCouponVos)) {
                        SureOrderCouponBean unStartGroup = new SureOrderCouponBean();
                        unStartGroup.unStartCouponVos = sureOrderCouponBean.unStartCouponVos;
                        list.add(unStartGroup);
                    }
                    // Each group bean has only one of the three lists set. A response with all
                    // three lists empty gives an empty list, which leads to the empty placeholder
                    // below.
                    adapter.setNewData(list);
                }
                break;
        }
        // Runs for every tag, including tags not handled above, so the empty-coupon placeholder
        // always follows what the adapter now holds.
        showListCallback(adapter.getData(), EmptyCouponCallback.class);
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onRequestError(ThdException e, int tag) {
        handleResult(true);
        showListOrError(adapter.getData());
        // The toast text is the exception's message field, shown after the list or error state has
        // been set.
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }
}
