/*
 * Shows a paged order list under the "全部" filter for one user type, which newInstance stores under
 * "deductionUserType" and onBundleReady reads back. initData2 builds a linear-layout adapter from
 * that user type. onLazyLoad and loadData both request pages through OrderPresenter.loadOrderPage
 * with the current pageNum. Results return through onResult, and failures through the two-argument
 * onError.
 */
package com.galbevex.swy.ui.workbench.order.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.OrderListBean;
import com.galbevex.swy.ui.workbench.order.detail.OrderPushAdapter;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.loadsir.EmptyOrderCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class CloudPushOrderFragment extends BaseMvpFragment<OrderService.OrderCallback,OrderPresenter> implements OrderService.OrderCallback{
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private OrderPushAdapter orderAdapter;
    /**
     * Reassigned to each page's records in onResult; the adapter keeps the list object it was
     * built with.
     */
    private List<OrderBean> orders = new ArrayList<>();//订单列表
    /**
     * Read in onBundleReady, where getInt yields 0 if the key is absent, and passed both to the
     * adapter and to every page request.
     */
    private int userType; //用户类型

    @Override
    protected void setLoadSirOptions(Object... args) {
        super.setLoadSirOptions(new Object[]{true});
    }

    @Override
    protected void loadData(boolean isPull) {
        // Calls the base implementation first, then requests the page held in pageNum with the
        // stored user type; isPull is not used here.
        super.loadData(isPull);
        presenter.loadOrderPage(context,"全部",pageNum,1,userType);
    }

    @Override
    protected void initData2() {
        // Uses userType as it stands when this runs, so the adapter sees the value from the
        // arguments only if onBundleReady has already run.
        orderAdapter = new OrderPushAdapter(context,orders,0,userType);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(orderAdapter);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Set after the base call, so the request always asks for the first page.
        pageNum = 1;
        presenter.loadOrderPage(context,"全部",pageNum,1,userType);
    }
    @Override
    protected void onRetry() {
        showLoading();
        onLazyLoad();
    }


    /**
     * The key written here must match the one read in onBundleReady; the return type is Fragment,
     * so callers need a cast to reach this class.
     */
    public static Fragment newInstance(int pushUserType) {
        Fragment tagFragment = new CloudPushOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("deductionUserType", pushUserType);
        tagFragment.setArguments(bundle);
        return tagFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        setupRefreshLayout(refreshLayout, recyclerView);

        // getArguments() is not null-checked, so the fragment must come from newInstance.
        userType = getArguments().getInt("deductionUserType");
    }


    @Override
    public <T> void onResult(T data, int type) {
        // Only list results are handled here; handleResult ends the refresh and load-more.
        if (type == 7) { //订单列表
            orders = ((OrderListBean) data).records;
            handleResult(orders);
            showListCallback(orderAdapter.getData(), EmptyOrderCallback.class);
        }

    }

    @Override
    public void onError(ThdException e) {

    }

    /**
     * Errors end the refresh, show the error page while the list is empty, and show the message.
     */
    @Override
    public void onError(ThdException e, int reqCode) {
        // Unlike the customer order fragments, this runs for every request code, not only list
        // requests.
        handleResult(true);
        showListOrError(orderAdapter.getData());
        ToastUtil.showShortSafe(e.message);
    }
}
