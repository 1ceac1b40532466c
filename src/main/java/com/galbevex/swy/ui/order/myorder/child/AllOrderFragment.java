/*
 * Shows the orders for one tab, status 0 with the label 全部, in a pull-to-refresh RecyclerView.
 * onBundleReady wires the views and the adapter. onLazyLoad or loadData then asks the presenter
 * for a page. The presenter answers through onResult or onError, and the requestType picks the
 * branch. Types 12 to 14 and a bus event on tag "22" carrying "0" each reload page one through
 * onRetry. Type 15 opens a reason dialog whose choice goes back to the presenter.
 */
package com.galbevex.swy.ui.order.myorder.child;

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
import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.order.myorder.OrderListAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.loadsir.EmptyOrderCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

//全部订单
public class AllOrderFragment extends BaseMvpFragment<OrderService.OrderCallback, OrderPresenter> implements OrderService.OrderCallback {


    /**
     * Builds a fragment with no arguments; the tab's fixed status lives in orderStatus instead.
     */
    public static AllOrderFragment newInstance() {
        return new AllOrderFragment();
    }

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Empty list handed to the adapter in onBundleReady. onResult later points this field at the
     * newest records, but the list-or-empty choice reads adapter.getData(), not this field.
     */
    private List<OrderBean> orders = new ArrayList<>();

    private OrderListAdapter adapter;
    /**
     * Status code given to the adapter; refreshOrderList matches the bus payload against the same
     * value as a string, "0".
     */
    private int orderStatus = 0;

    @Override
    protected void setLoadSirOptions(Object... args) {
        // Ignores args and always passes true to the base options.
        super.setLoadSirOptions(true);
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        // Requests the page held in the base class's pageNum; the two trailing 1s are sent
        // unchanged.
        presenter.loadOrderPage(context, "全部", pageNum, 1, 1);
    }

    @Override
    protected void onLazyLoad() {
        // Resets pageNum first, so a later loadData reads 1 rather than a page reached earlier;
        // for example, after reaching page 3, a retry leaves pageNum at 1.
        pageNum = 1;
        presenter.loadOrderPage(context, "全部", 1, 1, 1);
    }

    @Override
    protected void onRetry() {
        // Loading is shown before the request and stays until onResult or onError answers.
        showLoading();
        onLazyLoad();
    }

    @Subscribe(tags = {
            @Tag("22")
    }, thread = EventThread.MAIN_THREAD)
    public void refreshOrderList(String type) {

        // Every tab listens on tag "22" and reloads only for its own status, so "0" reaches this
        // tab and "3" does not; type must be non-null because equals is called on it.
        if (type.equals("0")) {
            onRetry();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Shows loading whether the tab became visible or hidden; this method starts no request
        // itself.
        super.setUserVisibleHint(isVisibleToUser);

        showLoading();
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        showLoading();
        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setHasFixedSize(true);
        // The adapter is built here. onResult and onError call adapter.getData(), so this must
        // run before any result arrives.
        adapter=new OrderListAdapter(context, orders, orderStatus, presenter);
        // The adapter gets a ticker built from this fragment and 1000; the WE, WP and WR tabs bind
        // none.
        adapter.bindTicker(new LifecycleTicker(this, 1000));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public <T> void onResult(T data, int requestType) {
        // Type 7 carries an OrderListBean page; its records go to handleResult, then the list or
        // EmptyOrderCallback state is chosen from the adapter's data.
        if (requestType == 7) {
            OrderListBean bean = (OrderListBean) data;
            orders = bean.records;
            handleResult(orders);
            showListCallback(adapter.getData(), EmptyOrderCallback.class);
        } else if(requestType == 11) {
            // Type 11 only shows the server's BaseBean.msg and leaves the list as it is.
            BaseBean bean = (BaseBean) data;
            ToastUtil.showShortSafe(bean.msg);
        } else if (requestType == 12) {
            // Types 12 to 14 each reload page one before showing their fixed string, so the list
            // is refetched after the action.
            onRetry();
            ToastUtil.showResString(R.string.order_cancel);
        } else if (requestType == 13) {
            onRetry();
            ToastUtil.showResString(R.string.order_delete);
        } else if (requestType == 14) {
            onRetry();
            ToastUtil.showResString(R.string.order_sure);
        } else if (requestType == 15) {
            // Type 15 carries the strings for the dialog. CommonUtils.orderNoToCancel is read when
            // the user picks, not when the dialog opens, so the number stored at that moment is
            // the one sent.
            List<String> reasons = (List<String>) data;
            // The index the dialog returns picks the reason sent to cancelOrder.
            new ChoiceDialog(context, reasons, index -> {
                presenter.cancelOrder(context, CommonUtils.orderNoToCancel, reasons.get(index));
            }).show();
        }
        // Runs after every branch, and also for a requestType none of them match, so the refresh
        // layout is finished whatever the result.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException exception) {

    }

    @Override
    public void onError(ThdException exception, int requestType) {
        // A failed page load still goes through handleResult with true, then shows the list or
        // error state from what the adapter already holds.
        if (requestType == 7) {
            handleResult(true);
            showListOrError(adapter.getData());
        }
        // The exception message is shown for every requestType, including 7.
        ToastUtil.showShortSafe(exception.message);
    }
}
