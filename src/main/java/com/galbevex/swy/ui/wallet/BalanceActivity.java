/*
 * Shows the signed-in user's current, unaccounted and frozen balances, with links to bill details,
 * withdrawal, bank-card binding and withdrawal records. Each onResume asks AllowancePresenter for
 * the user. showUserInfo saves the reply through UserManager and fills the three amounts from
 * UserManager's current user. initView shows the loading state and either showUserInfo or onError
 * shows success, so the first reply of either kind clears it. Clicks arrive through onViewClicked
 * and are routed by view id.
 */
package com.galbevex.swy.ui.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.bank.BindBankActivity;
import com.galbevex.swy.ui.bank.withdraw.WithdrawActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyScrollView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class BalanceActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.allmoney)
    TextView allmoney;
    @BindView(R.id.tv_norecorded_mony)
    TextView tv_norecorded_mony;
    @BindView(R.id.tv_freeze_mony)
    TextView tv_freeze_mony;

    /**
     * Called from onResume and onRetry, so the amounts are fetched again each time the screen
     * returns to the foreground.
     */
    private void loadUserInfo() {
        //加载用户信息
        presenter.loadUserInfo(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initView() {
        //状态栏透明
        StatusBarUtils.setStatusBar(this);
        // Loading stays shown until showUserInfo or onError calls showSuccess.
        showLoading();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> {
            finish();
        });
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Recomputed on every scroll event from the current offset and the primary color.
                ScrollFadeHelper.fadeHeadBackgroundAlt(scrollY, customhead, context.getResources().getColor(R.color.colorPrimary));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @OnClick({R.id.bill_detail, R.id.balance_detail, R.id.freeze_question, R.id.norecorded_question, R.id.bind_bankCard, R.id.withdraw_bt, R.id.withdraw_record})
    public void onViewClicked(View view) {
        // bill_detail and balance_detail open the same income detail screen with detailType 1.
        // Those two and withdraw_record send a signed-out user to login instead, bind_bankCard
        // leaves that check to CommonUtils.startActivityIfLogin, and withdraw_bt opens the
        // withdrawal screen with no check here.
        switch (view.getId()) {
            case R.id.bill_detail:
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, InComeDetailActivity.class);
                    intent.putExtra("detailType", 1);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.balance_detail:
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, InComeDetailActivity.class);
                    intent.putExtra("detailType", 1);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.withdraw_bt:
                context.startActivity(new Intent(context, WithdrawActivity.class));
                break;
            case R.id.bind_bankCard:
                CommonUtils.startActivityIfLogin(context, BindBankActivity.class);
                break;
            case R.id.freeze_question:
                //弹窗
                new HintDialog2(context, "冻结金额是指暂时无法使用的金额。冻结金额包含：1、您申请的正在处理中的提现金额；2、订单下单成功，订单中使用的金额从可用余额扣除变成冻结金额，如果取消订单，订单金额从冻结金额返回可用余额。", (dialog, confirm) -> {
                    dialog.dismiss();
                }).hideCancelButton().show();
                break;
            case R.id.norecorded_question:
                //弹窗
                new HintDialog2(context, "未入账是指，尚未完成结算，还不能使用的金额", (dialog, confirm) -> {
                    dialog.dismiss();
                }).hideCancelButton().show();
                break;
            case R.id.withdraw_record:
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, EarningsDetailActivity.class);
                    // Passes 3 under the key "Type", which differs from the "detailType" key used
                    // for the income detail screen.
                    intent.putExtra("Type", 3);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRetry() {
        // Shows loading again before refetching, and showUserInfo or onError clears it.
        showLoading();
        loadUserInfo();
    }

    @Override
    protected void setLoadParams(Object... args) {
        // Arguments are ignored, and the base gets true and the root layout's id.
        super.setLoadParams(true, R.id.root_layout);
    }

    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }

    @Override
    public void showUserInfo(UserBean user) {
        showSuccess();
        UserManager.saveUser(user);
        // The amounts are read back through UserManager.getCurrentUser() after saveUser, not taken
        // from the user argument, and each one goes through formatPrice.
        allmoney.setText(CommonUtils.formatPrice(UserManager.getCurrentUser().currentBalance));
        tv_norecorded_mony.setText(CommonUtils.formatPrice(UserManager.getCurrentUser().unaccountedbalance));
        tv_freeze_mony.setText(CommonUtils.formatPrice(UserManager.getCurrentUser().freezeBalance));
    }

    @Override
    public void onError(ThdException e) {
        // The amounts keep their previous text, and only the exception's message is shown.
        showSuccess();
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void showTradeRecords(TradeRecordPageBean data) {

    }

    @Override
    public <T> void showResult(T data, int type) {

    }
}
