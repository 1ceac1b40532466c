/*
 * Shows one customer's orders, filtered to the 待发货 status, in a paged pull-to-refresh list that
 * OrderPresenter loads and reports back through OrderCallback. newInstance stores customerId in
 * the arguments, and onBundleReady reads it back and sets up the CloudOrderAdapter over orderList.
 * onLazyLoad resets to page 1, while loadData requests the current pageNum with the same filter.
 * onResult dispatches on requestType: page results go to handleResult, successful order actions
 * trigger a reload, and a list of reasons opens a dialog that submits a cancellation.
 */
package com.galbevex.swy.ui.workbench.order.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.OrderListBean;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.ui.workbench.order.detail.CloudOrderAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.loadsir.EmptyOrderCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class CloudWSOrderFragment extends BaseMvpFragment<OrderService.OrderCallback,
        OrderPresenter> implements OrderService.OrderCallback {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;


    private CloudOrderAdapter adapter;
    private String customerId;
    private List<OrderBean> orderList = new ArrayList<>();

    /**
     * The customer id travels in the arguments Bundle, which Android keeps when the fragment is
     * recreated.
     */
    public static CloudWSOrderFragment newInstance(String customerId) {
        CloudWSOrderFragment fragment = new CloudWSOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customerId",  customerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 子类重写此方法，以修改状态页的选项
     */
    @Override
    protected void setLoadSirOptions(Object... target) {
        // The options passed in are ignored, and true is always passed to the base implementation.
        super.setLoadSirOptions(true);
    }

    /**
     * 刷新数据（子类按需重写）
     */
    @Override
    protected void onLazyLoad() {
        // Paging is reset to 1, and page 1 is requested with the same filter arguments that
        // loadData uses.
        pageNum = 1;
        presenter.loadFilteredOrderPage(context, "待发货", 1, 2, 1, customerId);
    }

    /**
     * This value is passed to the adapter, which forwards it as the type extra when a goods row
     * opens the order details.
     */
    private int orderType = 2;

    @Override
    protected void onRetry() {
        showLoading();
        onLazyLoad();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Only the payload "2" on tag 22 reloads the list. Any other string on that tag is ignored.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("22")})
    public void refreshOrderList(String type) {
        if (type.equals("2")) {
            onRetry();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The loading state is shown on every visibility change, both when the fragment becomes
        // visible and when it is hidden.
        showLoading();
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        showLoading();

        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setHasFixedSize(true);
        // The adapter is built over orderList while that list is still empty, before any page has
        // been requested.
        adapter = new CloudOrderAdapter(context,orderList, orderType, presenter);
        recyclerView.setAdapter(adapter);
        // A fragment created without newInstance has no arguments, so this call would throw
        // NullPointerException.
        customerId = getArguments().getString("customerId");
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
    protected void loadData(boolean isRefresh) {
        // The current pageNum is requested with the same status filter and fixed numeric arguments
        // as onLazyLoad.
        presenter.loadFilteredOrderPage(context, "待发货", pageNum, 2, 1, customerId);

    }

    @Override
    protected void initData2() {

    }

    @Override
    public <T> void onResult(T result, int requestType) {
        // 7: order list, 11: message, 12: cancelled, 13: deleted, 14: receipt confirmed, 15: choices
        if (requestType == 7) {
            OrderListBean orderListBean = (OrderListBean) result;
            // The page records replace the orderList field and go to handleResult. The empty-order
            // view is then chosen from the adapter's data.
            handleResult(orderList = orderListBean.records);
            showListCallback(adapter.getData(), EmptyOrderCallback.class);
        } else if (requestType == 11) {
            BaseBean baseBean = (BaseBean) result;
            ToastUtil.showShortSafe(baseBean.msg);
        } else if (requestType == 12) {
            // After a successful cancel, delete or receipt confirmation, the loading state is
            // shown and the list reloads from page 1 before the toast.
            onRetry();
            ToastUtil.showResString(R.string.order_cancel);
        } else if (requestType == 13) {
            onRetry();
            ToastUtil.showResString(R.string.order_delete);
        } else if (requestType == 14) {
            onRetry();
            ToastUtil.showResString(R.string.order_sure);
        } else if (requestType == 15) {
            List<String> list = (List<String>) result;
            // Picking a reason submits an order cancellation carrying that reason text.
            new ChoiceDialog(context, list, position -> {
                String reason = list.get(position);
                // The order number comes from the shared CommonUtils.orderNoToCancel, so that
                // field must already hold the chosen order when the reasons arrive.
                presenter.cancelOrder(context, CommonUtils.orderNoToCancel, reason);
            }).show();

        }

        // Refresh is finished for every result type, not only for list pages.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException throwable, int requestType) {
        if (requestType == 7) {
            // A failed page load is passed to handleResult as true. showListOrError then works
            // from the adapter's current data.
            handleResult(true);
            showListOrError(adapter.getData());
        }

        // The exception's message is shown as a toast for every failure, whatever the request
        // type.
        ToastUtil.showShortSafe(throwable.message);
    }

    @Override
    public void onError(ThdException throwable) {

    }
}
