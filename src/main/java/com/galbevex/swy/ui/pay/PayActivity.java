/*
 * Runs the checkout screen for a plain order, a membership card or a coupon package. It reads the
 * amount and order data from the launching intent, asks the server which pay channels are enabled
 * and lists them in the RecyclerView. Tapping a row records the chosen channel, and the pay button
 * sends one of three presenter requests depending on whether a coupon package or card id came in.
 * The presenter answers through onPayResult: the type 0 payload goes to PayUtils, and the type 1
 * payload starts the timeout countdown. PayUtils is given openPayResult as its callback, which
 * opens PayResultActivity with the same intent data.
 */
package com.galbevex.swy.ui.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.entity.PayType;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PaymentConfigBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.pay.paytype.PayTypeAdapter;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.PayUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CountDownTextView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class PayActivity extends BaseActivity<PayContract.PayView, PayPresenter> implements PayContract.PayView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.pay_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pay_money)
    MoneyTextView tv_money;
    @BindView(R.id.pay_time)
    CountDownTextView tv_time;

    /**
     * Parallel lists: index i of payTypes, payIcons and payDescriptions describes the same
     * channel, so entries must be added to all three together.
     */
    private List<PayType> payTypes = new ArrayList<>();
    private List<Integer> payIcons = new ArrayList<>();
    private List<String> payDescriptions = new ArrayList<>();

    private PayTypeAdapter payTypeAdapter;

    /**
     * Code string from the "paytype" extra, which may be null; pay() appends the chosen channel's
     * code to it.
     */
    private String payType;
    private String money;
    private String usedPayBalance;
    private String integral;
    private String cardId;
    private String sellerOrderType;
    private String cardCouponPackage;

    private RightCouponListBean.RightsIncrementCouponBean couponPackage;
    private String purchaseCouponPackageJson;

    private boolean fromOrderList;

    //订单信息
    private ArrayList<String> orderNos;
    /**
     * Set only by a row click in the channel list, so it stays null until the user picks one;
     * pay() checks this before anything else.
     */
    private String selectedPayType;

    private PayUtils payHelper;

    private void loadPayChannels() {
        // The failure callback is empty, so on error no adapter is set and pay() keeps asking for
        // a channel.
        RetrofitManager.getInstance().createService().getEnabledPaymentInfo().compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<PaymentConfigBean>>(null, context) {
            @Override
            protected void onSuccess(BaseBean<PaymentConfigBean> bean) {
                PaymentConfigBean data = bean.data;
                // 是否展示微信支付入口字段: 0 -- 是
                if (data != null && data.getEnabledWechat() != null && "0".equals(data.getEnabledWechat())) {
                    // A channel is listed only when its flag is exactly the string "0". A null
                    // data object or a null flag leaves it out, so with both off the adapter is
                    // built over empty lists.
                    payTypes.add(new PayType("微信支付", false));
                    payIcons.add(R.drawable.pay_weix);
                    payDescriptions.add("微信支付,微信安全支付");
                }

                // 是否展示支付宝支付入口字段: 0 -- 是
                if (data != null && data.getEnabledAliPay() != null && "0".equals(data.getEnabledAliPay())) {
                    payTypes.add(new PayType("支付宝支付", false));
                    payIcons.add(R.drawable.pay_ali_new);
                    payDescriptions.add("支付宝支付,支付宝安全支付");
                }
                // The adapter exists only after this response, so payTypeAdapter is null until
                // then, which showUserInfo guards against.
                payTypeAdapter = new PayTypeAdapter(payTypes, money, payIcons, payDescriptions);

                payTypeAdapter.setItemClickListener(i -> {
                    // The clicked index maps back into payTypes, and the type read here is what
                    // pay() compares against its channel names.
                    selectedPayType = payTypes.get(i).type;
                });
                recyclerview.setAdapter(payTypeAdapter);
            }

            @Override
            protected void onFailure(ThdException ex) {

            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        // Registers this screen with App so PayResultActivity can close it through
        // finishAllFinishingActivities.
        App.getInstance().addFinishingActivity(this);
        StatusBarUtils.setStatusBar(this);

        sellerOrderType = CommonUtils.getIntentString(this, "sellerOrderType");
        cardCouponPackage = CommonUtils.getIntentString(this, "mapCardCouponPackage");
        money = CommonUtils.getIntentString(this, "money");
        usedPayBalance = CommonUtils.getIntentString(this, "usedPayBalance");
        integral = CommonUtils.getIntentString(this, "integral");
        cardId = CommonUtils.getIntentString(this, "cardId");

        fromOrderList = getIntent().getBooleanExtra("flag", false);

        orderNos = getIntent().getStringArrayListExtra("orderNo");
        payType = getIntent().getStringExtra("paytype");
        //权益礼包相关
        purchaseCouponPackageJson = getIntent().getStringExtra("purchaseCouponPackage");
        // Coupon package JSON overrides the intent amount with the package's purchasePrice, so the
        // shown and forwarded money is the package price.
        if (!ValidateUtils.isEmptyValue(purchaseCouponPackageJson)) {
            couponPackage = GsonUtils.fromJson(purchaseCouponPackageJson, RightCouponListBean.RightsIncrementCouponBean.class);

            if (!ValidateUtils.isEmptyValue(couponPackage)) {
                money = String.valueOf(couponPackage.purchasePrice);
            }
        }

        tv_money.setText(DecimalUtils.formatTwoDecimals(money));
        payHelper = new PayUtils(this, this::openPayResult);

        //权益礼包支付、购买会员卡时不需要倒计时
        if (ValidateUtils.isEmptyValue(couponPackage) && ValidateUtils.isEmptyValue(cardId)) {
            // The timeout is requested only for plain orders; with a coupon package or card id the
            // timer view is hidden.
            presenter.loadOrderTimeOut(context, orderNos);
            tv_time.setVisibility(View.VISIBLE);
        } else {
            tv_time.setVisibility(View.GONE);
        }

        loadPayChannels();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // When started with the "flag" extra, going back first reopens the order screen for these
        // order numbers in mode 1.
        if (fromOrderList)
            CommonUtils.openOrderActivity(context, orderNos, 1);

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        payHelper.release();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    /**
     * 支付按钮
     */
    @OnClick(R.id.pay_sure)
    public void pay() {
        if (ClickThrottle.isClickAllowed()) {
            if (TextUtils.isEmpty(selectedPayType)) {
                ToastUtil.showShort("请选择支付方式");
                return;
            }
            // The balance must exceed money strictly, so a balance of 50 against money "50" shows
            // the insufficient toast; both strings must parse as numbers. PayDialog then takes
            // over and nothing is sent from here.
            if ("余额".equals(selectedPayType)) {
                if (Double.valueOf(UserManager.getBalance()) > Double.valueOf(money)) {
                    if (CommonUtils.checkPayPassword(context)) {
                        new PayDialog(context, orderNos, money).show();
                    }
                } else {
                    ToastUtil.showShortSafe("余额不足");
                }
                return;
            }
            // The channel code is appended to any incoming codes. For example, a null payType with
            // WeChat gives "1", and payType "3" with Alipay gives "3,2". Any other selection
            // leaves payType unchanged.
            String payTypeCodes = payType;
            if ("微信支付".equals(selectedPayType)) {
                if (payTypeCodes == null) {
                    payTypeCodes = "1";
                } else {
                    payTypeCodes += ",1";
                }
            } else if ("支付宝支付".equals(selectedPayType)) {
                if (payTypeCodes == null) {
                    payTypeCodes = "2";
                } else {
                    payTypeCodes += ",2";
                }
            }

            //权益礼包支付，购买会员卡，普通下单
            if (ValidateUtils.isEmptyValue(couponPackage)) {
                // With no package and no card id, all order numbers are submitted. A card id pays
                // only the first order number and does nothing for an empty list. A coupon package
                // pays the package object instead.
                if (ValidateUtils.isEmptyValue(cardId)) {
                    presenter.submitPayOrders(context, payTypeCodes, "", orderNos, sellerOrderType, cardCouponPackage);
                } else {
                    if (orderNos.size() > 0)
                        presenter.payOrder(context, payTypeCodes, orderNos.get(0));
                }
            } else {
                presenter.payRightsCoupon(context, payTypeCodes, couponPackage);
            }
        }
    }

    private void startCountDown(String orderTime) {
        // The orderTime string is parsed into milliseconds and counted down in one-second steps,
        // rewriting the label on each tick.
        tv_time.setStart(context, DateUtils.parseDurationMillis(orderTime), 1000L, new CountDownTextView.CountDownListener() {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText("支付剩余时间 " + DateUtils.formatDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                tv_time.setText("支付超时，订单已自动取消");
            }
        });
    }

    /**
     * These extra keys must match what PayResultActivity reads; orderNos and
     * purchaseCouponPackageStr differ from the keys this screen was started with.
     */
    public void openPayResult(String type) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("money", money);
        intent.putExtra("usedPayBalance", usedPayBalance);
        intent.putExtra("integral", integral);
        intent.putStringArrayListExtra("orderNos", orderNos);
        intent.putExtra("cardId", cardId);
        intent.putExtra("purchaseCouponPackageStr", purchaseCouponPackageJson);
        intent.putExtra("sellerOrderType", sellerOrderType);
        startActivity(intent);
    }

    @Override
    public void showUserInfo(UserBean info) {
        // Saves the user, then rebinds adapter row 0 if the channel list has loaded.
        UserManager.saveUser(info);
        if (payTypeAdapter != null) {
            payTypeAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public <T> void onPayResult(T o, int type) {
        // Type 0 carries a BaseBean whose data goes to the helper for the selected channel, cast
        // to String for Alipay. Type 1 carries the time string for startCountDown. Other types are
        // ignored.
        if (type == 0) {
            BaseBean baseObj = (BaseBean) o;
            if ("微信支付".equals(selectedPayType)) {
                payHelper.payWechat(baseObj.data);
            } else if ("支付宝支付".equals(selectedPayType)) {
                payHelper.payAli((String) baseObj.data, 1);
            }
        } else if (type == 1) {
            startCountDown((String) o);
        }
    }

    @Override
    public void onError(ThdException ex) {
        // Presenter errors show as a short toast of the exception message.
        ToastUtil.showShortSafe(ex.message);
    }
}
