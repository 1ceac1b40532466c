/*
 * Shows the balance screen for one integral type. initView shows the loading state, and onResume
 * calls AllowancePresenter.loadYoudoInfo, so the data is fetched again each time the screen comes
 * back to the front. showResult fills the labels and keeps the integral name and rule text for the
 * rule dialog. onError ends loading, shows the error view and toasts the message. Click handlers
 * open hint dialogs, the rule dialog, or the income detail screen, which needs a login.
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

/**
 * 有度
 */
public class YouDoActivity extends BaseActivity<WalletContract.WalletContractView, AllowancePresenter> implements WalletContract.WalletContractView {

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
    @BindView(R.id.tv_balance_text)
    TextView tv_balance_text;
    @BindView(R.id.tv_givenName)
    TextView tv_givenName;
    @BindView(R.id.tv_ruleName)
    TextView tv_ruleName;
    /**
     * Stored from the loaded YoudoBean on each successful load.
     */
    private String integralTypeId;// 积分id
    private String integralName;// 积分名字
    /**
     * HTML-escaped rule text from the server. It is rendered only when the rule dialog opens.
     */
    private String integralRule;// 积分规则

    @Override
    protected int getLayoutId() {
        return R.layout.activity_you_do;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        showLoading();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> finish());

        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The fade is driven by the current scroll offset against the primary colour, so
                // the header background changes as the user scrolls.
                ScrollFadeHelper.fadeHeadBackgroundAlt(scrollY, customhead, context.getResources().getColor(R.color.colorPrimary));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load runs on every resume, including the first after initView. That keeps the
        // balance current after returning from a detail or login screen.
        loadYoudoInfo();
    }

    /**
     * One handler serves five views and switches on the clicked id. The ids must match both this
     * annotation list and the switch cases.
     */
    @OnClick({R.id.norecorded_question, R.id.freeze_question, R.id.withdraw_record, R.id.bill_detail, R.id.bind_bankCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_bankCard://规则
                showRuleDialog();
                break;
            case R.id.withdraw_record:
                // A logged-out user goes to login instead. The detail screen gets detailType 2 and
                // CommonUtils.deductionIntegralId as its integral id.
                if (UserManager.isLoggedIn()) {
                    Intent intent = new Intent(context, InComeDetailActivity.class);
                    intent.putExtra("detailType", 2);
                    intent.putExtra("integralId", CommonUtils.deductionIntegralId);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.bill_detail://明细
                HintDialog2 dialog = new HintDialog2(context, "功能正在开发中，敬请期待", (dialog1, which) -> dialog1.dismiss());
                dialog.hideCancelButton().show();
                break;
            case R.id.norecorded_question://未入账
                HintDialog2 dialog1 = new HintDialog2(context, "未入账是指，尚未完成结算，还不能使用的金额", (dialog11, which) -> dialog11.dismiss());
                dialog1.hideCancelButton().show();
                break;
            case R.id.freeze_question://累计收益
                HintDialog2 dialog11 = new HintDialog2(context, "累计收益指从注册开始至今的累计收益", (dialog12, which) -> dialog12.dismiss());
                dialog11.hideCancelButton().show();
                break;
            default:
                break;
        }
    }

    /** 规则弹框 */
    private void showRuleDialog() {
        // The layout is inflated without a parent, so the dialog supplies the container and the
        // width is set explicitly afterwards.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_youdo_rules, null, false);
        ChoiceDialog choiceDialog = new ChoiceDialog(context, inflate);
        choiceDialog.show();
        RelativeLayout relativeLayout = inflate.findViewById(R.id.root);
        TextView dis = inflate.findViewById(R.id.dialog_equity_dis);
        TextView con = inflate.findViewById(R.id.dialog_equity_con);
        // This sets the width of the dialog's root to the 0.65 fraction through DensityUtils2.
        DensityUtils2.setWidthPercent(context, relativeLayout, 0.65f);

        // The title view also closes the dialog when tapped.
        dis.setOnClickListener(v -> choiceDialog.dismiss());
        // integralName and integralRule are set only in showResult. A null rule shows an empty
        // body.
        dis.setText(integralName + "规则");
        // The rule is decoded twice: escaped HTML first becomes markup text, and that markup is
        // then rendered. For example, "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>", which renders as
        // a bold "x".
        con.setText(integralRule == null ? "" : Html.fromHtml(Html.fromHtml(integralRule).toString()));
    }

    @Override
    protected void onReload() {
        // The retry path shows the loading state again before fetching; onResume fetches without
        // it.
        showLoading();
        loadYoudoInfo();
    }

    private void loadYoudoInfo() {
        presenter.loadYoudoInfo(context);
    }

    @Override
    protected void setLoadParams(Object... args) {
        // Loading and error states are attached to R.id.root_layout.
        super.setLoadParams(true, R.id.root_layout);
    }

    @Override
    protected AllowancePresenter createPresenter() {
        return new AllowancePresenter();
    }

    @Override
    public void showTradeRecords(TradeRecordPageBean pageBean) {
    }

    @Override
    public <T> void showResult(T data, int requestCode) {
        showSuccess();
        // The result is cast to YoudoBean whatever the requestCode is, because this screen makes
        // only this one request.
        YoudoBean bean = (YoudoBean) data;
        if (!ValidateUtils.isEmptyValue(bean)) {
            integralTypeId = bean.integralTypeId;
            integralName = bean.integralName;
            customhead.setText(integralName);
            tv_balance_text.setText("可用" + integralName);
            tv_givenName.setText(integralName + "转赠");
            tv_ruleName.setText(integralName + "规则");
            // The balance is passed through CommonUtils.trimZeros, while the two profit amounts go
            // through CommonUtils.formatPrice.
            allmoney.setText(CommonUtils.trimZeros(bean.integral));
            tv_norecorded_mony.setText(CommonUtils.formatPrice(bean.outstandingProfit));
            tv_freeze_mony.setText(CommonUtils.formatPrice(bean.cumulativeProfit));
            integralRule = bean.integralRule;
        }
    }

    @Override
    public void onError(ThdException e) {
        // showSuccess runs first to end the loading state, and then the error view and a short
        // toast are shown.
        showSuccess();
        showError();
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void showUserInfo(UserBean bean) {

    }
}
