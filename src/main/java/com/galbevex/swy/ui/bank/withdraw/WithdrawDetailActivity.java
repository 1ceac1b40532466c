/*
 * Shows one withdrawal record on a details screen. The record arrives as JSON in the launching
 * intent's "bean" extra. initData sets up the status bar and the header's back action, then calls
 * showDetail. showDetail parses the record into a WalletBean.DetailListBean and fills the signed
 * amount, fee, net amount, state label, a three-stage progress timeline, application time and
 * order number. The fields marked with BindView are filled by WithdrawDetailActivity_ViewBinding.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;

/**
 * desc :提现--详情
 *
 */
public class WithdrawDetailActivity extends BaseActivity{
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.wallect_d_sym)
    TextView wallectDSym;
    @BindView(R.id.wallect_d_money)
    TextView wallectDMoney;
    @BindView(R.id.wallect_d_unit)
    TextView wallectDUnit;
    @BindView(R.id.withd_suc_img)
    ImageView withdSucImg;
    @BindView(R.id.withd_suc_text)
    TextView withdSucText;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_to_bank)
    TextView tvToBank;
    @BindView(R.id.tv_withd_no)
    TextView  tvWithdNo;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_mid_time)
    TextView tv_mid_time;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_mid_name)
    TextView tv_mid_name;
    @BindView(R.id.tv_end_name)
    TextView tv_end_name;
    @BindView(R.id.tv_top_bank)
    TextView tvTopBank;
    @BindView(R.id.tv_withd_fairReason)
    TextView tvWithdFairReason;
    @BindView(R.id.ll_fairReason)
    LinearLayout llFairReason;
    @BindView(R.id.ll_toBank)
    LinearLayout ll_toBank;

    /**
     * The parsed record. showDetail stops early when this is null.
     */
    private WalletBean.DetailListBean detailBean;
    /**
     * Indexed by state minus one, so state 1 reads index 0 and state 5 reads index 4. The labels
     * at indexes 1 and 4 are the same text, so states 2 and 5 read alike.
     */
    private String []stateLabels={"待审核","待打款","提现成功","提现失败","待打款"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    /**
     * The back listener is attached before showDetail, so the header still closes the screen when
     * showDetail returns early on a null record.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> {
            finish();
        });
        showDetail();

    }

    private void showDetail() {

        // When parsing gives null, the method returns before touching any view, and every view
        // keeps its layout text.
        detailBean= GsonUtils.fromJson( getIntent().getStringExtra("bean"), WalletBean.DetailListBean.class);
        if (detailBean == null)
            return;

        // A negative operationType shows "-", and zero or a positive value shows "+".
        wallectDSym.setText(detailBean.operationType<0?"-":"+");

        // -1 stands for a missing withdrawInfo and fails the 1..5 range check. Any state of 0 or
        // above 5 also fails it, and in each of these cases tvState keeps its layout text.
        int state=detailBean.withdrawInfo==null?-1:detailBean.withdrawInfo.state;
        if(state>0 && state<=5)
            tvState.setText(stateLabels[state-1]);
        // Only state 4 reveals the failure-reason row and fills it with failMsg.
        if(state==4){
            llFairReason.setVisibility(View.VISIBLE);
            tvWithdFairReason.setText(detailBean.withdrawInfo==null?"":detailBean.withdrawInfo.failMsg);
        }
        //1待审核 2待打款 3提现成功 4提现失败 5待打款
        if(detailBean.withdrawInfo!=null){
            // Each state fills the timeline stages reached so far: states 1 and 4 set the start
            // icon and time, 2 and 5 add the middle stage, and 3 fills all three. Any other state
            // leaves the timeline as laid out. Times are converted from "yyyy-MM-dd HH:mm:ss" to
            // "MM-dd HH:mm", which drops the year and the seconds.
            switch (state){
                case 1:
                case 4:
                    withdSucImg.setImageResource(R.drawable.withd_detail_icon_start);
                    tvStartTime.setText(DateUtils.convertPattern(detailBean.withdrawInfo.examineTime,"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));
                    break;
                case 2:
                case 5:
                    withdSucImg.setImageResource(R.drawable.withd_detail_icon_mid);
                    tv_mid_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    tvStartTime.setText(DateUtils.convertPattern(detailBean.withdrawInfo.examineTime,"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));
                    tv_mid_time.setText(DateUtils.convertPattern(detailBean.withdrawInfo.processTime,"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));
                    break;
                case 3:
                    withdSucImg.setImageResource(R.drawable.withd_detail_icon_end);
                    tv_mid_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    tv_end_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    tvStartTime.setText(DateUtils.convertPattern(detailBean.withdrawInfo.examineTime,"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));
                    tv_mid_time.setText(DateUtils.convertPattern(detailBean.withdrawInfo.processTime,"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));
                    tvEndTime.setText(DateUtils.convertPattern(detailBean.withdrawInfo.hitAmountTime,"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));
            }
            // withdrawType sets the middle stage's name. Because the literal is the receiver of
            // equals, a null type is handled and, like any value other than "1", "2" or "3",
            // leaves the layout text.
            if("1".equals(detailBean.withdrawInfo.withdrawType))
                tv_mid_name.setText("银行处理");
            else if("2".equals(detailBean.withdrawInfo.withdrawType))
                tv_mid_name.setText("微信处理");
            else if("3".equals(detailBean.withdrawInfo.withdrawType))
                tv_mid_name.setText("支付宝处理");
            // Shows the net amount, value minus commission. For example, value "100" and
            // commission "2" display as 98. If either is missing or not numeric, tvMoney keeps its
            // layout text.
            try {
                tvMoney.setText("¥"+ CommonUtils.formatPrice(Double.valueOf(Double.valueOf(detailBean.value)-Double.valueOf(detailBean.withdrawInfo.commission))));
            } catch (NullPointerException | NumberFormatException e) {
                // Amount cannot be computed; the net figure stays as laid out.
            }
            // The top banner and the destination row both show incomesExpensesDescribe, with null
            // shown as empty.
            tvTopBank.setText(detailBean.incomesExpensesDescribe==null?"":detailBean.incomesExpensesDescribe);
            tvToBank.setText(detailBean.incomesExpensesDescribe==null?"":detailBean.incomesExpensesDescribe);
            // The destination row is hidden when ValidateUtils reports bankCardNo as empty.
            ll_toBank.setVisibility(ValidateUtils.isEmptyValue(detailBean.withdrawInfo.bankCardNo)?View.GONE:View.VISIBLE);
        }
        // This row and the next are filled even without withdrawInfo. A missing value or
        // commission reaches formatPrice as an empty string.
        wallectDMoney.setText("¥"+(CommonUtils.formatPrice((detailBean.value==null?"":detailBean.value))));

        tvServiceCharge.setText("¥"+(CommonUtils.formatPrice((detailBean.withdrawInfo==null?"":detailBean.withdrawInfo.commission))));

        // createTime gets the same pattern conversion as the timeline times.
        tvApplyTime.setText(DateUtils.convertPattern(detailBean.createTime,"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));
        tvWithdNo.setText(detailBean.orderNo);


    }
}
