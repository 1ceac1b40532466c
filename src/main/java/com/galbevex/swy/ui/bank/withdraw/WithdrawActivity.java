/*
 * Withdrawal screen that moves the user's balance to a bank card, the rb_union_third bank route,
 * WeChat or Alipay, picked with a radio group. At start it loads the user's bank cards and the
 * server's withdrawal settings, which decide which routes are shown and which is preselected, and
 * it fills the WeChat and Alipay labels from the cached user. Confirming runs a server precheck; a
 * returned charge opens WithdrawDialog, a bus event tagged "54" opens the password dialog, and a
 * successful submission moves on to WithdrawSuccessActivity. Picking rb_union_third first checks
 * the account status and may run a name and ID-card dialog before the choice stays. Bus handlers,
 * presenter callbacks keyed by dataFrom and direct Retrofit calls all write shared fields such as
 * bankCardNo, checkedRadioId and withdrawType.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.internal.LinkedTreeMap;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BankBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WithdrawBean;
import com.galbevex.swy.ui.bank.BankContract;
import com.galbevex.swy.ui.bank.BankPresenter;
import com.galbevex.swy.ui.bank.BindBankActivity;
import com.galbevex.swy.ui.bank.MyBankActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.other.AuthorityWebViewActivity;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.ui.wallet.EarningsDetailActivity;
import com.galbevex.swy.utils.SimpleTextWatcher;
import com.galbevex.swy.utils.PayUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.view.DecimalInputFilter;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//提现
public class WithdrawActivity extends BaseActivity<BankContract.BankView, BankPresenter> implements BankContract.BankView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.allMoney)
    MoneyTextView allMoney;

    @BindView(R.id.ll_bank)
    LinearLayout ll_bank;
    @BindView(R.id.ll_bank_third)
    LinearLayout ll_bank_third;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;

    @BindView(R.id.rb_zfb)
    RadioButton rb_zfb;
    @BindView(R.id.rb_union)
    RadioButton rb_union;
    @BindView(R.id.rb_union_third)
    RadioButton rb_union_third;
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.withdraw_sure)
    TextView withdraw_sure;
    @BindView(R.id.withdraw_money)
    EditText et_money;
    @BindView(R.id.withdraw_errTip)
    TextView withdraw_errTip;
    @BindView(R.id.withdraw_bankInfo)
    TextView withdraw_bankInfo;
    @BindView(R.id.withdraw_bankInfo_third)
    TextView withdraw_bankInfo_third;
    @BindView(R.id.withdraw_linear_bank)
    TextView withdraw_linear_bank;
    @BindView(R.id.withdraw_linear_bank_third)
    TextView withdraw_linear_bank_third;
    @BindView(R.id.withdraw_wx_info)
    TextView withdrawWxInfo;
    @BindView(R.id.withdraw_wx_modify)
    TextView withdrawWxModify;
    @BindView(R.id.withdraw_zfb_info)
    TextView withdrawZfbInfo;
    @BindView(R.id.withdraw_zfb_modify)
    TextView withdrawZfbModify;

    /**
     * Settings returned for dataFrom 2. Its withdrawExamine flag is passed on to the success
     * screen, so the settings load must finish before a withdrawal result arrives.
     */
    private WithdrawBean withdrawBean;
    /**
     * Card list from the dataFrom 1 result. Only its first entry is used, as the default card.
     */
    private List<BankBean> bankList = new ArrayList<>();
    /**
     * Card that the next withdrawal is sent to. It is empty when no card is bound, which makes
     * both bank routes open BindBankActivity instead of withdrawing.
     */
    private String bankCardNo;
    private String bankName;
    private String mobile;

    /**
     * Worked out once, when the activity is built, from the cached user's balance, and never
     * reassigned in this class. It is the upper bound for the amount clamp and the text that all()
     * fills in.
     */
    private String balance = CommonUtils.formatPrice(Double.valueOf(UserManager.getCurrentUser().currentBalance));    //default value
    /**
     * Kept so that showError can clear the typed password after a failed submission.
     */
    private PayDialog passwordDialog;

    private String wechatNickname;
    private String aliNickname;
    /**
     * Toast texts for an amount that is over the limit. Only the entry at errorMessageIndex is
     * ever shown.
     */
    private String[] errorMessages = new String[]{"金额已超过可提现余额", "金额已超过今日剩余提现额度", "金额已超过单笔最大可提现额度", "金额已超过本月剩余提现额度"};
    /**
     * Private and only read, so it keeps the default 0 and the clamp toast always shows the first
     * message.
     */
    private int errorMessageIndex;
    /**
     * Starts as "", but initData overwrites it with the intent extra, which is null when the extra
     * is absent. It is sent unchanged with both the precheck and the submission.
     */
    private String doorStoreNo = "";
    private String openingBank;
    /**
     * Route that withdrawals use, or 0 before any route is chosen. The confirm button stays
     * disabled while it is 0. It is not moved to rb_union_third until the account-status check
     * comes back with 1.
     */
    private int checkedRadioId = 0;
    private int accountType;
    private String withdrawAmount;
    /**
     * Set once the account-status check returns 1. After that, picking rb_union_third skips the
     * check.
     */
    private boolean thirdBankVerified = false;
    /**
     * Remembers the rb_union_third id while the status request is in flight, so a result of 1 can
     * apply it.
     */
    private int pendingThirdRadioId;
    /**
     * Route code sent to the presenter: 1 for rb_union, 2 for rb_wx, 3 for rb_zfb and 4 for
     * rb_union_third. sure() sets it, and the precheck result sets it again.
     */
    private int withdrawType = 1;
    /**
     * Identity dialog created for the status result. A successful identity check and the
     * support-link result close it.
     */
    private ChoiceDialog thirdBankDialog;
    private View thirdBankView;

    /**
     * Fills the field with the whole balance and puts the cursor at the end. The text watcher then
     * updates the confirm button.
     */
    @OnClick(2131299956)
    public void all() {
        if (!TextUtils.isEmpty(balance)) {
            et_money.setText(balance);
            et_money.setSelection(balance.length());
        }
    }

    /**
     * Binds WeChat using the JSON string delivered on bus tag "62". It adds the user id, and
     * nickname and openid default to "", so the toString calls in the success branch cannot meet
     * null.
     */
    @Subscribe(tags = {@Tag("62")}, thread = EventThread.MAIN_THREAD)
    public void authority(String data) {
        Map<String, Object> params = GsonUtils.fromJsonToMap(data);
        params.put("appUserId", UserManager.getUserId());
        if (params.get("nickname") == null) {
            params.put("nickname", "");
        }
        if (params.get("openid") == null) {
            params.put("openid", "");
        }
        RetrofitManager.getInstance().createService().bindWechat(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(new BasePresenter(), context, true) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> result) {
                        // A null data field means the server gave no verdict, so only its message
                        // is shown. true means the account is bound, and false means the account
                        // is already taken.
                        if (result.data == null) {
                            ToastUtil.showShortSafe(result.msg);
                        } else if (result.data) {
                            ToastUtil.showShortSafe("微信绑定成功");
                            UserBean user = UserManager.getCurrentUser();
                            user.flagBandingWechat = 1;
                            // The cached user is updated from the request values rather than from
                            // the reply. For example, an empty openid is saved as wechatAppId "",
                            // and the labels then fall back to the unbound texts.
                            user.wechatNickname = params.get("nickname").toString();
                            user.wechatAppId = params.get("openid").toString();
                            UserManager.saveUser(user);
                            withdrawWxInfo.setText(ValidateUtils.isEmptyValue(UserManager.getCurrentUser().wechatAppId) ? "提现至微信" : "提现至微信(" + params.get("nickname").toString() + ")");
                            withdrawWxModify.setText(ValidateUtils.isEmptyValue(UserManager.getCurrentUser().wechatAppId) ? "立即绑定微信账号" : "修改");
                        } else {
                            ToastUtil.showShortSafe("该用户已经被绑定，请尝试其他账户或者先解绑");
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }

    /**
     * Shows a one-off dialog when bus tag "57" arrives. The string payload is not used.
     */
    @Subscribe(tags = {@Tag("57")}, thread = EventThread.MAIN_THREAD)
    public void authoritySuccess(String data) {//银行卡授权成功弹框
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_bank_authority_success, null);
        ChoiceDialog choiceDialog = new ChoiceDialog(context, false, dialogView);
        choiceDialog.show();
    }

    /**
     * Wires the amount watcher and the route listener, then starts loading the withdrawal
     * settings.
     */
    @Override
    protected void initEvent() {
        et_money.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChange(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // Clamps the amount to the balance. For example, with balance "100.00",
                        // typing "150" shows the first error message and resets the field to
                        // "100.00". If either value fails to parse, the error is printed and
                        // nothing is clamped.
                        if (Double.parseDouble(s) > Double.parseDouble(balance)) {
                            ToastUtil.showLongSafe(errorMessages[errorMessageIndex]);
                            // The watcher is detached around setText; otherwise setText would call
                            // onTextChange again from inside itself.
                            et_money.removeTextChangedListener(this);
                            et_money.setText(balance);
                            et_money.setSelection(balance.length());
                            et_money.addTextChangedListener(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reads the field again after a possible clamp. The button is enabled only for a
                // positive number with a route chosen, so "0", "" or "." all leave it disabled.
                String moneyStr = et_money.getText().toString();
                try {
                    if (!ValidateUtils.isEmptyValue(moneyStr) && Double.valueOf(moneyStr) > 0 && checkedRadioId != 0) {
                        withdraw_sure.setEnabled(true);
                    } else {
                        withdraw_sure.setEnabled(false);
                    }
                } catch (NumberFormatException e) {
                    withdraw_sure.setEnabled(false);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unverified rb_union_third pick is not accepted yet. checkedRadioId keeps the
                // previous route, and the status result either applies the pick or checks the
                // previous route again.
                if (checkedId == R.id.rb_union_third && !thirdBankVerified && rb_union_third.isChecked()) {
                    pendingThirdRadioId = checkedId;
                    presenter.loadAccountStatus(context);
                } else {
                    // Every other change is accepted at once, and the button state is worked out
                    // by the same rule as in the watcher.
                    checkedRadioId = checkedId;
                    String moneyStr = et_money.getText().toString();
                    try {
                        if (!ValidateUtils.isEmptyValue(moneyStr) && Double.valueOf(moneyStr) > 0 && checkedRadioId != 0) {
                            withdraw_sure.setEnabled(true);
                        } else {
                            withdraw_sure.setEnabled(false);
                        }
                    } catch (NumberFormatException e) {
                        withdraw_sure.setEnabled(false);
                    }
                }
            }
        });
        // Set after the listener is attached, so this call also sets checkedRadioId to rb_union
        // before the settings arrive.
        radioGroup.check(R.id.rb_union);
        showLoading();
        // The loading state shown above is ended by showSuccess in the dataFrom 2 branch.
        presenter.loadWithdrawInfo(context, 1, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.withdraw_wx_modify, R.id.withdraw_zfb_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw_wx_modify:
                // Starts a WeChat authorization request with user-info scope. This method only
                // sends the request and reads no reply.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                req.state = "wechat_authorization";
                wxApi.sendReq(req);
                break;
            case R.id.withdraw_zfb_modify:
                // Fetches an Alipay authorization sign and passes it to PayUtils. The auth code
                // comes back through bindAlipayAuth.
                RetrofitManager.getInstance().createService().getAliPayAuthSign()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver<JsonElement>(new BasePresenter(), context, true) {
                            @Override
                            protected void onSuccess(JsonElement result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    String code = jsonObject.getString("code");
                                    String data = jsonObject.getString("data");
                                    String msg = jsonObject.getString("msg");
                                    // Only code "0" counts as success. A missing code, data or msg
                                    // key makes getString throw, and the exception is caught and
                                    // printed.
                                    if ("0".equals(code)) {
                                        JSONObject obj = new JSONObject(data);
                                        if (obj.has("aliPayAuthSign")) {
                                            String aliPayAuthSign = obj.getString("aliPayAuthSign");
                                            PayUtils payUtils = new PayUtils(WithdrawActivity.this, WithdrawActivity.this::bindAlipayAuth);
                                            payUtils.authAli(aliPayAuthSign, 2);
                                        }
                                    } else {
                                        ToastUtil.showShortSafe(msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            protected void onFailure(ThdException e) {
                                ToastUtil.showShortSafe(e.message);
                            }
                        });
                break;
        }
    }

    /**
     * Opens the earnings detail list with Type 3 when the user is logged in, and the login screen
     * otherwise.
     */
    @OnClick(2131299964)
    public void record() {
        if (UserManager.isLoggedIn()) {
            Intent intent = new Intent(context, EarningsDetailActivity.class);
            intent.putExtra("Type", 3);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Takes the card chosen on bus tag "35" as the withdrawal target. It also sets both bank links
     * to "修改", so select() will open the card list next time.
     */
    @Subscribe(tags = {@Tag("35")}, thread = EventThread.MAIN_THREAD)
    public void refresh(BankBean bankBean) {
        bankCardNo = bankBean.bankCardNo;
        bankName = bankBean.bankName;
        mobile = bankBean.mobile;
        openingBank = bankBean.openingBank;//开户行
        try {
            String subNo = "";
            // Shows the last four digits, or the whole number when it has four digits or fewer.
            // For example, "6222001234567890" becomes "7890" and "123" stays "123". A null number
            // throws at length() and is caught.
            if (bankCardNo.length() <= 4) {
                subNo = bankCardNo;
                withdraw_bankInfo.setText("提现至(" + bankName + subNo + ")");
                withdraw_bankInfo_third.setText("快速提现至(" + bankName + subNo + ")");
            } else {
                subNo = bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length());
                withdraw_bankInfo.setText("提现至(" + bankName + subNo + ")");
                withdraw_bankInfo_third.setText("快速提现至(" + bankName + subNo + ")");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        withdraw_linear_bank.setText("修改");
        withdraw_linear_bank_third.setText("修改");
    }

    /**
     * Reloads the cards on bus tag "36" only when none is selected. A card already picked through
     * refresh is therefore not replaced by the first card in the list.
     */
    @Subscribe(tags = {@Tag("36")}, thread = EventThread.MAIN_THREAD)
    public void refreshBinkCard(String data) {
        if (TextUtils.isEmpty(bankCardNo)) {
            presenter.loadUserBankCards(context);
        }
    }

    /**
     * Both bank links come here, but only withdraw_linear_bank's text is checked. This works
     * because both labels are always set together.
     */
    @OnClick({R.id.withdraw_linear_bank, R.id.withdraw_linear_bank_third})
    public void select() {
        if ("立即添加银行卡".equals(withdraw_linear_bank.getText().toString())) {
            CommonUtils.startActivityIfLogin(context, BindBankActivity.class);
        } else {
            CommonUtils.startActivityIfLogin(context, MyBankActivity.class);
        }
    }


    /**
     * Checks that the chosen route has a bound account before asking the server to precheck.
     * Missing WeChat or Alipay bindings show a toast, and a missing card opens the bind screen.
     */
    @OnClick(R.id.withdraw_sure)
    public void sure() {
        withdrawAmount = et_money.getText().toString();
        if (!TextUtils.isEmpty(withdrawAmount)) {
            if (checkedRadioId == R.id.rb_wx) {
                withdrawType = 2;
                if (TextUtils.isEmpty(UserManager.getCurrentUser().wechatAppId)) {
                    hideKeyboard();
                    ToastUtil.showShortSafe("请先绑定微信账号");
                    return;
                }
            } else if (checkedRadioId == R.id.rb_zfb) {
                withdrawType = 3;
                if (TextUtils.isEmpty(UserManager.getCurrentUser().aliUserId)) {
                    hideKeyboard();
                    ToastUtil.showShortSafe("请先绑定支付宝账号");
                    return;
                }
            } else if (checkedRadioId == R.id.rb_union) {
                withdrawType = 1;
                if (TextUtils.isEmpty(bankCardNo)) {
                    hideKeyboard();
                    CommonUtils.startActivityIfLogin(context, BindBankActivity.class);
                    return;
                }
            } else if (checkedRadioId == R.id.rb_union_third) {
                withdrawType = 4;
                if (TextUtils.isEmpty(bankCardNo)) {
                    hideKeyboard();
                    CommonUtils.startActivityIfLogin(context, BindBankActivity.class);
                    return;
                }
            }
            // Both outcomes come back through showData or showError with dataFrom 6.
            presenter.validateWithdraw(context, accountType, withdrawType, withdrawAmount, bankCardNo, doorStoreNo, UserManager.getCurrentUser().wechatAppId, UserManager.getCurrentUser().aliUserId, bankName, mobile);
        } else {
            ToastUtil.showShortSafe("请输入提现金额");
        }
    }

    /**
     * Runs on bus tag "54" and opens the password dialog when CommonUtils.checkPayPassword allows
     * it. The phone payload is not used.
     */
    @Subscribe(tags = {@Tag("54")}, thread = EventThread.MAIN_THREAD)
    public void withdrawContinue(String phone) {
        //输入支付密码
        if (CommonUtils.checkPayPassword(context)) {
            // Submits with the amount, route and card saved by sure(), plus the entered password.
            // The result arrives as dataFrom 3.
            passwordDialog = new PayDialog(context, password -> presenter.submitWithdrawWithBank(context, accountType, withdrawType, withdrawAmount, bankCardNo, doorStoreNo, UserManager.getCurrentUser().wechatAppId, UserManager.getCurrentUser().aliUserId, password, openingBank, bankName, mobile));
            passwordDialog.show();
        }
    }

    /**
     * Binds Alipay with the auth code from PayUtils; an empty code is ignored. On success it
     * reloads the user, and showUserInfo then refreshes the Alipay labels.
     */
    public void bindAlipayAuth(String auth_code) {
        if (!ValidateUtils.isEmptyValue(auth_code)) {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserManager.getUserId());
            params.put("authCode", auth_code);
            RetrofitManager.getInstance().createService().bindAliPay(params)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<Boolean>>(new BasePresenter(), context, true) {
                        @Override
                        protected void onSuccess(BaseBean<Boolean> result) {
                            if (result.data) {
                                ToastUtil.showShortSafe("支付宝绑定成功");
                                presenter.loadUserInfo(context);
                            } else {
                                ToastUtil.showShortSafe("该用户已经被绑定，请尝试其他账户或者先解绑");
                            }
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            ToastUtil.showShortSafe(e.message);
                        }
                    });
        }
    }


    @Override
    protected BankPresenter createPresenter() {
        return new BankPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    /**
     * Ignores its arguments and always hands true and the ll_withdraw_config view to the base
     * class.
     */
    @Override
    protected void setLoadParams(Object... params) {
        super.setLoadParams(true, R.id.ll_withdraw_config);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        // The account type defaults to 1. It is sent unchanged with both the precheck and the
        // submission.
        accountType = getIntent().getIntExtra("accountType", 1);
        doorStoreNo = getIntent().getStringExtra("doorStoreNo");
        customhead.setLeftClickListener(new CustomHeadLayout.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        et_money.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // Its result arrives as dataFrom 1 and fills in the default card and the bank labels.
        presenter.loadUserBankCards(context);
        allMoney.setText(CommonUtils.formatPrice(Double.valueOf(UserManager.getCurrentUser().currentBalance)));
        wechatNickname = ValidateUtils.isEmptyValue(UserManager.getCurrentUser().wechatNickname) ? "" : UserManager.getCurrentUser().wechatNickname;
        aliNickname = ValidateUtils.isEmptyValue(UserManager.getCurrentUser().aliNickname) ? "" : UserManager.getCurrentUser().aliNickname;
        // The WeChat and Alipay labels depend on whether the cached user has an app id or an
        // Alipay user id. The nickname appears only when that id is present.
        withdrawWxInfo.setText(ValidateUtils.isEmptyValue(UserManager.getCurrentUser().wechatAppId) ? "提现至微信" : "提现至微信(" + wechatNickname + ")");
        withdrawWxModify.setText(ValidateUtils.isEmptyValue(UserManager.getCurrentUser().wechatAppId) ? "立即绑定微信账号" : "修改");
        withdrawZfbInfo.setText(ValidateUtils.isEmptyValue(UserManager.getCurrentUser().aliUserId) ? "提现至支付宝" : "提现至支付宝(" + aliNickname + ")");
        withdrawZfbModify.setText(ValidateUtils.isEmptyValue(UserManager.getCurrentUser().aliUserId) ? "立即绑定支付宝账号" : "修改");
    }

    /**
     * Sends each presenter result to the right step using dataFrom. Each branch casts data to the
     * type that step expects.
     */
    @Override
    public <T> void showData(T data, int dataFrom) {
        if (dataFrom == 1) {//银行卡
            bankList = (List<BankBean>) data;
            // With no cards, bankCardNo is set to "", so both bank routes open the bind screen,
            // and the links read "立即添加银行卡", which makes select() open BindBankActivity.
            if (ValidateUtils.isEmptyValue(bankList)) {
                bankCardNo = "";
                withdraw_bankInfo.setText("提现至银行卡");
                withdraw_linear_bank.setText("立即添加银行卡");
                withdraw_bankInfo_third.setText("快速提现至银行卡");
                withdraw_linear_bank_third.setText("立即添加银行卡");
            } else {
                // The first card in the list becomes the default target, using the same
                // last-four-digits label rule as refresh.
                bankCardNo = bankList.get(0).bankCardNo;
                bankName = bankList.get(0).bankName;
                openingBank = bankList.get(0).openingBank;
                mobile = bankList.get(0).mobile;
                try {
                    String subNo = "";
                    if (bankCardNo.length() <= 4) {
                        subNo = bankCardNo;
                        withdraw_bankInfo.setText("提现至(" + bankName + subNo + ")");
                        withdraw_bankInfo_third.setText("快速提现至(" + bankName + subNo + ")");
                    } else {
                        subNo = bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length());
                        withdraw_bankInfo.setText("提现至(" + bankName + subNo + ")");
                        withdraw_bankInfo_third.setText("快速提现至(" + bankName + subNo + ")");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                withdraw_linear_bank.setText("修改");
                withdraw_linear_bank_third.setText("修改");
            }
        } else if (dataFrom == 3) {//提现申请
            // A non-null result opens the success screen and closes this one. It reads
            // withdrawBean, which the dataFrom 2 branch set.
            if (data != null) {
                Intent intent = new Intent(context, WithdrawSuccessActivity.class);
                intent.putExtra("WithdrawSuccessBeanStr", GsonUtils.toJson(data));
                intent.putExtra("withdrawExamine", withdrawBean.withdrawExamine);
                startActivity(intent);
                finish();
            }
        } else if (dataFrom == 6) {
            {
                // Server-side precheck passed with the service charge. The chosen method is re-checked
                // against the current bindings before the confirmation dialog opens, and
                // withdrawType is set again to match it.
                withdraw_errTip.setVisibility(View.GONE);
                String charge = (String) data;
                if (!ValidateUtils.isEmptyValue(charge)) {
                    if (checkedRadioId == R.id.rb_wx) {
                        withdrawType = 2;
                        if (!TextUtils.isEmpty(UserManager.getCurrentUser().wechatAppId)) {
                            hideKeyboard();
                            WithdrawDialog.newInstance("" + withdrawAmount, charge)
                                    .show(((AppCompatActivity) context).getSupportFragmentManager());
                        } else {
                            ToastUtil.showShortSafe("请先绑定微信账号");
                        }
                    } else if (checkedRadioId == R.id.rb_zfb) {
                        withdrawType = 3;
                        if (!TextUtils.isEmpty(UserManager.getCurrentUser().aliUserId)) {
                            hideKeyboard();
                            WithdrawDialog.newInstance("" + withdrawAmount, charge)
                                    .show(((AppCompatActivity) context).getSupportFragmentManager());
                        } else {
                            ToastUtil.showShortSafe("请先绑定支付宝账号");
                        }
                    } else if (checkedRadioId == R.id.rb_union) {
                        withdrawType = 1;
                        if (!TextUtils.isEmpty(bankCardNo)) {
                            hideKeyboard();
                            WithdrawDialog.newInstance("" + withdrawAmount, charge)
                                    .show(((AppCompatActivity) context).getSupportFragmentManager());
                        } else {
                            CommonUtils.startActivityIfLogin(context, BindBankActivity.class);
                        }
                    } else if (checkedRadioId == R.id.rb_union_third) {
                        withdrawType = 4;
                        if (!TextUtils.isEmpty(bankCardNo)) {
                            hideKeyboard();
                            WithdrawDialog.newInstance("" + withdrawAmount, charge)
                                    .show(((AppCompatActivity) context).getSupportFragmentManager());
                        } else {
                            CommonUtils.startActivityIfLogin(context, BindBankActivity.class);
                        }
                    }
                }
            }
        } else if (dataFrom == 2) {
            {
                showSuccess();
                withdrawBean = (WithdrawBean) data;
                if (withdrawBean != null) {
                    List<Integer> withdrawModeList = withdrawBean.withdrawMode;
                    List<Integer> lists = new ArrayList<>();
                    lists.add(R.id.rb_union);
                    lists.add(R.id.rb_wx);
                    lists.add(R.id.rb_zfb);
                    lists.add(R.id.rb_union_third);
                    if (withdrawModeList != null) {
                        // The first entry of withdrawMode is a 1-based index into lists. For
                        // example, [3, 1] checks rb_zfb, shows the rb_union and rb_zfb rows and
                        // hides the rb_wx and rb_union_third rows. Out-of-range values such as 0
                        // or 5 leave the current check unchanged.
                        if (withdrawModeList.size() > 0 && withdrawModeList.get(0) - 1 >= 0 && withdrawModeList.get(0) <= lists.size()) {
                            radioGroup.check(lists.get(withdrawModeList.get(0) - 1));
                        }
                        // Kept in step with the check above, because a check that does not change
                        // the selection does not call the listener.
                        checkedRadioId = radioGroup.getCheckedRadioButtonId();
                        ll_bank.setVisibility(withdrawModeList.contains(1) ? View.VISIBLE : View.GONE);
                        rb_union.setVisibility(withdrawModeList.contains(1) ? View.VISIBLE : View.GONE);
                        ll_wx.setVisibility(withdrawModeList.contains(2) ? View.VISIBLE : View.GONE);
                        rb_wx.setVisibility(withdrawModeList.contains(2) ? View.VISIBLE : View.GONE);
                        ll_zfb.setVisibility(withdrawModeList.contains(3) ? View.VISIBLE : View.GONE);
                        rb_zfb.setVisibility(withdrawModeList.contains(3) ? View.VISIBLE : View.GONE);
                        ll_bank_third.setVisibility(withdrawModeList.contains(4) ? View.VISIBLE : View.GONE);
                        rb_union_third.setVisibility(withdrawModeList.contains(4) ? View.VISIBLE : View.GONE);
                    }
                }
            }
        } else if (dataFrom == presenter.REQUEST_CODE_GET_INFO) {
            // The reply data is a Double here. Gson gives numbers in an Object field as Double, so
            // 1.0 is cast to 1.
            BaseBean baseBean = (BaseBean) data;
            if (baseBean.data instanceof Double) {
                switch ((int) (double) baseBean.data) {
                    case 1:
                        thirdBankVerified = true;
                        // The group already shows rb_union_third, so check() does not call the
                        // listener again. That is why the button state is worked out directly
                        // here.
                        checkedRadioId = pendingThirdRadioId;
                        radioGroup.check(checkedRadioId);
                        String moneyStr = et_money.getText().toString();
                        try {
                            if (!ValidateUtils.isEmptyValue(moneyStr) && Double.valueOf(moneyStr) > 0 && checkedRadioId != 0) {
                                withdraw_sure.setEnabled(true);
                            } else {
                                withdraw_sure.setEnabled(false);
                            }
                        } catch (NumberFormatException e) {
                            withdraw_sure.setEnabled(false);
                        }
                        break;
                    case 2:
                        thirdBankVerified = false;
                        // Checks the previous route again, which undoes the rb_union_third pick,
                        // and then requests the agreement.
                        radioGroup.check(checkedRadioId);
                        presenter.loadAgreement(context);
                        break;
                }
            }
            // A message together with object data means identity details are needed. The previous
            // route is restored and the identity dialog opens on its first panel.
            if (!baseBean.msg.equals("") && baseBean.data instanceof LinkedTreeMap) {
                thirdBankVerified = false;
                radioGroup.check(checkedRadioId);
                thirdBankView = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_third_bank, null);
                thirdBankDialog = new ChoiceDialog(context, false, thirdBankView);
                thirdBankDialog.setCanceledOnTouchOutside(false);
                setupThirdBankDialog(thirdBankView, thirdBankDialog, 1, null);
                thirdBankDialog.showAnimated();
            }
        } else if (dataFrom == presenter.REQUEST_CODE_CHECK_IDENTITY) {
            // Only the identity dialog's next button starts checkIdentity, so thirdBankDialog is
            // set by the time this result arrives.
            presenter.loadAgreement(context);
            thirdBankDialog.dismiss();
        } else if (dataFrom == presenter.REQUEST_CODE_GET_SUPPORT) {
            if (thirdBankDialog != null) {
                thirdBankDialog.dismissAnimated();
            }
            // The reply data is taken as a URL and opened in AuthorityWebViewActivity when the
            // user is logged in.
            BaseBean baseBean = (BaseBean) data;
            Intent intent = new Intent(context, AuthorityWebViewActivity.class);
            intent.putExtra("url", (String) baseBean.data);
            CommonUtils.startIntentIfLogin(context, intent);
        }
    }


    @Override
    public void onError(ThdException e) {

    }

    /**
     * Reports failures by dataFrom. A precheck error shows the inline tip, and other requests show
     * a toast. Status and identity errors return early; the rest also clear the password dialog.
     */
    @Override
    public void showError(ThdException e, int dataFrom) {
        if (dataFrom == 6) {//提现信息
            withdraw_errTip.setVisibility(View.VISIBLE);
            withdraw_errTip.setText(e.message);
        } else if (dataFrom == presenter.REQUEST_CODE_GET_INFO) {
            thirdBankVerified = false;
            radioGroup.check(checkedRadioId);
            if (e.code == 1) {
                thirdBankView = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_third_bank, null);
                thirdBankDialog = new ChoiceDialog(context, false, thirdBankView);
                thirdBankDialog.setCanceledOnTouchOutside(false);
                setupThirdBankDialog(thirdBankView, thirdBankDialog, 1, null);
                thirdBankDialog.showAnimated();
            }
            return;
        } else if (dataFrom == presenter.REQUEST_CODE_CHECK_IDENTITY) {
            ToastUtil.showShort(e.message);
            return;
        } else {
            ToastUtil.showShortSafe(e.message);
        }
        if (passwordDialog != null) {
            passwordDialog.clearInput();
        }
    }

    /**
     * Saves the reloaded user and refreshes only the Alipay labels.
     */
    @Override
    public void showUserInfo(UserBean userBean) {
        UserManager.saveUser(userBean);
        aliNickname = ValidateUtils.isEmptyValue(UserManager.getCurrentUser().aliNickname) ? "" : UserManager.getCurrentUser().aliNickname;
        withdrawZfbInfo.setText(ValidateUtils.isEmptyValue(UserManager.getCurrentUser().aliUserId) ? "提现至支付宝" : "提现至支付宝(" + aliNickname + ")");
        withdrawZfbModify.setText(ValidateUtils.isEmptyValue(UserManager.getCurrentUser().aliUserId) ? "立即绑定支付宝账号" : "修改");
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Sets up the identity dialog. Status 1 shows the first panel, and status 2 shows the second
     * panel filled in from errorData, which must then be non-null. Every call in this class passes
     * status 1 with null.
     */
    private void setupThirdBankDialog(View view, ChoiceDialog dialog, int status, LinkedTreeMap<String, String> errorData) {
        EditText name = view.findViewById(R.id.dialog_withdraw_third_bank_name);
        EditText identity = view.findViewById(R.id.dialog_withdraw_third_bank_card);
        ConstraintLayout cl_first = view.findViewById(R.id.dialog_withdraw_third_bank_cl_first);
        ConstraintLayout cl_second = view.findViewById(R.id.dialog_withdraw_third_bank_cl_second);
        if (status == 1) {
            cl_first.setVisibility(View.VISIBLE);
            cl_second.setVisibility(View.GONE);
        } else if (status == 2) {
            cl_first.setVisibility(View.GONE);
            cl_second.setVisibility(View.VISIBLE);
            name.setText(errorData.get("name"));
            identity.setText(errorData.get("identityCard"));
        }
        // Moves from the first panel to the second: the first shrinks to its centre while the
        // second slides in from one width to the right, both over 240 ms.
        view.findViewById(R.id.dialog_withdraw_third_bank_sign).setOnClickListener(view1 -> {
            ScaleAnimation anim = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            anim.setDuration(240);
            anim.setAnimationListener(new LayoutHideListener(this, cl_first));
            cl_first.startAnimation(anim);
            TranslateAnimation anim2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0f);
            anim2.setDuration(240);
            cl_second.setVisibility(View.VISIBLE);
            cl_second.startAnimation(anim2);
        });
        // Checks the inputs on the device before calling checkIdentity. Empty fields and an ID
        // that fails ValidateUtils.isValidIdCard only show a toast.
        view.findViewById(R.id.dialog_withdraw_third_bank_next).setOnClickListener(view1 -> {
            String realName = name.getText().toString().trim();
            String idCard = identity.getText().toString().trim();
            if (ValidateUtils.isEmptyValue(realName) || ValidateUtils.isEmptyValue(idCard)) {
                ToastUtil.showShort("姓名和身份证信息不全");
            } else if (!ValidateUtils.isValidIdCard(idCard)) {
                ToastUtil.showShort("非法身份证信息");
            } else {
                presenter.checkIdentity(context, realName, idCard);
            }
        });
        view.findViewById(R.id.dialog_withdraw_third_bank_cancel).setOnClickListener(view1 -> {
            dialog.dismissAnimated();
        });
        view.findViewById(R.id.dialog_withdraw_third_bank_cancel1).setOnClickListener(view1 -> {
            dialog.dismissAnimated();
        });
    }
}
