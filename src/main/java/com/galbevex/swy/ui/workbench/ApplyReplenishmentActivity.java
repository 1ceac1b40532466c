/*
 * Loads the user's restock terms, shows price, discount and superior, and submits a restock
 * request. initData asks the presenter for the info. A result with request code 1 fills the views
 * and keeps the bean. The commit button sends that same bean back with type, amount and parent id
 * set. Request code 2 carries the submit reply, which opens ReplenishmentPayActivity with the
 * reply as JSON. onResultWithFlag passes each flagged result to ResultDispatcher.
 */
package com.galbevex.swy.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentInfoBean;
import com.galbevex.swy.ui.workbench.contract.ResultContract;
import com.galbevex.swy.ui.workbench.contract.ResultDispatcher;
import com.galbevex.swy.ui.workbench.presenter.ReplenishmentPresenter;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 申请补货
 */
public class ApplyReplenishmentActivity extends BaseActivity<ResultContract.View2, ReplenishmentPresenter>
        implements ResultContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customHeadLayout;
    //原价
    @BindView(R.id.activity_apply_replenishment_money_origin)
    TextView tvMoneyOrigin;
    //上级信息
    @BindView(R.id.activity_apply_replenishment_name)
    TextView tvUpper;
    //上级级别
    @BindView(R.id.activity_apply_replenishment_level)
    TextView tvUpperLevel;
    //折扣提示
    @BindView(R.id.activity_apply_replenishment_level1)
    TextView tvLevel1;
    //折扣
    @BindView(R.id.activity_apply_replenishment_discount)
    TextView tvDiscount;
    //折扣金额
    @BindView(R.id.activity_apply_replenishment_money_minus)
    TextView tvDiscountAmount;
    //实际金额
    @BindView(R.id.activity_apply_replenishment_money_real)
    TextView tvActualAmount;

    /**
     * Set by the request-1 reply. Commit does nothing while it is null, and the request-2 branch
     * reads it, so a load must come before any submit reply.
     */
    private ApplyReplenishmentInfoBean replenishmentInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_replenishment;
    }

    @Override
    protected ReplenishmentPresenter createPresenter() {
        return new ReplenishmentPresenter();
    }

    private void loadReplenishInfo() {
        presenter.loadReplenishInfo(context);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        StatusBarUtils.setStatusBar(this);
        App.getInstance().addActivity(this);

        customHeadLayout.setText("申请补货");
        // The right header action opens the restock history screen.
        customHeadLayout.setRightClickListener3(v -> CommonUtils.startActivity(context, ApplyReplenishmentHistoryActivity.class));
        customHeadLayout.setLeftClickListener(v -> finish());
        loadReplenishInfo();
    }

    @OnClick({R.id.activity_apply_replenishment_commit, R.id.activity_apply_replenishment_show})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.activity_apply_replenishment_show:
                CommonUtils.startActivity(context, MyLoansActivity.class);
                break;

            case R.id.activity_apply_replenishment_commit:
                // Needs loaded info and a passing ClickThrottle check, so taps made before the
                // load, or in quick succession, are dropped.
                if (replenishmentInfo != null && ClickThrottle.isClickAllowed()) {
                    // The loaded bean itself is changed and sent, so it keeps these values after
                    // the submit.
                    replenishmentInfo.setType(1);
                    //实际支付金额
                    replenishmentInfo.setReplenishAmount(replenishmentInfo.getAmount());
                    //直接上级用户ID
                    replenishmentInfo.setParentUserId(replenishmentInfo.getDirectorUserId());
                    presenter.submitReplenish(context, replenishmentInfo);
                }
                break;
        }
    }

    @Override
    public <T> void onResult(T data, int requestCode) {
        // Request code 1 is the info load. It replaces any earlier bean.
        if (requestCode == 1) {
            replenishmentInfo = (ApplyReplenishmentInfoBean) data;
            tvMoneyOrigin.setText(CommonUtils.formatPrice(replenishmentInfo.getAmount()));
            // The discount goes through CommonUtils.trimZeros before the suffix is appended.
            tvDiscount.setText(CommonUtils.trimZeros(replenishmentInfo.getDiscount()) + "折");
            tvDiscountAmount.setText("-￥" + CommonUtils.formatPrice(replenishmentInfo.getDiscountAmount()));
            tvActualAmount.setText("￥" + CommonUtils.formatPrice(replenishmentInfo.getActualAmount()));
            tvLevel1.setText(replenishmentInfo.getIdentityTypeName() + "代理折扣");

            // A positive directorUserId shows the superior's name with a masked phone, plus their
            // level. A value of 0 or less shows only the name and hides the level row.
            if (replenishmentInfo.getDirectorUserId() > 0) {
                tvUpper.setText(replenishmentInfo.getDirectorUserName() + " " + ValidateUtils.maskMobile(replenishmentInfo.getDirectorPhone()));
                tvUpperLevel.setText(replenishmentInfo.getDirectorIdentityTypeName());
            } else {
                tvUpper.setText(replenishmentInfo.getDirectorUserName());
                tvUpperLevel.setVisibility(View.GONE);
            }
        }

        // Request code 2 is the submit reply. Its amount is taken from the loaded bean's amount,
        // not from the reply, before the reply is passed on.
        if (requestCode == 2) {
            ApplyReplenishmentInfoBean info = (ApplyReplenishmentInfoBean) data;
            info.setReplenishAmount(replenishmentInfo.getAmount());
            Intent intent = new Intent(context, ReplenishmentPayActivity.class);
            intent.putExtra("data", GsonUtils.toJson(info));
            // isPlatform is true exactly when directorUserId is 0 or less: 12 gives false and 0
            // gives true. This matches the hidden level row above.
            intent.putExtra("isPlatform", replenishmentInfo.getDirectorUserId() > 0 ? false : true);
            startActivity(intent);
        }
    }

    @Override
    public void onError(ThdException throwable) {

    }

    @Override
    public <T> void onResultWithFlag(T data, int requestCode, boolean isSuccess) {
        // Passes the data, request code and success flag to ResultDispatcher together with this
        // view.
        ResultDispatcher.dispatchResult(this, data, requestCode, isSuccess);

    }
}
