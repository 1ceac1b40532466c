/*
 * Confirmation screen after a bank card is bound: the header back button and the confirm button
 * both just finish it. During setup it posts an empty string on RxBus tag "36" for subscribers of
 * that tag.
 */
package com.galbevex.swy.ui.bank;

import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;

/**
 * 银行卡绑定成功，通知提现页重新加载银行卡
 */
public class BankSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        CustomHeadLayout customhead = findViewById(R.id.customhead);
        customhead.setLeftClickListener(v -> finish());
        findViewById(R.id.banksuccess_tv_sure).setOnClickListener(v -> finish());
        // Posted on setup, not on confirm, so subscribers are told even if the user leaves by the
        // back button.
        RxBus.get().post("36", "");
    }
}
