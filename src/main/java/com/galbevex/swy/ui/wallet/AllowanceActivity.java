/*
 * Shows the user's allowance figures and links to the convert and detail screens. Each time the
 * screen resumes it asks the presenter for the allowance data. The presenter then calls back
 * showResult or onError: showResult fills the labels and keeps the rule text, and onError shows
 * the error state. The click handler either opens another screen, shows a one-button hint dialog,
 * or builds the rules dialog from the rule text stored by the last successful load.
 */
package com.galbevex.swy.ui.wallet;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.AllowanceBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyScrollView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class AllowanceActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.activity_allowance_all_money)
    TextView allowanceMoney;
    @BindView(R.id.tv_norecorded_money)
    TextView tv_norecorded_mony;
    @BindView(R.id.tv_freeze_money)
    TextView tv_freeze_mony;
    @BindView(R.id.tv_allowance_text)
    TextView tv_balance_text;
    @BindView(R.id.tv_ruleName)
    TextView tv_ruleName;
    /**
     * Raw rule text from the last non-empty result; it stays null until then, and the rules dialog
     * then shows an empty body.
     */
    private String rules;
    /**
     * Set together with rules in showResult and used to label the available-balance and rule rows.
     */
    private String allowanceName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allowance;
    }

    @Override
    protected void setLoadParams(Object... params) {
        // The incoming params are ignored; the base class always gets true and the root layout id.
        super.setLoadParams(true, R.id.root_layout);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        // The loading state stays until showResult or onError calls showSuccess.
        showLoading();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading from onResume rather than once in initView fetches the figures again whenever
        // the screen comes back to the front, for example after the convert screen finishes on a
        // successful exchange.
        loadAllowance();
    }

    /**
     * One handler serves all five bound views and picks the action by view id; ids not listed here
     * never reach it.
     */
    @OnClick({R.id.norecorded_question, R.id.freeze_question,
            R.id.rl_ruleName,
            R.id.allowance_detail,
            R.id.activity_allowance_convert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_allowance_convert:
                CommonUtils.startActivityIfLogin(context, AllowanceConvertActivity.class);
                break;
            case R.id.allowance_detail:
                CommonUtils.startActivityIfLogin(context, AllowanceDetailActivity.class);
                break;
            case R.id.freeze_question:
                new HintDialog2(context, "累计获得是指账户注册至今获得的所有津贴总和", (dialog, sure) -> {
                    dialog.dismiss();
                }).hideCancelButton().show();
                break;
            case R.id.norecorded_question:
                new HintDialog2(context, "待入账是指，尚未完成结算，还不能使用的津贴", (dialog, sure) -> {
                    dialog.dismiss();
                }).hideCancelButton().show();
                break;
            case R.id.rl_ruleName:
                showRuleDialog();
                break;
        }
    }


    /**
     * The dialog is shown before its child views are looked up, and they are taken from the
     * inflated view, not the activity. The title uses CommonUtils.allowanceName, not this
     * activity's field.
     */
    private void showRuleDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_youdo_rules, null, false);
        ChoiceDialog dialog = new ChoiceDialog(context, view);
        dialog.show();
        RelativeLayout root = view.findViewById(R.id.root);
        TextView textView = view.findViewById(R.id.dialog_equity_dis);
        TextView info = view.findViewById(R.id.dialog_equity_con);
        DensityUtils2.setWidthPercent(context, root, 0.65f);
        textView.setOnClickListener(view1 -> dialog.dismiss());
        textView.setText(CommonUtils.allowanceName + "规则");
        // the rules arrive HTML-escaped, so they are decoded twice
        info.setText(rules == null ? "" : Html.fromHtml(Html.fromHtml(rules).toString()));
    }

    /**
     * The result arrives asynchronously in showResult or onError, so nothing is updated here.
     */
    private void loadAllowance() {
        presenter.loadAllowance(context);
    }

    @Override
    protected void onReload() {
        showLoading();
        loadAllowance();
    }

    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }

    @Override
    public void showUserInfo(UserBean user) {

    }

    @Override
    public <T> void showResult(T ts, int type) {
        // The loading state is cleared first, so it also goes away when the bean turns out to be
        // empty.
        showSuccess();
        // The type argument is not checked; any result passed here is cast to AllowanceBean.
        AllowanceBean bean = (AllowanceBean) ts;
        // On an empty bean every label keeps its old text, and rules keeps its old value.
        if (!ValidateUtils.isEmptyValue(bean)) {
            allowanceName = bean.allowanceName;
            tv_balance_text.setText("可用"+allowanceName);
            tv_ruleName.setText(allowanceName+"规则");
            // The balance goes through trimZeros, while the pending and cumulative amounts below
            // go through formatPrice.
            allowanceMoney.setText(CommonUtils.trimZeros(bean.balanceAmount));
            tv_norecorded_mony.setText(CommonUtils.formatPrice(bean.unValidAmount));
            tv_freeze_mony.setText(CommonUtils.formatPrice(bean.cumulativeAmount));
            rules = bean.rules;
        }
    }

    @Override
    public void onError(ThdException e) {
        // showSuccess runs before showError, so the loading state is cleared before the error
        // state is shown.
        showSuccess();
        showError();
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void showTradeRecords(TradeRecordPageBean pageBean) {

    }
}
