/*
 * Shows the user's replenishment amount and links to related screens. The amount is requested in
 * onResume through loadWorkbenchHome, so it is fetched again each time the screen returns to the
 * front. onSuccess writes the amount from WorkbenchHomeBean with two decimals. Four rows open the
 * transfer, income, replenishment history and payment-method screens.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;
import com.galbevex.swy.ui.workbench.contract.AgentListContract;
import com.galbevex.swy.ui.workbench.presenter.HomePresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.text.DecimalFormat;

public class MyLoansActivity extends BaseActivity<AgentListContract.View2, HomePresenter> implements AgentListContract.View2 {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.activity_my_loans_money)
    MoneyTextView tvMoney;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);

        customhead.setLeftClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the load sits in onResume, an amount changed on a screen opened from here shows
        // up after returning.
        presenter.loadWorkbenchHome(context, String.valueOf(UserManager.getUserId()));
    }

    @Override
    public <T> void onSuccess(T data) {
        if (data instanceof WorkbenchHomeBean) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // DecimalFormat "0.00" pads and rounds, so 12.5 becomes 12.50 and 3.456 becomes 3.46.
            tvMoney.setText(decimalFormat.format(((WorkbenchHomeBean) data).getReplenishAmount()));
        }
    }

    @OnClick({R.id.rl_dkhb, R.id.rl_szmx, R.id.rl_sqbhjl, R.id.rl_skfs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_dkhb:
                // The first three rows go through CommonUtils.startActivityIfLogin; the rl_skfs
                // row calls startActivity directly with no such check.
                CommonUtils.startActivityIfLogin(context, LoansTransferActivity.class);

                break;
            case R.id.rl_szmx:
                CommonUtils.startActivityIfLogin(context, LoansInComeActivity.class);

                break;
            case R.id.rl_sqbhjl:
                CommonUtils.startActivityIfLogin(context, ApplyReplenishmentHistoryActivity.class);
                break;
            case R.id.rl_skfs:
                startActivity(new Intent(context, SetPayTypeActivity.class));
                break;
        }
    }


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * onResult and onError are empty, so presenter results other than onSuccess leave the screen
     * unchanged.
     */
    @Override
    public <T> void onResult(T result, int requestCode) {

    }

    @Override
    public void onError(ThdException e) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_loans;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
