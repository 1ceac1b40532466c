/*
 * Fragment that lists expired coupons. The type passed to newInstance is kept in the arguments and
 * decides both whether a request is made and the adapter's mode. When the view is ready, the
 * refresh layout and a CouponAdapter are set up and a loading state is shown. initData2 asks the
 * presenter for coupons with status "2". The result comes back through onDataLoaded or
 * onRequestError, which hand it to the base fragment's list handling.
 */
package com.galbevex.swy.ui.coupon;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.CouponListBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.loadsir.EmptyCouponCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class StaleFragment extends BaseMvpFragment<CouponContract.CouponView, CouponPresenter> implements CouponContract.CouponView {

    /**
     * Read from the arguments in onCreate. It must be set before onBundleReady builds the adapter,
     * because the adapter takes it at construction.
     */
    private int type;

    public static StaleFragment newInstance(int type) {
        StaleFragment fragment = new StaleFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData(boolean b) {
        initData2();
    }

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private List<CouponShopBean.CouponBean> coupons = new ArrayList<>();
    private CouponAdapter couponAdapter;

    @Override
    protected void initData2() {
        //0:公用 1：可用   2：不可用  3：待定  4：已使用   5：已过期  6：可领取
        if (type == 5) {
            // Sends the current pageNum, which is kept by the base fragment.
            presenter.loadCoupons(context, "2", pageNum, null, null);
        }
    }

    @Override
    protected void onRetry() {
        showLoading();
        initData2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        super.setLoadSirOptions(true);
    }

    @Override
    public void onError(ThdException thdException) {

    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        setupRefreshLayout(refreshLayout, recyclerview);
        couponAdapter = new CouponAdapter(context, presenter, type);
        recyclerview.setAdapter(couponAdapter);
        showLoading();
    }

    @Override
    public <T> void onDataLoaded(T data, int requestCode) {
        // Only requestCode 2 carries a CouponListBean. A null body skips handleResult, but the
        // empty-state check and the end of the refresh still run.
        if (requestCode == 2) {
            CouponListBean couponBean = (CouponListBean) data;
            if (couponBean != null) {
                coupons = couponBean.records;
                handleResult(coupons);
            }
        }
        // Runs for every request code, so the list or empty view and the refresh indicator are
        // settled after each response.
        showListCallback(couponAdapter.getData(), EmptyCouponCallback.class);
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onRequestError(ThdException e, int requestType) {
        // The failure is passed to the base list handling before the error message is shown as a
        // toast.
        handleResult(true);
        showListOrError(couponAdapter.getData());
        ToastUtil.showShortSafe(e.message);
    }
}
