/*
 * Order confirmation screen for buying integral-mall goods. initData reads the "infos" and
 * "address" extras and builds a list with an address header, one goods row and a footer. Presenter
 * results arrive in onResult, keyed by code: 16 is the address list, 17 is the priced goods
 * preview and 18 is the committed order. Result 17 rebuilds the footer and runs calculatePrice,
 * which splits the amount due between balance and cash. commit sends orderBean, and result 18
 * hands off to openPayment. Picking an address again, directly or through RxBus tag "25", reloads
 * the preview and recomputes the split.
 */
package com.galbevex.swy.ui.order.downorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.adapter.HeaderFooterAdapter;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.order.OrderService;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.CommitOrderSucBean;
import com.galbevex.swy.mvp.bean.IntegralMallCrimOrderBean;
import com.galbevex.swy.mvp.bean.SureOrderBean;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.ui.mine.address.AddressActivity;
import com.galbevex.swy.ui.order.downorder.adapter.BuyGoodsAdapter2;
import com.galbevex.swy.ui.pay.PayActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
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
 * Acts as its own OrderCallback, so every presenter request made here reports back through
 * onResult or onError on this activity.
 */
public class IntegralGoodOrderSureActivity extends BaseActivity<OrderService.OrderCallback, OrderPresenter> implements OrderService.OrderCallback {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.ordersure_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tv_money;

    private BuyGoodsAdapter2 mAdapter;
    private List<IntegralMallCrimOrderBean> goodlist = new ArrayList<>();
    private HeaderFooterAdapter mHeaderFooterAdapter;
    private SureOrderBean.IntegralSureOrderBean sureOrderBean;
    private String remark;
    private AddressBean addressBean;
    private CommitOrderBean orderBean;

    private TextView nametext;
    private TextView addresstext;
    private TextView tiptext;
    private RelativeLayout layout_coupon;
    private RelativeLayout layout_paytype;

    /**
     * Goods price plus freight, or freight alone when the goods price is zero or less; set on each
     * result 17.
     */
    private double totalprice;
    /**
     * Subtracted from totalprice at the start of calculatePrice.
     */
    private double couponPrice;

    private Switch sw;
    private SureOrderCouponBean couponBean;
    private TextView totalfreight;
    private TextView coupontext;
    private Double userBalance = 0.0;
    private CheckBox checkBalance;
    private TextView balanceText;
    private RelativeLayout relative_balance;
    private IntegralMallCrimOrderBean mCommodityBean;
    /**
     * amountDue, balanceMoney and cash are outputs of calculatePrice; fillCommitOrder copies the
     * last two into orderBean, and cash chooses the payment path in commit and openPayment.
     */
    private double amountDue;
    private double balanceMoney;
    private double cash;
    private SureOrderCouponBean.QueryUseableCouponBean mSelectedCoupon;
    private View bottomview;
    /**
     * Null until result 18; once it is set, commit reopens payment instead of submitting the order
     * a second time.
     */
    private CommitOrderSucBean commitOrderSucBean;
    private int flag;

    @SuppressLint("ClickableViewAccessibility")
    private View createAddressHeader() {
        View header = LayoutInflater.from(context).inflate(R.layout.layout_order_address, recyclerview, false);
        nametext = header.findViewById(R.id.goods_head_name);
        addresstext = header.findViewById(R.id.goods_head_address);
        setAddress(addressBean);
        // The address picker opens only on ACTION_UP, and returning true consumes the whole
        // gesture so the row never sees a separate click.
        header.findViewById(R.id.ordersure_relative_address).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            return true;
        });
        return header;
    }

    /**
     * With an address in the extras nothing is requested here, since createAddressHeader's
     * setAddress call loads the preview; otherwise the address list is fetched and result 16 uses
     * its first entry.
     */
    private void initAddress() {
        showLoading();
        addressBean = GsonUtils.fromJson(getIntent().getStringExtra("address"), AddressBean.class);
        if (addressBean == null) {
            presenter.loadAddressList(context);
        }
    }

    /**
     * Retry path, for example after result 16 showed the empty-address state, repeating the
     * address list request.
     */
    @Override
    protected void onReload() {
        showLoading();
        presenter.loadAddressList(context);
    }

    /**
     * Runs on every result 17 and needs bottomview (from createFooterView) and a non-null
     * mCommodityBean.
     */
    private void setupFooterViews() {
        bottomview.findViewById(R.id.ordersure_relative_pay).setOnClickListener(v -> {
            DiscountInfoDialog.newInstance("支付方式", "在线支付").show(((AppCompatActivity) context).getSupportFragmentManager());
        });
        relative_balance = bottomview.findViewById(R.id.rl_balance);
        // When either the user balance or the total is 0, the balance row is hidden and the
        // checkbox is unchecked and disabled; otherwise balance is applied by default.
        relative_balance.setVisibility(mCommodityBean.balance == 0 || totalprice == 0? View.GONE : View.VISIBLE);

        checkBalance = bottomview.findViewById(R.id.box_balance);
        checkBalance.setChecked(mCommodityBean.balance == 0 || totalprice == 0? false:true);
        checkBalance.setEnabled(mCommodityBean.balance == 0 || totalprice == 0? false:true);

        bottomview.findViewById(R.id.balance_question).setOnClickListener(v -> new BalanceDialog(context).show());
        balanceText = bottomview.findViewById(R.id.buygoods_balance);

        ((TextView)bottomview.findViewById(R.id.tv_userIntegral)).setText("使用"+CommonUtils.exchangeIntegralName+"(共"+CommonUtils.trimZeros(mCommodityBean.userExchangeIntegral)+")");
        ((TextView)bottomview.findViewById(R.id.tv_useIntegral)).setText(CommonUtils.trimZeros(mCommodityBean.exchangeIntegral * mCommodityBean.buyNum));
        // Each toggle recomputes the split and the cash figure shown at the bottom.
        checkBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                calculatePrice();
            }
        });
    }

    /**
     * Balance pays everything only when it covers the whole amount; otherwise it is capped at the
     * amount minus freight. Example with amountDue 100 and freight 10: balance 120 gives
     * balanceMoney 100 and cash 0; balance 95 gives rest 90, balanceMoney 90 and cash 10; balance
     * 50 gives balanceMoney 50 and cash 90 − 50 + 10 = 50.
     */
    private void calculatePrice() {
        amountDue = totalprice - couponPrice;
        if (checkBalance.isChecked()) {
            if (userBalance >= amountDue) {
                balanceMoney = amountDue;
                cash = 0;
            } else {
                double rest = amountDue - mCommodityBean.freightAmount;
                if(userBalance < rest){//使用余额不足支付 除邮费 则需用现金支付
                    balanceMoney = userBalance;
                }else{//使用余额减去 邮费
                    balanceMoney = rest;
                }
                cash = rest - balanceMoney + mCommodityBean.freightAmount;
            }
            balanceText.setText("共¥" + CommonUtils.formatPrice(mCommodityBean.balance) + "，可用¥" + CommonUtils.formatPrice(balanceMoney));
            // The balance row is hidden whenever the computed balance portion is 0.
            if(balanceMoney == 0)
                relative_balance.setVisibility(View.GONE);
            else
                relative_balance.setVisibility(View.VISIBLE);
        } else {
            cash = amountDue;
            balanceMoney = 0;
        }
        // Only the cash part is shown as the amount to pay.
        tv_money.setText(CommonUtils.formatPrice(cash));
    }

    /**
     * Needs orderBean and commitOrderSucBean from result 18. The pay type string starts as "5";
     * "4" is the exchange-integral type and is dropped when exchangeIntegral is 0. Traces:
     * integral 200 with balance used gives "4,5"; integral 0 with balance used keeps "5"; integral
     * 200 without balance gives "4"; integral 0 without balance gives null.
     */
    private void openPayment() {
        if (ValidateUtils.isEmptyValue(orderBean)) return;
        String extrapay = "5";
        String integralPayType = "4";//兑换积分
        if (cash == 0) {//全额余额支付
            if (mCommodityBean.exchangeIntegral == 0)
                integralPayType = null;
            if (orderBean.usedPayBalanceAmount != 0) {
                if (integralPayType != null)
                    extrapay = integralPayType + ",5";
            } else {
                extrapay = integralPayType;
            }
            // Cash is 0 here, so a dialog settles the order with the balance amount and the
            // integral total, passing "3", the same seller order type set in fillCommitOrder.
            PayDialog dialog = new PayDialog(context, commitOrderSucBean.orderItemsList, balanceMoney + "", (mCommodityBean.exchangeIntegral * mCommodityBean.buyNum) + "", "3" ,null);
            dialog.setPaymentType(extrapay);
            dialog.show();
        } else {//在线支付
            // Cash is still owed, so a payment screen gets the timeout, total amount, balance
            // used, integral total and order numbers; "paytype" is added only when it is not null.
            Intent intent = new Intent(context, PayActivity.class);
            intent.putExtra("flag", true);
            intent.putExtra("time", commitOrderSucBean.orderTimeOut);
            intent.putExtra("integral", (mCommodityBean.exchangeIntegral * mCommodityBean.buyNum)+"");
            intent.putExtra("money", commitOrderSucBean.orderAmountTotal);
            intent.putExtra("usedPayBalance",orderBean.usedPayBalanceAmount + "");
            intent.putStringArrayListExtra("orderNo", commitOrderSucBean.orderItemsList);
            intent.putExtra("sellerOrderType", "3");
            if (mCommodityBean != null) {
                if (mCommodityBean.exchangeIntegral == 0)
                    integralPayType = null;
                if (orderBean.usedPayBalanceAmount != 0) {
                    if (integralPayType != null)
                        extrapay = integralPayType + ",5";
                } else {
                    extrapay = integralPayType;
                }
                if (extrapay != null)
                    intent.putExtra("paytype", extrapay);
            }
            startActivity(intent);
        }
        // Tags "29" and "27_9" are posted only when the caller passed flag 0, after the payment UI
        // has been started.
        if (flag == 0) {
            RxBus.get().post("29", "");
            RxBus.get().post("27_9", "");
        }
    }

    /**
     * Takes goods identity from the latest result 17 and the split from the latest calculatePrice,
     * so the submitted amounts match what is shown; receiverMessage comes from the adapter's first
     * row.
     */
    private void fillCommitOrder() {
        CommitOrderBean.IntegralPurchaseDTOBean intcommit = new CommitOrderBean.IntegralPurchaseDTOBean();
        intcommit.storeId = mCommodityBean.storeId;
        intcommit.storeName = mCommodityBean.storeName;
        intcommit.buyNum = mCommodityBean.buyNum;
        intcommit.goodsId = mCommodityBean.goodsId;
        intcommit.skuId = mCommodityBean.skuId;
        intcommit.spuId = mCommodityBean.spuId;

        intcommit.receiverMessage = mAdapter.getFirstMessage();
        orderBean.integralPurchaseDTO = intcommit;

        orderBean.sellerOrderType = 3;
        orderBean.usedCashPaymentAmount = cash;
        orderBean.usedPayBalanceAmount = balanceMoney;
        orderBean.isCheckedPayBalance = checkBalance.isChecked() ? 1 : 0;
    }

    @OnClick(R.id.ordersure_commit)
    public void commit() {
        if (!ClickThrottle.isClickAllowed()) return;
        if (null == mAdapter) return;
        // The goods row's shipping text must be exactly "可配送"; any other value is shown in a
        // dialog and the order is not sent.
        if (!mAdapter.getShipText().equals("可配送")) {
            new HintDialog2(context, "商品【"+mAdapter.getShipText()+"】配送范围无法覆盖您选择的收货地址，请更换其他商品", (dialog, which) -> dialog.dismiss())
                    .hideCancelButton().show();
            return;
        }
        if (cash < 0) {
            ToastUtil.showShortSafe("订单提交失败");
            return;
        }

        // The first successful tap submits; after result 18, later taps reopen payment for the
        // same order numbers.
        if (commitOrderSucBean == null) {
            if (0 == cash) {//全额余额支付
                // A full-balance payment first goes through CommonUtils.checkPayPassword; if that
                // returns false, nothing is submitted.
                if (CommonUtils.checkPayPassword(context)) {
                    fillCommitOrder();
                    presenter.commitOrder(context, orderBean);
                }
            } else {
                fillCommitOrder();
                presenter.commitOrder(context, orderBean);
            }
        } else {
            openPayment();
        }
    }

    @Subscribe(tags = {@Tag("25")}, thread = EventThread.MAIN_THREAD)
    public void setAddress(AddressBean addressBean) {
        if (addressBean == null) return;
        nametext.setText(addressBean.name + "  " + ValidateUtils.maskMobile(addressBean.phone));
        addresstext.setText(addressBean.areaName + addressBean.address);
        presenter.loadIntegralMallOrder(context, addressBean.areaNo, sureOrderBean, 3);
        try {
            orderBean.appUserAddress = addressBean.address;
            orderBean.appUserAddressName = addressBean.name;
            orderBean.appUserAddressPhone = addressBean.phone;
            orderBean.areaCode = addressBean.areaNo;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setLoadParams(Object... objects) {
        super.setLoadParams(true, R.id.ordersure_relative);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordersure;
    }

    @Override
    protected boolean useEventBus() {

        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        App.getInstance().addFinishingActivity(this);
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener((v) -> finish());
        // The default is -1, so a missing extra never matches the flag 0 check in openPayment.
        flag = getIntent().getIntExtra("flag", -1);
        sureOrderBean = GsonUtils.fromJson(getIntent().getStringExtra("infos"), SureOrderBean.IntegralSureOrderBean.class);
        orderBean = new CommitOrderBean();
        initAddress();

        mAdapter = new BuyGoodsAdapter2(context, goodlist);

        mHeaderFooterAdapter = new HeaderFooterAdapter(mAdapter);
        mHeaderFooterAdapter.addHeaderView(createAddressHeader());
        mHeaderFooterAdapter.addFooterView(createFooterView());
        recyclerview.setAdapter(mHeaderFooterAdapter);
        presenter.refreshUserInfo(context);
    }

    /**
     * Keeps the inflated footer in bottomview so setupFooterViews can find its child views later.
     */
    private View createFooterView() {
        bottomview = LayoutInflater.from(context).inflate(R.layout.integral_order_sure_footer, recyclerview, false);
        return bottomview;
    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    public void onError(ThdException e, int code) {
        showErrorIfNoData(mAdapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public <T> void onResult(T data, int code) {
        switch (code) {
            // The first address in the list is used; an empty list shows the empty-address state,
            // from which onReload retries.
            case 16:
                List<AddressBean> list = (List<AddressBean>) data;
                if (!ValidateUtils.isEmptyValue(list))
                    setAddress(list.get(0));
                else
                    showCallback(EmptyAddressCallback.class);
                break;
            case 17:
                showSuccess();
                mCommodityBean = (IntegralMallCrimOrderBean) data;
                if (!ValidateUtils.isEmptyValue(mCommodityBean)) {
                    if (!ValidateUtils.isEmptyValue(mSelectedCoupon))
                        presenter.loadUsableCoupons(context, mSelectedCoupon);
                    // The first result appends the goods. Later results replace the row at
                    // position 0.
                    if (mAdapter.getItemCount() == 0)
                        mAdapter.addItem(mCommodityBean);
                    else
                        mAdapter.setItem(0, mCommodityBean);
                    mHeaderFooterAdapter.notifyDataSetChanged();
                    // Example: goods 80 and freight 10 give 90; goods 0 and freight 10 give 10.
                    totalprice = mCommodityBean.totalCommodityPrice <= 0? mCommodityBean.freightAmount :(mCommodityBean.totalCommodityPrice + mCommodityBean.freightAmount);
                    // userBalance is the spendable balance that calculatePrice compares against.
                    userBalance = mCommodityBean.balance;
                    // The footer is refreshed before calculatePrice because the calculation reads
                    // checkBalance, balanceText and relative_balance from it.
                    setupFooterViews();
                    calculatePrice();
                }
                break;
            case 18:
                // Serializing and parsing again converts the generic result into a
                // CommitOrderSucBean; payment opens as soon as the order is created.
                commitOrderSucBean = GsonUtils.fromJson(GsonUtils.toJson(data), CommitOrderSucBean.class);
                openPayment();
                break;
        }
    }

}
