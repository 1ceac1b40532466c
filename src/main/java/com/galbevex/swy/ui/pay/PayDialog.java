/*
 * Shows a payment-password dialog. When the PaymentView reports a finished entry, the dialog
 * either hands the input to a caller-supplied listener or submits it through the PayPresenter
 * created in initParams. The presenter answers through onPayResult, which for codes 0 and 7 closes
 * the dialog and opens PayResultActivity with the order data. It can also answer through onError,
 * which clears the entry and, on code 11, offers a retry or a password reset. dismiss detaches and
 * drops the presenter, which ends its callbacks to this dialog.
 */
package com.galbevex.swy.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.mian.login.SmsActivity;
import com.galbevex.swy.ui.order.downorder.GiftGoodOrderSureActivity;
import com.galbevex.swy.ui.order.downorder.IntegralGoodOrderSureActivity;
import com.galbevex.swy.ui.order.downorder.OrderSureActivity;
import com.galbevex.swy.ui.vipcenter.BuyVipActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.PaymentView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;

/**
 * 支付Dialog
 *
 */
public class PayDialog extends ChoiceDialog implements PayContract.PayView, DialogInterface.OnCancelListener {
    /**
     * This is the same object as context, cast in initParams. It is kept to test which screen
     * opened the dialog when it is cancelled, and it is cleared on dismiss.
     */
    private Activity activity;
    private Context context;
    private PayPresenter payPresenter;
    private String money, integral;
    private ArrayList<String> orderNos;
    private String mapCardCouponPackage;
    private String sellerOrderType;
    /**
     * This is the client type sent with the payment; when it is left null, submission uses "5".
     */
    private String paymentType;
    private PaymentView paymentView;
    /**
     * When this is set, the dialog only collects the password and passes it on, and no payment
     * request is made.
     */
    private PayInputListener inputListener;

    /***************************************支付的监听****************************************/
    public interface PayInputListener {
        void onInputFinished(String input);
    }

    /**
     * Password-collection mode: every order field stays null and the finished input goes to
     * inputListener instead of the presenter.
     */
    public PayDialog(Context context, PayInputListener inputListener){
        super(context, R.layout.dialog_pay);
        this.inputListener = inputListener;
        initParams(context,null,null,null,null,null);
    }
    /***************************************支付的监听****************************************/



    public PayDialog(Context context, ArrayList<String> orderNos, String money, String sellerOrderType, String mapCardCouponPackage) {
        super(context, R.layout.dialog_pay);
        initParams(context, orderNos, money, null, sellerOrderType, mapCardCouponPackage);
    }

    public PayDialog(Context context, ArrayList<String> orderNos, String money, String integral, String sellerOrderType, String mapCardCouponPackage) {
        super(context, R.layout.dialog_pay);
        initParams(context, orderNos, money, integral, sellerOrderType, mapCardCouponPackage);
    }

    //清空输入框
    public void clearInput() {
        if (paymentView != null) paymentView.clear();
    }

    public PayDialog(Context context, ArrayList<String> orderNos, String money) {
        super(context, R.layout.dialog_pay);
        initParams(context, orderNos, money, null, null, null);
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. Every constructor routes
     * through here, so each dialog gets its own attached presenter.
     */
    private void initParams(Context context, ArrayList<String> orderNos, String money, String integral, String sellerOrderType, String mapCardCouponPackage) {
        this.activity = (Activity) context;
        this.context = context;
        this.money = money;
        this.integral = integral;
        this.sellerOrderType = sellerOrderType;
        this.mapCardCouponPackage = mapCardCouponPackage;
        this.orderNos = orderNos;
        payPresenter = new PayPresenter();
        payPresenter.attachView(this);
    }

    public void setPaymentType(String type) {
        paymentType = type;
    }

    @Override
    protected void setupViews(View view) {
        TextView dis = (TextView) view.findViewById(R.id.dialog_pay_dis);
        paymentView = (PaymentView) view.findViewById(R.id.dialog_pay_view);
        // The close control goes through onCancel rather than dismiss, so it also triggers the
        // order-list redirect.
        dis.setOnClickListener(v -> onCancel(this));
        paymentView.setOnFinishInput((input, numbers) -> {
            if (inputListener != null){
                inputListener.onInputFinished(input);
            }else{
                // The password is passed raw; PayModelImpl.payOrders hashes it before sending.
                payPresenter.submitPayOrders(context, paymentType == null ? "5" : paymentType, input, orderNos, sellerOrderType, mapCardCouponPackage);
            }
        });
        setOnCancelListener(this);
    }

    @Override
    public <T> void onPayResult(T t, int payType) {
        // Code 0 comes from most successful requests and code 7 from a payment whose client type
        // was "7". Codes 1 and 8, order timeout and gold egg, fall to default and are ignored
        // here.
        switch (payType) {
            case 0:
                dismiss();
                Intent intent = new Intent(context, PayResultActivity.class);
                intent.putExtra("type", "余额支付");
                intent.putExtra("money", money);
                intent.putExtra("integral", integral);
                intent.putStringArrayListExtra("orderNos", orderNos);
                intent.putExtra("sellerOrderType", sellerOrderType);
                context.startActivity(intent);
                break;
            // Unlike code 0, this path uses a different type label and sends no integral extra.
            case 7:
                dismiss();
                Intent intent2 = new Intent(context, PayResultActivity.class);
                intent2.putExtra("type", "货款支付");
                intent2.putExtra("money", money);
                intent2.putStringArrayListExtra("orderNos", orderNos);
                intent2.putExtra("sellerOrderType", sellerOrderType);
                context.startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ThdException e) {
        // The entry is cleared on every failure, so the user retypes the whole password.
        paymentView.clear();
        // Code 11 is handled as a wrong payment password. The sure button closes the hint so the
        // user can retype, and the cancel button opens SMS verification with the stored phone
        // number.
        if (e.code == 11) {
            HintDialog2 hintDialog2 = new HintDialog2(context, "支付密码错误", (dialog, sure) -> {
                if (sure) {
                    dialog.dismiss();
                } else {
                    // 跳转短信页面设置密码
                    Intent toIntent = new Intent(context, SmsActivity.class);
                    toIntent.putExtra("tel", UserManager.getPhone());
                    toIntent.putExtra("title", "短信验证");
                    context.startActivity(toIntent);
                }
            });
            hintDialog2.setCancelText("忘记密码").setSureText("重新输入").show();
        } else ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void dismiss() {
        // The null check means a second dismiss skips the detach.
        if (null != payPresenter) {
            payPresenter.detachView();
            payPresenter = null;
        }
        // Removing the listener stops any later cancel event from reaching onCancel.
        setOnCancelListener(null);
        if (null != activity) {
            activity = null;
        }
        super.dismiss();
    }

    @Override
    public void showUserInfo(UserBean bean) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This test runs before dismiss because dismiss nulls activity, after which every
        // instanceof test would fail.
        if (activity instanceof OrderSureActivity
                || activity instanceof GiftGoodOrderSureActivity
                || activity instanceof IntegralGoodOrderSureActivity
                || activity instanceof BuyVipActivity) {
            CommonUtils.openOrderActivity(context, orderNos, 1);
        }
        dismiss();
    }
}
