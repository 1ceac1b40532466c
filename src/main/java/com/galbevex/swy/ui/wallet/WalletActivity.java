/*
 * Shows the current user's wallet summary and sends taps on its rows to the related wallet
 * screens. Each time the screen resumes, it asks the AllowancePresenter for user info. The
 * presenter answers through showUserInfo, which stores the user in UserManager and then fills the
 * labels from UserManager, or through onError, which ends the loading state and shows a toast. The
 * current balance and red-envelope amounts start masked as "***", and onViewClicked toggles them
 * with the revealed flag; the other taps open a screen through CommonUtils.startActivityIfLogin or
 * startIntentIfLogin.
 */
package com.galbevex.swy.ui.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.bank.BindBankActivity;
import com.galbevex.swy.ui.bank.MyBankActivity;
import com.galbevex.swy.ui.coupon.CouponActivity;
import com.galbevex.swy.ui.mine.other.WebViewActivity;
import com.galbevex.swy.ui.mine.signin.TaskCenterActivity;
import com.galbevex.swy.ui.mine.signin.TaskRedEnvelopeWorActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyScrollView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    //当前余额
    @BindView(R.id.tv_currentBalance)
    TextView tvCurrentBalance;

    @BindView(R.id.tv_incomeBalance)
    TextView tv_incomeBalance;

    @BindView(R.id.tv_bankNum)
    TextView tvBankNum;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.tv_couponNum)
    TextView tvCouponNum;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_card)
    LinearLayout llCard;

    @BindView(R.id.tv_exchangeIntegralName)
    TextView tvExchangeIntegralName;//可兑换积分
    @BindView(R.id.tv_exchangeIntegralNameIv)
    ImageView tvExchangeIntegralNameIv;//可兑换积分
    @BindView(R.id.tv_exchangeIntegral)
    TextView tvExchangeIntegral;//可兑换积分
    @BindView(R.id.tv_flagInviteUser)
    TextView tvFlagInviteUser;


    @BindView(R.id.tv_nearCashIntegralName)
    TextView tvNearCashIntegralName;//近期可提现积分
    @BindView(R.id.tv_nearCashIntegralNameIv)
    ImageView tv_nearCashIntegralNameIV;//近期可提现积分
    @BindView(R.id.tv_nearCashIntegral)
    TextView tvNearCashIntegral;//近期可提现积分
    @BindView(R.id.tv_deductionIntegralName)
    TextView tvDeductionIntegralName;//可抵扣积分
    @BindView(R.id.tv_deductionIntegralNameIv)
    ImageView tv_deductionIntegralNameIv;//可抵扣积分
    @BindView(R.id.tv_deductionIntegral)
    TextView tvDeductionIntegral;//可抵扣积分
    @BindView(R.id.tv_allowanceName)
    TextView tvAllowanceName;
    @BindView(R.id.tv_allowanceNameIv)
    ImageView tvAllowanceNameIv;
    @BindView(R.id.tv_allowance)
    TextView tvAllowance;

    @BindView(R.id.activity_wallet_show)
    ImageView ivShow;//显示金额

    @BindView(R.id.tv_hongbao)
    TextView tvHB;//红包

    /**
     * Whether the masked amounts are currently shown in clear. It is false at start, so the first
     * tap on the eye icon reveals them; onViewClicked reads it before flipping it.
     */
    private boolean revealed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        // The loading state shown here stays until showSuccess is called, from showUserInfo or
        // onError, after the load that onResume starts.
        StatusBarUtils.setStatusBar(this);
        showLoading();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> finish());
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // On every scroll callback the current offset and the primary color go to
                // ScrollFadeHelper, so the header background is recomputed from scrollY each time.
                ScrollFadeHelper.fadeHeadBackgroundAlt(scrollY, customhead, context.getResources().getColor(R.color.colorPrimary));
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, not only on creation, so values changed on a screen opened from
        // here, such as the bound card count, are refreshed when the user returns.
        super.onResume();
        loadUserInfo();
    }

    private void loadUserInfo() {
        presenter.loadUserInfo(context);
    }

    @Override
    protected void reload() {
        // Shows loading again and re-requests along the same path as the first load; the
        // presenter's answer clears it.
        showLoading();
        loadUserInfo();
    }

    @Override
    protected void setLoadParams(Object... objects) {
        // Ignores the arguments it receives and always passes true and the root_layout id to the
        // base class.
        super.setLoadParams(true, R.id.root_layout);
    }

    public void goTask(View view) {
        // Opens the task center directly with context.startActivity, without the CommonUtils login
        // wrapper that the click handler below uses.
        Intent intent = new Intent(context, TaskCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }

    @Override
    public void showUserInfo(UserBean userBean) {
        showSuccess();
        UserManager.saveUser(userBean);
        tvBalance.setText(CommonUtils.formatPrice(UserManager.getBalance()));
        // Masked on each refresh; the clear values are written only by the eye-icon branch of
        // onViewClicked.
        tvCurrentBalance.setText("***");
        tvHB.setText("***");
        tvBankNum.setText(UserManager.getCurrentUser().bangNum + "张");
        tvCouponNum.setText(UserManager.getCurrentUser().couponNum + "张");
        tvExchangeIntegralName.setText(CommonUtils.exchangeIntegralName);
        GlideImageUtils.loadImageWithPlaceholder(tvExchangeIntegralNameIv, CommonUtils.exchangeIntegralIcon, R.drawable.icon_wallect_integral);
        tvExchangeIntegral.setText(CommonUtils.trimZeros(UserManager.getExchangeIntegral()));
        tvNearCashIntegralName.setText(CommonUtils.nearCashIntegralName);
        GlideImageUtils.loadImageWithPlaceholder(tv_nearCashIntegralNameIV, CommonUtils.nearCashIntegralIcon, R.drawable.icon_wallect_gold);
        tvNearCashIntegral.setText(CommonUtils.trimZeros(UserManager.getNearCashIntegral()));
        tvDeductionIntegralName.setText(CommonUtils.getBeanName());
        GlideImageUtils.loadImageWithPlaceholder(tv_deductionIntegralNameIv, CommonUtils.deductionIntegralIcon, R.drawable.icon_wallect_cd);
        tvDeductionIntegral.setText(CommonUtils.trimZeros(UserManager.getDeductionIntegral()));

        tvAllowanceName.setText(CommonUtils.allowanceName);
        GlideImageUtils.loadImageWithPlaceholder(tvAllowanceNameIv, CommonUtils.allowanceIntegralIcon, R.drawable.icon_wallect_allowance);
        tvAllowance.setText(CommonUtils.trimZeros(UserManager.getCurrentUser().allowance));
    }


    @Override
    public void onError(ThdException e) {
        // showSuccess is called even on failure so the loading state is removed before the
        // exception's message is toasted.
        showSuccess();
        ToastUtil.showShortSafe(e.message);
    }

    @OnClick({R.id.activity_wallet_show, R.id.rl_nearCashIntegral, R.id.rl_exchangeIntegral, R.id.rl_deductionIntegral
            , R.id.tv_flagInviteUser, R.id.ll_hongbao, R.id.rl_allowance, R.id.ll_coupon, R.id.ll_card, R.id.ll_bank_card, R.id.ll_curBalance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_wallet_show:
                // Icon and text are chosen from the flag before it flips. With revealed false, the
                // icon becomes icon_show and the labels get the formatted redEnvelopes and
                // currentBalance. The next tap, with revealed true, restores icon_hidden and
                // "***".
                ivShow.setImageDrawable(ContextCompat.getDrawable(context, revealed ? R.drawable.icon_hidden : R.drawable.icon_show));
                tvHB.setText(revealed ? "***" : CommonUtils.trimZeros(UserManager.getCurrentUser().redEnvelopes));
                tvCurrentBalance.setText(revealed ? "***" : CommonUtils.formatPrice(UserManager.getCurrentUser().currentBalance));
                revealed = !revealed;
                break;
            case R.id.ll_bank_card:
                // A count of zero leads to binding a card, and any other count opens the card
                // list: bangNum 0 goes to BindBankActivity, bangNum 2 to MyBankActivity.
                if (UserManager.getCurrentUser().bangNum == 0) {
                    CommonUtils.startActivityIfLogin(context, BindBankActivity.class);
                } else {
                    CommonUtils.startActivityIfLogin(context, MyBankActivity.class);
                }
                break;
            case R.id.ll_coupon:
                CommonUtils.startActivityIfLogin(context, CouponActivity.class);
                break;
            case R.id.ll_card:
                CommonUtils.startActivityIfLogin(context, CardActivity.class);
                break;
            case R.id.ll_curBalance:
                CommonUtils.startActivityIfLogin(context, BalanceActivity.class);
                break;
            case R.id.ll_hongbao:
                CommonUtils.startActivityIfLogin(context, TaskRedEnvelopeWorActivity.class);
                break;
            case R.id.rl_exchangeIntegral:
                CommonUtils.startActivityIfLogin(context, IntegralActivity.class);
                break;
            case R.id.rl_nearCashIntegral:
                CommonUtils.startActivityIfLogin(context, CoinActivity.class);
                break;
            case R.id.rl_deductionIntegral:
                CommonUtils.startActivityIfLogin(context, YouDoActivity.class);
                break;
            case R.id.rl_allowance:
                CommonUtils.startActivityIfLogin(context, AllowanceActivity.class);
                break;
            case R.id.tv_flagInviteUser:
                Intent intent = new Intent(context, WebViewActivity.class);
                // The page address is h5BaseUrl plus the inviteRegister path with the current user
                // id as userId, passed to WebViewActivity in the "url" extra.
                intent.putExtra("url", CommonUtils.h5BaseUrl + "mobile/pages/inviteRegister?userId=" + UserManager.getUserId());
                CommonUtils.startIntentIfLogin(context, intent);
                break;
        }
    }

    @Override
    public void showTradeRecords(TradeRecordPageBean tradeRecordPageBean) {

    }

    @Override
    public <T> void showResult(T t, int i) {

    }

}
