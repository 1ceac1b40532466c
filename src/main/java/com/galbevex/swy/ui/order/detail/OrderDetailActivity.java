/*
 * Shows one order named by the "orderNo" extra and fetches it again on a new intent or on bus
 * events tagged "23" and "31". Every presenter reply arrives in onResult or onError with a
 * dataType code. A detail reply (code 8) stores the order and fills the adapter and bottom
 * buttons. It then requests the store's chat user and, when both ids are positive, group-booking
 * data, and both replies are handed to the adapter. Adapter actions either start an after-sale
 * status lookup, whose reply picks the next screen, or open the after-sale detail page. Cancel,
 * delete and confirm replies post tag "22" and close the screen.
 */
package com.galbevex.swy.ui.order.detail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.order.OrderHelper;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.GoodsIsShip;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.ui.aftersale.AsDetailActivity;
import com.galbevex.swy.ui.aftersale.AsTypeActivity;
import com.galbevex.swy.ui.aftersale.AsWriteActivity;
import com.galbevex.swy.ui.order.detail.adapter.OrderDetailAdapter;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderService.OrderCallback, OrderPresenter> implements OrderService.OrderCallback {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.orderdetail_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.orderdetail_bottom)
    View view_bottom;

    private OrderDetailAdapter adapter;

    /**
     * Stays null until the first non-null detail reply; the scroll listener and onError both test
     * it to tell whether anything has loaded yet.
     */
    private OrderBean order;

    @BindView(R.id.order_btm_bt_red)
    TextView tv_red;
    @BindView(R.id.order_btm_bt_ash1)
    TextView tv_ash1;
    @BindView(R.id.order_btm_bt_ash2)
    TextView tv_ash2;

    /**
     * Read from the "type" extra with 6 as the default, and used only as the string payload of
     * "22" posts.
     */
    private int orderType;
    private String orderNo;
    /**
     * Set by every adapter action, so the status reply (code 19) updates and forwards the row that
     * was tapped.
     */
    private OrderBean.OrderInfo selectedOrderItem;

    private int primaryColor;

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);


        orderType = getIntent().getIntExtra("type", 6);
        orderNo = getIntent().getStringExtra("orderNo");
        // The adapter starts with an empty OrderBean so the list can attach before the network
        // reply arrives.
        adapter = new OrderDetailAdapter(context, new OrderBean());
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    protected void initEvent() {
        //头部处理
        customhead.setLeftClickListener(v -> finish());

        primaryColor = getResources().getColor(R.color.colorPrimary);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView2, int dx, int dy) {
                // Offsets add up only after an order has loaded. scrollOffset is the running vertical
                // offset that drives the header fade.
                if (order != null) {
                    scrollOffset += dy;
                    ScrollFadeHelper.fadeViewOnScrollWithColor(scrollOffset, recyclerView2, customhead, primaryColor);
                }
            }
        });
        adapter.setClickListener((actionName, data) -> {

            selectedOrderItem = data;
            if (actionName.equals("申请售后")) {
                // Allowance use combined with more than one goods item makes the user confirm a
                // hint first. For example, "5.00" with two items shows the dialog, while "0", or
                // any amount with one item, goes straight to the lookup. The amount must be a
                // numeric string for parseDouble.
                if (Double.parseDouble(order.usedDeductedAllowanceAmount) > 0 && order.orderLogisticsVoGoodsDetails.goodsDetailsVoList.size() > 1) {
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_allowance_aftersale_hint, null);
                    view.findViewById(R.id.sure).setOnClickListener(v -> {
                        presenter.loadGoodsShipStatus(context, data.orderDetailId);
                        dialog.dismiss();
                    });
                    view.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
                    // The dialog is stored in the field, so the sure and cancel handlers, which
                    // were created before it, dismiss this instance when tapped.
                    dialog = new ChoiceDialog(context, false, view);
                    dialog.show();
                } else {
                    presenter.loadGoodsShipStatus(context, data.orderDetailId);
                }
            } else {
                // Any action name other than "申请售后" opens the after-sale detail page for the row's
                // orderDetailId.
                Intent intent = new Intent(context, AsDetailActivity.class);
                intent.putExtra("orderDetailId", data.orderDetailId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter cancels its group countdown.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike loadData and both bus handlers, this reload passes true as its third argument.
        orderNo = intent.getStringExtra("orderNo");
        presenter.loadOrderDetail(context, orderNo, true);
    }

    /**
     * 获取数据
     */
    @Override
    protected void loadData() {
        // The loading state started here ends with showSuccess at the end of onResult or with
        // showError in onError.
        showLoading();
        presenter.loadOrderDetail(context, orderNo, false);
    }

    @Subscribe(tags = {@Tag("23")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String str) {
        presenter.loadOrderDetail(context, orderNo, false);
        // After requesting the reload, tag "22" is posted with orderType as its string payload.
        RxBus.get().post("22", orderType + "");
    }

    @Subscribe(tags = {@Tag("31")}, thread = EventThread.MAIN_THREAD)
    public void refreshAS(String str) {
        presenter.loadOrderDetail(context, orderNo, false);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the given params and always passes true and the recycler view id to the base
        // class.
        super.setLoadParams(true, R.id.orderdetail_recyclerview);
    }

    private ChoiceDialog dialog;

    @Override
    public <T> void onResult(T data, int dataType) {
        //订单详情
        if (dataType == 8) {
            // A reply replaces the held order; a null reply leaves the bottom bar and header
            // unchanged but still reaches showSuccess.
            order = (OrderBean) data;
            if (order != null) {
                view_bottom.setVisibility(View.VISIBLE);
                customhead.setBackgroundResource(R.color.transparent);
                // The chat user reply comes back as code 0 and the group-booking reply as code 3;
                // both are handled further down.
                presenter.loadServiceChat(context, order.storeId, 2);
                if(order.marketingActivityId > 0 && order.groupBookingId > 0)
                    presenter.loadGroupBookingAttend(context, order.marketingActivityId, order.groupBookingId);
                if (this.order.activityOperateType == 1 || this.order.activityOperateType == 2 || this.order.activityOperateType == 3)
                    this.primaryColor = context.getResources().getColor(R.color.colorPrimary);

                adapter.setOrder(order);

                // If sellerLogistics is present and its lType is not 2, ltype becomes 1; if
                // reading the nested objects throws, for example when orderLogisticsVoGoodsDetails
                // is null, ltype becomes 0; otherwise ltype keeps its received value.
                try {
                    if (order.orderLogisticsVoGoodsDetails.sellerLogistics != null && order.orderLogisticsVoGoodsDetails.sellerLogistics.lType != 2)
                        order.ltype = 1;
                } catch (Exception e) {
                    order.ltype = 0;
                    e.printStackTrace();
                }

                // Runs after ltype has been settled and receives this same order object.
                OrderHelper.bindOrderButtons(context, presenter, order, tv_red, tv_ash1, tv_ash2);
            }
        } else if (dataType == 11) {
            ToastUtil.showShortSafe(((BaseBean) data).msg);
        } else if (dataType == 12) {
            //取消订单
            ToastUtil.showResString(R.string.order_cancel);
            // Cancel, delete and confirm all post tag "22" with orderType before closing this
            // screen.
            RxBus.get().post("22", orderType + "");
            finish();
        } else if (dataType == 13) {
            //删除订单
            ToastUtil.showResString(R.string.order_delete);
            RxBus.get().post("22", orderType + "");
            finish();
        } else if (dataType == 14) {
            //确认收货
            ToastUtil.showResString(R.string.order_sure);
            RxBus.get().post("22", orderType + "");
            finish();
        } else if (dataType == 15) {
            // The reply carries the reasons as plain strings, and the chosen string is sent with
            // the current orderNo.
            final List<String> list = (List<String>) data;
            // The chosen index i picks the cancel reason from the same list that is shown.
            new ChoiceDialog(context, list, i -> presenter.cancelOrder(context, orderNo, list.get(i))).show();

        } else if (dataType == 0) {
            ServiceChatBean bean = (ServiceChatBean) data;
            if (bean != null)
                adapter.setChatUser(bean.imUserId, bean.imName);
        } else if(dataType == 19){
            //查询商品售后状态

            GoodsIsShip goodsIsShip = (GoodsIsShip) data;
            if (goodsIsShip != null) {
                // The lookup result is stored on the selected row before the row is serialized
                // into the intent extra, so the next screen receives it.
                selectedOrderItem.carriedIsShip = goodsIsShip.goodsIsShi;

                // Only carriedIsShip 2 together with a reply ltype of 1 opens the type chooser.
                // For example, 2 with 0, or 1 with 1, goes straight to the refund form titled
                // "仅退款".
                if (selectedOrderItem.carriedIsShip == 2 && goodsIsShip.ltype == 1) {
                    //跳转至售后类型选择页
                    Intent intent = new Intent(context, AsTypeActivity.class);
                    intent.putExtra("info", GsonUtils.toJson(selectedOrderItem));
                    context.startActivity(intent);
                } else {
                    //直接跳转至填写退款页
                    Intent intent = new Intent(context, AsWriteActivity.class);
                    intent.putExtra("title", "仅退款");
                    intent.putExtra("info", GsonUtils.toJson(selectedOrderItem));
                    context.startActivity(intent);
                }
            }
        } else if(dataType == 3){
            //拼团参团信息
            adapter.setGroupBooking((PTAttendGroupBookingBean)data);
        }
        // Reached for every dataType, including codes without a branch, so any reply clears the
        // loading state.
        showSuccess();
    }

    @Override
    public void onError(ThdException e, int dataType) {
        // A failed detail load shows the error state only while nothing has loaded; a failed
        // refresh keeps the old order on screen. Every error still shows its message as a toast.
        if (dataType == 8 && order==null) {
            showError();
            view_bottom.setVisibility(View.GONE);
            customhead.setBackgroundResource(R.color.colorPrimary);
        }

        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {


    }

    /**
     * Sums each dy once an order has loaded and is never reset, so reloading through onNewIntent
     * keeps the earlier offset.
     */
    private int scrollOffset;


    /**
     * 是否使用eventbus
     */
    @Override
    protected boolean useEventBus() {
        // Returning true tells the base activity to use the event bus; the two @Subscribe handlers
        // above rely on it.
        return true;
    }
}
