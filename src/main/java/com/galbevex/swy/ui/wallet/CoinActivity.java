/*
 * Runs the balance page for one integral type. On every resume, and on a reload after an error, it
 * asks AllowancePresenter for the cash-integral info; showResult then fills the header, labels and
 * amounts from the returned YoudoBean. The integral name and rule text from that bean are kept in
 * fields so the rule dialog can show them later. The other buttons open fixed hint dialogs or, for
 * the withdraw record, the detail screen or login. Each scroll offset is passed to
 * ScrollFadeHelper with the header and the primary colour.
 */
package com.galbevex.swy.ui.wallet;

import android.content.Intent;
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
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.YoudoBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.ScrollFadeHelper;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyScrollView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class CoinActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    @BindView(R.id.allmoney)
    TextView allmoney;
    @BindView(R.id.tv_balance_text)
    TextView tv_balance_text;
    @BindView(R.id.tv_givenName)
    TextView tv_givenName;
    @BindView(R.id.tv_ruleName)
    TextView tv_ruleName;
    @BindView(R.id.tv_norecorded_mony)
    TextView tv_norecorded_mony;
    @BindView(R.id.tv_freeze_mony)
    TextView tv_freeze_mony;

    /**
     * Set from the last non-empty result; null until then, and reused by the rule dialog's title.
     */
    private String integralName;
    private String integralTypeId;
    /**
     * Rule text from the last result, rendered as HTML in the rule dialog; while it is null the
     * dialog shows an empty string.
     */
    private String integralRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin;
    }

    private void loadCashIntegralInfo() {
        presenter.loadCashIntegralInfo(context);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);

        // The loading state set here is cleared by showResult, showUserInfo or onError once the
        // presenter answers.
        showLoading();
    }

    @Override
    protected void initEvent() {
        customhead.setLeftClickListener(v -> finish());

        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Runs for each scroll event, with the current vertical offset in pixels.
                ScrollFadeHelper.fadeHeadBackgroundAlt(scrollY, customhead, context.getResources().getColor(R.color.colorPrimary));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the amounts are fetched again after
        // returning from the detail or login screen this page opens.
        loadCashIntegralInfo();
    }

    @OnClick({R.id.norecorded_question, R.id.freeze_question, R.id.withdraw_record, R.id.bill_detail, R.id.bind_bankCard})
    public void onViewClicked(View view) {
        // One handler serves all five bound buttons, told apart by view id; each of the three hint
        // dialogs has its cancel button hidden and closes on its only action.
        switch (view.getId()) {
            case R.id.freeze_question:
                new HintDialog2(context, "累计收益指从注册开始至今的累计收益", (dialog, confirmed) -> dialog.dismiss()).hideCancelButton().show();
                break;
            case R.id.withdraw_record:
                // Logged-in users get the detail screen with detailType 2 and the cash integral
                // id, which InComeDetailActivity uses to choose its title; others are sent to
                // login.
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, InComeDetailActivity.class);
                    intent.putExtra("detailType", 2);
                    intent.putExtra("integralId", CommonUtils.nearCashIntegralId);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.bill_detail:
                new HintDialog2(context, "功能正在开发中，敬请期待", (dialog, confirmed) -> dialog.dismiss()).hideCancelButton().show();
                break;
            case R.id.norecorded_question:
                new HintDialog2(context, "未入账是指，尚未完成结算，还不能使用的金额", (dialog, confirmed) -> dialog.dismiss()).hideCancelButton().show();
                break;
            case R.id.bind_bankCard:
                // This button opens the integral rule dialog built below.
                showRuleDialog();
                break;
        }
    }

    @Override
    protected void onReload() {
        showLoading();
        // The loading state is shown first so the error state left by onError is replaced while
        // the request runs again.
        loadCashIntegralInfo();
    }

    @Override
    protected void setLoadParams(Object... args) {
        super.setLoadParams(true, R.id.root_layout);
    }

    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }

    @Override
    public void showUserInfo(UserBean model) {
        showSuccess();
        // Clears the loading state, then stores the returned user through UserManager.
        UserManager.saveUser(model);
    }

    @Override
    public <T> void showResult(T data, int tag) {
        showSuccess();

        // tag is not read; data is cast to YoudoBean whatever tag is passed.
        YoudoBean bean = (YoudoBean) data;
        // An empty bean, as ValidateUtils judges it, leaves the previous texts and fields
        // unchanged.
        if (!ValidateUtils.isEmptyValue(bean)) {
            integralTypeId = bean.integralTypeId;
            integralName = bean.integralName;
            customhead.setText(integralName);

            // With an integral name of "X" the three labels read "可用X", "X转赠" and "X规则".
            tv_balance_text.setText("可用" + integralName);
            tv_givenName.setText(integralName + "转赠");
            tv_ruleName.setText(integralName + "规则");

            // The integral amount is converted to Double for trimZeros, while the two profit
            // amounts go through formatPrice.
            allmoney.setText(CommonUtils.trimZeros(Double.valueOf(bean.integral)));
            tv_norecorded_mony.setText(CommonUtils.formatPrice(bean.outstandingProfit));
            tv_freeze_mony.setText(CommonUtils.formatPrice(bean.cumulativeProfit));

            integralRule = bean.integralRule;
        }

    }

    @Override
    public void showTradeRecords(TradeRecordPageBean bean) {

    }

    @Override
    public void onError(ThdException error) {
        // The loading state is cleared before the error state is shown, and the message is also
        // toasted; onReload starts again from here.
        showSuccess();
        showError();
        ToastUtil.showShortSafe(error.message);
    }

    //显示规则弹窗
    private void showRuleDialog() {

        // Inflated with no parent, so the dialog becomes the view's container.
        View ruleView = LayoutInflater.from(context).inflate(R.layout.dialog_youdo_rules, null, false);
        ChoiceDialog ruleDialog = new ChoiceDialog(context, ruleView);

        // Shown before the texts and width are set; the child views are still reached through
        // ruleView afterwards.
        ruleDialog.show();

        RelativeLayout root = ruleView.findViewById(R.id.root);
        TextView tv_dis = ruleView.findViewById(R.id.dialog_equity_dis);
        TextView tv_con = ruleView.findViewById(R.id.dialog_equity_con);

        // 0.65f is the width fraction handed to DensityUtils2 for the dialog root.
        DensityUtils2.setWidthPercent(context, root, 0.65f);

        // Tapping the title view closes the dialog.
        tv_dis.setOnClickListener(v -> ruleDialog.dismiss());
        tv_dis.setText(integralName + "规则");
        // Parsed twice: the first pass turns escaped markup such as "&lt;b&gt;x&lt;/b&gt;" into
        // "<b>x</b>", and the second renders it as bold text.
        tv_con.setText(integralRule == null ? "" : Html.fromHtml(Html.fromHtml(integralRule).toString()));
    }
}
