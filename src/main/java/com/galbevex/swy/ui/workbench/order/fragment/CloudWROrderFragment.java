/*
 * Shows one customer's paged order list under the "待收货" filter in a pull-to-refresh RecyclerView,
 * backed by an OrderPresenter. newInstance stores the customer id, and onBundleReady reads it back
 * and builds the adapter with status 3. onLazyLoad and loadData then request pages with that id.
 * Presenter answers arrive in onResult or onError by numeric type code. Type 7 fills the list, 12
 * to 14 reload from page one, and 15 opens a reason picker that sends a cancellation. A tag "22"
 * bus event carrying "3" also reloads from page one.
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
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.OrderListBean;
import com.galbevex.swy.ui.workbench.order.detail.CloudOrderAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.loadsir.EmptyOrderCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 云工作台订单列表
 */

public class CloudWROrderFragment extends BaseMvpFragment<OrderService.OrderCallback, OrderPresenter> implements OrderService.OrderCallback {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Created in onBundleReady; onResult and onError read the list state through its getData()
     * rather than through orders.
     */
    private CloudOrderAdapter orderAdapter;
    /**
     * Starts empty and is handed to the adapter; later reassignments in onResult never change the
     * list object the adapter was given.
     */
    private List<OrderBean> orders = new ArrayList<>();//订单列表
    /**
     * Passed to the adapter as 3; refreshOrderList reacts to the same value written as the string
     * "3".
     */
    private int orderStatus = 3; //订单状态

    private String customerId;

    /**
     * Create this fragment through this factory, because onBundleReady calls getArguments()
     * without a null check.
     */
    public static CloudWROrderFragment newInstance(String customerId) {
        CloudWROrderFragment fragment = new CloudWROrderFragment();
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setLoadSirOptions(Object... args) {
        // Ignores the arguments it receives and always passes a single true to the base class.
        super.setLoadSirOptions(new Object[]{true});
    }

    @Override
    protected void onLazyLoad() {
        // Resetting to the first page means a retry or bus refresh always starts over.
        pageNum = 1;
        presenter.loadFilteredOrderPage(context, "待收货", pageNum, 2, 1, customerId);
    }

    @Override
    protected void onRetry() {
        showLoading();
        onLazyLoad();
    }


    /**
     * RxBus delivers tag "22" String events here on the main thread. Only "3", matching
     * orderStatus, triggers a reload, and content must not be null because equals is called on it.
     */
    @Subscribe(tags = {@Tag("22")}, thread = EventThread.MAIN_THREAD)
    public void refreshOrderList(String content) {
        if (content.equals("3")) {
            onRetry();
        }
    }

    /**
     * 当Fragment从可见到不可见，或从不可见到可见的时候回调(可以用来感知fragment是否显示)
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Puts up the loading state on every visibility change, whether the fragment is shown or
        // hidden, without starting a request itself.
        showLoading();
    }

    /**
     * 更新UI、配置UI
     */
    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        showLoading();
        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setHasFixedSize(true);
        orderAdapter = new CloudOrderAdapter(context, orders, orderStatus, presenter);
        recyclerView.setAdapter(orderAdapter);

        // A missing "customerId" key gives null, and that null is then passed to every page
        // request.
        customerId = getArguments().getString("customerId");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData2() {
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void loadData(boolean isPull) {
        // Ignores isPull and requests whatever pageNum holds; this class itself only ever sets
        // pageNum, to 1, in onLazyLoad.
        presenter.loadFilteredOrderPage(context, "待收货", pageNum, 2, 1, customerId);
    }


    @Override
    protected boolean isEventBusEnabled() {
        // Reports true to the base class; refreshOrderList only receives bus events while the
        // fragment is registered with RxBus.
        return true;
    }

    @Override
    public <T> void onResult(T data, int type) {
        // Type 7 carries an OrderListBean. Its records go to handleResult, and the empty or
        // content view is then chosen from the adapter's data rather than from the page just
        // received.
        if (type == 7) { //订单列表
            orders = ((OrderListBean) data).records;
            handleResult(orders);

            showListCallback(orderAdapter.getData(), EmptyOrderCallback.class);

        } else if (type == 11) {
            ToastUtil.showShortSafe(((BaseBean) data).msg);
        } else if (type == 12) {
            // Types 12 to 14 each reload from page one before showing their message, so the list
            // is fetched again after the order changed.
            onRetry();
            ToastUtil.showResString(R.string.order_cancel);
        } else if (type == 13) {
            onRetry();
            ToastUtil.showResString(R.string.order_delete);
        } else if (type == 14) {
            onRetry();
            ToastUtil.showResString(R.string.order_sure);
        } else if (type == 15) { //选择原因后提交
            // Unchecked cast, so type 15 must deliver a List<String>. The listener captures this
            // same list, so pos indexes the reasons the dialog showed.
            List<String> reasons = (List<String>) data;
            new ChoiceDialog(context, reasons, new ChoiceDialog.OnChoiceListener() {
                @Override
                public void onChoiceSelected(int pos) {
                    // The order number comes from the static CommonUtils.orderNoToCancel, not from
                    // this fragment, so it has to be set before the reasons arrive.
                    presenter.cancelOrder(context, CommonUtils.orderNoToCancel, reasons.get(pos));
                }
            }).show();
        }

        // Runs after every type, including unrecognised ones, so the refresh indicator stops
        // whatever the result.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e, int reqCode) {
        // Only a failed list request (7) changes the list state: handleResult(true) ends the page
        // load and showListOrError picks the view from the adapter's data. Every error still shows
        // its message.
        if (reqCode == 7) {
            handleResult(true);
            showListOrError(orderAdapter.getData());

        }

        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }
}
