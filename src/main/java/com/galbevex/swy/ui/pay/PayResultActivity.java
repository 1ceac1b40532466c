/*
 * Shows the payment outcome. showResult reads the amounts and ids forwarded by PayActivity, fills
 * the summary text, and picks which buttons appear for a plain order, a membership card or a
 * coupon package. Further data arrives from the presenter in onPayResult: type 0 brings a
 * membership level-up dialog, and type 8 a gold egg activity id that reveals the gold egg image.
 * The back, home, order and gold egg paths call App.finishAllFinishingActivities to close the
 * screens registered during checkout.
 */
package com.galbevex.swy.ui.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.swy.ui.goldegg.GoldMainActivity;
import com.galbevex.swy.ui.mian.MainActivity;
import com.galbevex.swy.ui.partnercenter.UpgradeMessageChecker;
import com.galbevex.swy.ui.vipcenter.VipClubActivity;
import com.galbevex.swy.ui.vipcenter.VipLevelUpDialog;
import com.galbevex.swy.ui.workbench.order.CloudOrderActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;

public class PayResultActivity extends BaseActivity<PayContract.PayView, PayPresenter> implements PayContract.PayView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.payresult_title)
    TextView tv_title;
    @BindView(R.id.activity_pay_result_type)
    TextView tvType;
    @BindView(R.id.payresult_msg)
    MoneyTextView tv_msg;
    @BindView(R.id.payresult_tv_seeorder)
    TextView payresult_tv_seeorder;
    @BindView(R.id.payresult_tv_gohome)
    TextView payresult_tv_gohome;
    @BindView(R.id.pay_result_gold_egg)
    ImageView goGoldEgg;

    private String payType;
    private String money;
    private String usedPayBalance;
    private String integral;
    private String cardId;
    private ArrayList<String> orderNos;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        App.getInstance().addFinishingActivity(this);
        customhead.setLeftClickListener(v -> onBackPressed());
        // showResult runs first, so the loading state covers the filled page until its delayed
        // task calls showSuccess about one second later.
        showResult();
        showLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        goGoldEgg.setOnClickListener(v -> {
            Intent intent = new Intent(context, GoldMainActivity.class);
            // The tag holds the activity id stored by onPayResult type 8, passed on as a string.
            intent.putExtra("ActivityId", String.valueOf(v.getTag()));
            startActivity(intent);
            // Going back afterwards also closes the registered checkout screens through
            // onBackPressed.
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        App.getInstance().finishAllFinishingActivities();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the incoming params and always passes true with root_layout to the base class.
        super.setLoadParams(true, R.id.root_layout);
    }

    private void showResult() {
        payType = getIntent().getStringExtra("type");
        // Only "货款支付" changes the header icon and type text, hides the row holding the see-order
        // button and shows the row holding the order button.
        if ("货款支付".equals(payType)) {
            tv_title.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.bank_suc), null, null);
            tvType.setText(payType);
            ((View) findViewById(R.id.payresult_tv_seeorder).getParent()).setVisibility(View.GONE);
            ((View) findViewById(R.id.activity_pay_result_order).getParent()).setVisibility(View.VISIBLE);
        }
        money = getIntent().getStringExtra("money");
        usedPayBalance = getIntent().getStringExtra("usedPayBalance");
        integral = getIntent().getStringExtra("integral");
        cardId = getIntent().getStringExtra("cardId");
        String purchaseCouponPackageStr = getIntent().getStringExtra("purchaseCouponPackageStr");
        String sellerOrderType = getIntent().getStringExtra("sellerOrderType");

        orderNos = getIntent().getStringArrayListExtra("orderNos");
        // The literal string "null" is treated like an empty amount, so money "null" becomes "0".
        if (ValidateUtils.isEmptyValue(money) || "null".equals(money))
            money = "0";
        if (ValidateUtils.isEmptyValue(usedPayBalance))
            usedPayBalance = "0";
        // With no integral or zero integral, the cash total is shown with the icon. Otherwise the
        // integral is followed by CommonUtils.exchangeIntegralName, plus the cash total when money is nonzero.
        // A non-empty integral must parse as a number.
        if (ValidateUtils.isEmptyValue(integral) || (Double.valueOf(integral) == (double) 0)) {
            // With money "10" and usedPayBalance "5", the icon is shown with formatPrice(15.0);
            // the balance is added to the cash figure.
            tv_msg.setIconVis(true);
            tv_msg.setText(CommonUtils.formatPrice(Double.valueOf(Double.valueOf(money) + Double.valueOf(usedPayBalance))));
        } else {
            tv_msg.setIconVis(false);
            // Only money picks the form. Integral "200" with money "0" shows the integral alone
            // even when usedPayBalance is "5". With money "10" it appends "+", formatPrice(15.0)
            // and "元".
            if (Double.valueOf(money) == (double) 0)
                tv_msg.setText(CommonUtils.trimZeros(integral) + CommonUtils.exchangeIntegralName);
            else
                tv_msg.setText(CommonUtils.trimZeros(integral) + CommonUtils.exchangeIntegralName + "+" + CommonUtils.formatPrice(Double.valueOf(Double.valueOf(money) + Double.valueOf(usedPayBalance))) + "元");
        }
        // Posts an empty string under the RxBus tag "2" to whatever subscribes to it.
        RxBus.get().post("2", "");

        // The see-order button shows only for plain orders, with neither a card id nor a coupon
        // package.
        payresult_tv_seeorder.setVisibility(ValidateUtils.isEmptyValue(cardId) && ValidateUtils.isEmptyValue(purchaseCouponPackageStr) ? View.VISIBLE : View.GONE);
        // A card purchase relabels the button to lead to the membership center and loads VIP info
        // for that card.
        if (!ValidateUtils.isEmptyValue(cardId)) {
            payresult_tv_gohome.setText("前往会员中心");
            payresult_tv_gohome.setBackgroundResource(R.drawable.swy_bt_bg);
            payresult_tv_gohome.setTextColor(getResources().getColor(R.color.white));
            presenter.loadVipInfo(context, cardId);
        }

        // For a coupon package, the registered checkout screens are closed at once rather than on
        // a button tap.
        if (!ValidateUtils.isEmptyValue(purchaseCouponPackageStr))
            App.getInstance().finishAllFinishingActivities();

        // Seller order type "2" also runs the upgrade message check, anchored to the header view.
        if (!ValidateUtils.isEmptyValue(sellerOrderType) && "2".equals(sellerOrderType)) {
            new UpgradeMessageChecker(context, customhead).checkUpgrade();
        }

        // 延迟1秒查询金蛋活动并显示页面
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Only the first order number is used to look up the gold egg activity; showSuccess
            // runs even when there are no orders.
            if (null != orderNos && orderNos.size() > 0) {
                presenter.loadGoldEgg(context, orderNos.get(0));
            }
            showSuccess();
        }, 1000L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payresult;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @OnClick({R.id.activity_pay_result_order, R.id.activity_pay_result_home})
    public void click(View view) {
        if (ClickThrottle.isClickAllowed()) {
            // Both buttons close the registered checkout screens after navigating; the home button
            // first posts "2" under tag "1".
            switch (view.getId()) {
                case R.id.activity_pay_result_order:
                    CommonUtils.startActivityIfLogin(context, CloudOrderActivity.class);
                    App.getInstance().finishAllFinishingActivities();
                    break;
                case R.id.activity_pay_result_home:
                    RxBus.get().post("1", "2");
                    startActivity(new Intent(context, MainActivity.class));
                    App.getInstance().finishAllFinishingActivities();
                    break;
            }
        }
    }

    @OnClick(R.id.payresult_tv_seeorder)
    public void orderMsg(View view) {
        // Opens the order screen for these order numbers in mode 2 and, unlike the other buttons,
        // leaves the checkout screens open.
        if (ClickThrottle.isClickAllowed())
            CommonUtils.openOrderActivity(context, orderNos, 2);
    }

    @OnClick(R.id.payresult_tv_gohome)
    public void gohome() {
        if (ClickThrottle.isClickAllowed()) {
            // A card purchase leads to the membership club; otherwise it posts "0" under tag "1"
            // and opens the main screen.
            if (!ValidateUtils.isEmptyValue(cardId)) {
                CommonUtils.startActivityIfLogin(context, VipClubActivity.class);
                App.getInstance().finishAllFinishingActivities();
            } else {
                RxBus.get().post("1", "0");
                startActivity(new Intent(context, MainActivity.class));
                App.getInstance().finishAllFinishingActivities();
            }
        }
    }

    /**
     * Errors are not shown on this screen.
     */
    @Override
    public void onError(ThdException ex) {
    }

    @Override
    public void showUserInfo(UserBean info) {
    }

    @Override
    public <T> void onPayResult(T o, int type) {
        // Type 0 carries a VipLevelUpInfoBean, shown as a dialog when not null. Type 8 carries a
        // Gson LinkedTreeMap, and the gold egg appears only if it holds goldEggActivityId. Other
        // types are ignored.
        if (type == 0) {
            VipLevelUpInfoBean bean = (VipLevelUpInfoBean) o;
            if (null != bean) {
                new VipLevelUpDialog(context, bean).show();
            }
        } else if (type == 8) {
            Object id = ((LinkedTreeMap) o).get("goldEggActivityId");
            if (null != id) {
                goGoldEgg.setTag(id);
                goGoldEgg.setVisibility(View.VISIBLE);
            }
        }
    }
}
