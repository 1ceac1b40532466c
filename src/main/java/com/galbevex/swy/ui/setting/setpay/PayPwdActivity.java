/*
 * Shows the payment-password menu and sends each of its two rows to a different screen. The change
 * row opens SetPayActivity, and the find row opens VerCodeActivity with the user's phone number
 * for SMS verification. The header's left button closes the screen.
 */
package com.galbevex.swy.ui.setting.setpay;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.ui.mian.login.VerCodeActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;

public class PayPwdActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paypwd;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
    }

    @OnClick(R.id.paypwd_change)
    public void change(){
        Intent intent = new Intent(context, SetPayActivity.class);
        // The title also picks the mode: it lacks 设置, so SetPayActivity runs its change flow and
        // not its set flow.
        intent.putExtra("title","修改支付密码");
        startActivity(intent);
    }

    @OnClick(R.id.paypwd_find)
    public void find(){
        Intent intent = new Intent(context, VerCodeActivity.class);
        intent.putExtra("tel", UserManager.getPhone());
        intent.putExtra("title","短信验证");
        startActivity(intent);
    }
}
