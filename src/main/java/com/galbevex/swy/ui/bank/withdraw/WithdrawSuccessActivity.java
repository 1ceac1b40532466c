/*
 * Shows the result of a withdrawal using two intent extras: a JSON string parsed into
 * WithdrawSuccessBean and a "withdrawExamine" flag. initData fills the amount, fee and destination
 * from the bean, and picks bank-card, WeChat or Alipay wording from withdrawType. If the flag is
 * "1", it then switches to a waiting state whose heading reuses the handler label already written
 * to tv_mid_name. The header back arrow and the confirm button both just finish the screen.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.WithdrawSuccessBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomHeadLayout;

public class WithdrawSuccessActivity extends BaseActivity {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.withd_suc_img)
    ImageView withdSucImg;
    @BindView(R.id.withd_suc_text)
    TextView withdSucText;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_to_bank)
    TextView tvToBank;

    @BindView(R.id.tv_mid_name)
    TextView tv_mid_name;

    @BindView(R.id.withd_suc_text_tip)
    TextView withd_suc_text_tip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());

        Intent intent = getIntent();

        String WithdrawSuccessBeanStr = intent.getStringExtra("WithdrawSuccessBeanStr");
        String withdrawExamine = intent.getStringExtra("withdrawExamine");

        WithdrawSuccessBean successBean = GsonUtils.fromJson(WithdrawSuccessBeanStr, WithdrawSuccessBean.class);
        // When the extra is missing or fails to parse, no text is set and the views keep their
        // layout defaults.
        if (!ValidateUtils.isEmptyValue(successBean)) {
            tvMoney.setText("¥" + CommonUtils.formatPrice(successBean.applyPrice));
            tvServiceCharge.setText("¥" + CommonUtils.formatPrice(successBean.serviceFee));
            // 1-银行卡 2-微信 3-支付宝
            if (successBean.withdrawType == 1) {
                tv_mid_name.setText("银行处理");
                tvToBank.setText(successBean.bankName + "(" + successBean.tailCode + ")");
            } else if (successBean.withdrawType == 2) {
                tv_mid_name.setText("微信处理");
                // A blank WeChat nickname becomes "" so the text reads "微信()" rather than showing
                // "null".
                String nickname = ValidateUtils.isEmptyValue(UserManager.getCurrentUser().wechatNickname) ? "" : UserManager.getCurrentUser().wechatNickname;
                tvToBank.setText("微信" + "(" + nickname + ")");
            } else if (successBean.withdrawType == 3) {
                tv_mid_name.setText("支付宝处理");
                String nickname = ValidateUtils.isEmptyValue(UserManager.getCurrentUser().aliNickname) ? "" : UserManager.getCurrentUser().aliNickname;
                tvToBank.setText("支付宝" + "(" + nickname + ")");
            }
        }

        // Must run after the type branch because it reads tv_mid_name's text. For example, type 2
        // with flag "1" gives the heading "等待微信处理", and the separate label is then hidden.
        if ("1".equals(withdrawExamine)) {
            withdSucImg.setImageResource(R.drawable.withd_detail_icon_step2);
            withdSucText.setText("等待" + tv_mid_name.getText().toString());
            withd_suc_text_tip.setVisibility(View.GONE);
            tv_mid_name.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.withd_suc_sure})
    public void sure() {
        finish();
    }

}
