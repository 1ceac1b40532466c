/*
 * Shows one order's details in a list along with the action buttons for it. initView takes the
 * order number and type from the intent and asks the presenter for the detail. Every presenter
 * reply comes back through onResult, which branches on the method code: the order itself, action
 * confirmations, cancel reasons, the store's chat user and the goods' shipping status. The tapped
 * line item is kept between the tap and the shipping-status reply that decides which after-sale
 * screen opens. RxBus events reload the detail, and finished actions post the order type on tag
 * 22.
 */
package com.galbevex.swy.ui.workbench.order;

import android.content.Intent;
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
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.GoodsIsShip;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.ui.aftersale.AsDetailActivity;
import com.galbevex.swy.ui.aftersale.AsTypeActivity;
import com.galbevex.swy.ui.aftersale.AsWriteActivity;
import com.galbevex.swy.ui.workbench.order.detail.OrderDetailAdapter;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * @describe:订单详情页面
 */
public class CloudOrderDetailActivity extends BaseActivity<OrderService.OrderCallback, OrderPresenter>  implements OrderService.OrderCallback {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.orderdetail_recyclerview)
    RecyclerView recyclerView;
    private OrderDetailAdapter orderDetailAdapter;
    private int orderType;
    private String orderNo;

    @BindView(R.id.orderdetail_bottom)
    View view_bottom;
    @BindView(R.id.order_btm_bt_red)
    TextView tv_red;
    @BindView(R.id.order_btm_bt_ash1)
    TextView tv_ash1;
    @BindView(R.id.order_btm_bt_ash2)
    TextView tv_ash2;
    private OrderBean orderBean;

    private OrderBean.OrderInfo selectedInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);

        // Defaults to 6 when the intent carries no type; orderType is only passed on in the tag 22
        // posts.
        orderType = getIntent().getIntExtra("type", 6);
        orderNo = getIntent().getStringExtra("orderNo");

        orderDetailAdapter = new OrderDetailAdapter(context, new OrderBean());
        recyclerView.setAdapter(orderDetailAdapter);

        loadData();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling before the order arrives is ignored; afterwards dy is summed so the
                // header's colour fades with the total vertical offset.
                if (orderBean != null){
                    mCounter += dy;
                    ScrollFadeHelper.fadeViewOnScrollWithColor(mCounter, recyclerView, customhead,getResources().getColor(R.color.colorPrimary));
                }
            }
        });
        // The status text picks the action. The after-sale request first asks for the item's
        // shipping status, and the reply under method 19 opens the next screen; any other status
        // opens the after-sale detail directly.
        orderDetailAdapter.setItemClickListener((status, info) -> {
            selectedInfo = info;
            if (status.equals("申请售后")) {
                presenter.loadGoodsShipStatus(context, info.orderDetailId);
            }else {
                Intent intent = new Intent(context, AsDetailActivity.class);
                intent.putExtra("orderDetailId",info.orderDetailId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * A new intent for this activity replaces the order number only; orderType keeps its first
     * value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderNo = intent.getStringExtra("orderNo");
        presenter.loadOrderDetail(context,orderNo, true);
    }

    @Override
    protected void loadData() {
        showLoading();
        presenter.loadOrderDetail(context,orderNo, false);
    }

    /**
     * On tag 23 the detail is reloaded and the order type is passed on under tag 22.
     */
    @Subscribe(
            tags = {
                    @Tag("23")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refresh(String type) {
        presenter.loadOrderDetail(context,orderNo, false);
        RxBus.get().post("22","" + orderType);
    }

    @Subscribe(
            tags = {
                    @Tag("31")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refreshAS(String type) {
        presenter.loadOrderDetail(context,orderNo, false);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true, R.id.orderdetail_recyclerview);
    }

    @Override
    public <T> void onResult(T t, int method) {
        // The order reply shows the bottom bar, makes the header transparent, requests the store's
        // chat user and binds the order before the buttons.
        if (method == 8){
            orderBean = (OrderBean) t;
            if (orderBean != null){
                view_bottom.setVisibility(View.VISIBLE);
                customhead.setBackgroundResource(R.color.transparent);
                presenter.loadServiceChat(context, orderBean.storeId, 2);
                orderDetailAdapter.setOrder(orderBean);
                try {
                    // ltype becomes 1 when seller logistics exist with an lType other than 2. Any
                    // exception while reading them, such as a missing
                    // orderLogisticsVoGoodsDetails, sets 0; otherwise the loaded value stays.
                    if (orderBean.orderLogisticsVoGoodsDetails.sellerLogistics != null && orderBean.orderLogisticsVoGoodsDetails.sellerLogistics.lType != 2){
                        orderBean.ltype = 1;
                    }
                } catch (Exception e) {
                    orderBean.ltype = 0;
                    e.printStackTrace();
                }
                OrderHelper.bindOrderButtons(context, presenter, orderBean, tv_red, tv_ash1, tv_ash2);
            }
        }else if (method == 11) {
            BaseBean bean = (BaseBean) t;
            ToastUtil.showShortSafe(bean.msg);
        }else if(method == 12){
            // Cancel, delete and confirm replies each show a toast, post the order type under tag
            // 22 and close the screen.
            ToastUtil.showResString(R.string.order_cancel);
            RxBus.get().post("22","" + orderType);
            finish();
        }else if(method == 13){
            ToastUtil.showResString(R.string.order_delete);
            RxBus.get().post("22","" + orderType);
            finish();
        }else if (method == 14) {
            ToastUtil.showResString(R.string.order_sure);
            RxBus.get().post("22","" + orderType);
            finish();
        }else if (method == 15){
            List<String> list = (List<String>) t;
            // The chosen entry's text is sent as the cancel reason.
            ChoiceDialog dialog = new ChoiceDialog(context, list, index -> {
                presenter.cancelOrder(context,orderNo,list.get(index));
            });
            dialog.show();
        }
        else if (method == 0) {
            ServiceChatBean bean = (ServiceChatBean) t;
            if (bean != null){
                orderDetailAdapter.setChatUser(bean.imUserId,bean.imName);
            }
        }
        else if (method == 19) {
            GoodsIsShip bean = (GoodsIsShip) t;
            if (bean != null){
                // selectedInfo comes from the item tap that started this request; its shipping
                // flag is updated before it is serialised into the next screen's intent.
                selectedInfo.carriedIsShip = bean.goodsIsShi;

                // When goodsIsShi is 2 and ltype is 1 the after-sale type screen opens; any other
                // pair goes straight to the refund-only form.
                if (bean.goodsIsShi == 2 && bean.ltype == 1){
                    Intent intent = new Intent(context, AsTypeActivity.class);
                    intent.putExtra("info",GsonUtils.toJson(selectedInfo));
                    context.startActivity(intent);
                }else {
                    //仅退款
                    Intent intent = new Intent(context, AsWriteActivity.class);
                    intent.putExtra("title","仅退款");
                    intent.putExtra("info",GsonUtils.toJson(selectedInfo));
                    context.startActivity(intent);
                }
            }
        }

        // Runs for every method code, including ones no branch handles.
        showSuccess();
    }

    @Override
    public void onError(ThdException exception, int method) {
        // Only a failed detail load with no order yet shown switches to the error state; a failed
        // reload keeps the old content, and every error shows its message.
        if (method == 8 && orderBean == null){
            showError();
            view_bottom.setVisibility(View.GONE);
            customhead.setBackgroundResource(R.color.colorPrimary);
        }



        ToastUtil.showShortSafe(exception.message);
    }

    @Override
    public void onError(ThdException exception) {
    }

}
