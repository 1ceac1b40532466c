/*
 * Confirms a gift order. A header row shows the delivery address, a footer row shows the gift item
 * from the launching intent with a message box, and commit submits after the user accepts a notice
 * that gift orders cannot be returned. The address comes from the intent, from RxBus tag "25", or
 * from the first entry of the loaded address list. Form flag 1 submits an activity gift order and
 * flag 2 a gold-egg order; result code 30 opens SuccessActivity.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.CommitOrderSucBean;
import com.galbevex.swy.mvp.bean.SureOrderListBean;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.order.downorder.adapter.BuyGoodsAdapter;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.loadsir.EmptyAddressCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：确认订单页
 */
public class WelfareOrderSureActivity extends BaseActivity<OrderService.OrderCallback, OrderPresenter> implements OrderService.OrderCallback {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.ordersure_recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tv_money;

    /**
     * Both views live in the header built by createHeaderView; setAddress writes to them, so it
     * must not run before that header exists.
     */
    private TextView nameView;
    private TextView addressView;

    private BuyGoodsAdapter adapter;
    private View footerView;

    /**
     * Currently selected address; while it is null, commit only shows a toast.
     */
    private AddressBean address;
    private CommitOrderBean commitOrder;
    private List<SureOrderListBean> sureOrders = new ArrayList<>();
    private CommitOrderSucBean commitResult;

    private WelfareHomeBean.RelGiftGoodVo giftGood;
    /**
     * Buyer message, kept current by the footer's text watcher and sent with the order. It stays
     * empty when no footer is built.
     */
    private String message = "";

    /**
     * Read from the form_flag extra and 0 when absent; only 1 and 2 lead to a submission.
     */
    private int formFlag;
    /**
     * Used only for form flag 2; a null id makes the confirmation do nothing.
     */
    private String goldEggRecordId;

    /**
     * Reads giftGood fields, so it depends on the caller's check that the shop_data extra produced
     * a gift.
     */
    private View createFooterView() {
        footerView = LayoutInflater.from(context).inflate(R.layout.order_sure_footer_welfare, recyclerview, false);

        GlideImageUtils.loadImage((ImageView) footerView.findViewById(R.id.shop_img), giftGood.skuImg);
        ((TextView) footerView.findViewById(R.id.shop_name)).setText(giftGood.giftGoodsName);
        ((TextView) footerView.findViewById(R.id.shop_standard)).setText(giftGood.standardName);
        ((TextView) footerView.findViewById(R.id.buygoods_name)).setText(giftGood.storeName);

        ((EditText) footerView.findViewById(R.id.buygoods_et_msg)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the text on every change, so commit always sends the latest message.
                WelfareOrderSureActivity.this.message = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return footerView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_order_address, recyclerview, false);

        nameView = (TextView) headerView.findViewById(R.id.goods_head_name);
        addressView = (TextView) headerView.findViewById(R.id.goods_head_address);
        View addressLayout = headerView.findViewById(R.id.ordersure_relative_address);
        // Runs once the header views exist, so an address read from the intent appears at once;
        // with a null address, setAddress requests the address list instead.
        setAddress(address);

        // Acts only on ACTION_UP and returns true for every event, so the whole gesture is
        // consumed here and AddressActivity opens with type 1.
        addressLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        startActivity(new Intent(context, AddressActivity.class).putExtra("type",1));
                        break;
                }
                return true;
            }
        });

        return headerView;
    }

    private void loadAddressFromIntent() {
        // When no address is obtained, the list is requested, and onResult later sets its first
        // entry as the address.
        address = GsonUtils.fromJson(getIntent().getStringExtra("address"), AddressBean.class);
        if (address == null) {
            presenter.loadAddressList(context);
        }
    }

    @OnClick(R.id.ordersure_commit)
    public void commit() {
        // ClickThrottle is checked here and again in the confirm callback, so both the tap and the
        // dialog confirmation are rate-limited.
        if (!ClickThrottle.isClickAllowed()) return;

        if (address == null) {
            ToastUtil.showShort("请选择地址");
            return;
        }

        final HintDialog2 hintDialog = new HintDialog2(context, "礼品订单不支持退换货，如有质量问题，请联系客服", new HintDialog2.OnHintConfirmListener() {
            @Override

            public void onConfirm(Dialog dialog, boolean isok) {
                // A declined notice submits nothing.
                if (isok) {
                    if (ClickThrottle.isClickAllowed()) {
                        if (formFlag == 1) {//活动送礼品
                            // The ids become strings by concatenation, for example an
                            // activityGiftId of 12 is sent as "12".
                            presenter.submitActivityGiftOrder(context, giftGood.activityGiftId + "", address.addressId + "", message);
                        }else if(formFlag==2){//金蛋活动
                            if (goldEggRecordId != null) {
                                presenter.submitGoldEggOrder(context, goldEggRecordId, address.addressId + "", message);
                            }
                        }
                    }
                }
            }
        });
        hintDialog.dismissOnSure()
                .show();
    }

    @Subscribe(tags = {@Tag("5_5")}, thread = EventThread.MAIN_THREAD)
    public void deleteAddress(String data) {//删除地址之后刷新地址
        // Clearing the address first keeps commit blocked until the reloaded list supplies a new
        // one.
        address = null;
        presenter.loadAddressList(context);
    }

    @Override
    protected void onReload() {
        presenter.loadAddressList(context);
    }

    /**
     * Called directly and also receives addresses posted on tag "25". A null bean or an addressId
     * of 0 reloads the list instead of displaying anything.
     */
    @Subscribe(tags = {@Tag("25")}, thread = EventThread.MAIN_THREAD)
    public void setAddress(AddressBean bean) {
        if (bean == null || bean.addressId == 0) {
            presenter.loadAddressList(context);
        } else {
            nameView.setText(bean.name + "  " + ValidateUtils.maskMobile(bean.phone));
            addressView.setText(bean.areaName + bean.address);
            // Replaces any empty-address layout shown earlier with the normal content.
            showSuccess();
            this.address = bean;
        }
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores its arguments and places the load and empty layouts over
        // R.id.ordersure_relative.
        super.setLoadParams(true, R.id.ordersure_relative);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this screen into the event bus that the @Subscribe methods rely on.
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered so App.finishAllFinishingActivities, called from SuccessActivity's back
        // handling, closes this screen too.
        App.getInstance().addFinishingActivity(this);

        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());

        commitOrder = new CommitOrderBean();

        // Must run before createHeaderView, so that the header's setAddress call sees an address
        // taken from the intent.
        loadAddressFromIntent();

        final String shopData = getIntent().getStringExtra("shop_data");
        formFlag = getIntent().getIntExtra("form_flag", 0);
        goldEggRecordId = getIntent().getStringExtra("goldEggWinerRecordId");
        if (!ValidateUtils.isEmptyValue(shopData)) {
            giftGood = GsonUtils.fromJson(shopData, WelfareHomeBean.RelGiftGoodVo.class);
        }

        adapter = new BuyGoodsAdapter(context, sureOrders, getSupportFragmentManager());
        // The header goes in before the footer. Nothing in this class adds to sureOrders, so these
        // rows make up the list.
        adapter.addHeaderView(createHeaderView());
        if (giftGood != null) {
            adapter.addFooterView(createFooterView());
        }

        recyclerview.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_ordersure;
    }

    @Override
    public <T> void onResult(T t, int what) {
        // Code 16 carries the address list. Its first entry is used, and an empty list shows
        // EmptyAddressCallback.
        if (what == 16) {//地址列表
            List<AddressBean> addresses = (List<AddressBean>) t;
            if (!ValidateUtils.isEmptyValue(addresses)) {
                setAddress(addresses.get(0));
            } else {
                showCallback(EmptyAddressCallback.class);//没地址，就显示空布局
            }
        } else if (what == 18) {//提交订单
            // Round-trips the result through JSON to turn whatever type the presenter returned
            // into a CommitOrderSucBean.
            commitResult = GsonUtils.fromJson(GsonUtils.toJson(t), CommitOrderSucBean.class);
        } else if (what == 30) {//领取成功
            // This screen stays open after starting SuccessActivity, until App finishes the
            // registered activities.
            startActivity(new Intent(context, SuccessActivity.class));
        }
    }

    @Override
    public void onError(ThdException e, int what) {
        // Both error paths show the exception's message as a short toast.
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }
}
