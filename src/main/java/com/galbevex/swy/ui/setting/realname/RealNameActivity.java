/*
 * Lets a user submit their name and ID card number for real-name verification, or view them
 * read-only once verified. initView chooses the state from UserManager.isRealName. The header's
 * right button checks the inputs and passes them to the presenter. On success the screen posts two
 * RxBus events and closes.
 */
package com.galbevex.swy.ui.setting.realname;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class RealNameActivity extends BaseActivity<RealNameContract.RealNameView, RealNamePresenter> implements RealNameContract.RealNameView {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.realname_et_name)
    ClearEditText et_name;
    @BindView(R.id.realname_et_idcard)
    ClearEditText et_idcard;
    @BindView(R.id.realname_tv_msg)
    TextView tv_msg;

    // Verified users see their data read-only; others can fill in and submit.
    private void showRealNameState() {
        // For verified users the submit button is hidden and both fields are filled from
        // UserManager. The unverified branch writes no text into the fields.
        if (UserManager.isRealName()) {
            customhead.setRightVis(false);
            et_idcard.setEdit(false);
            et_name.setEdit(false);
            tv_msg.setVisibility(View.GONE);
            et_name.setText(UserManager.getName());
            et_idcard.setText(UserManager.getIdentityCard());
        } else {
            customhead.setRightVis(true);
            et_idcard.setEdit(true);
            et_name.setEdit(true);
            tv_msg.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onError(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onSuccess() {
        ToastUtil.showShortSafe("认证成功");
        // Tag "2" is the same one posted after a phone change; tag "8" carries the string "true".
        RxBus.get().post("2", "");
        RxBus.get().post("8", "true");
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        showRealNameState();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(v -> this.finish());
        // The name is checked first, then that a card number is present, then its format with
        // isValidIdCard. Each failure shows its own toast and stops before the presenter is
        // called.
        customhead.setRightClickListener3(v -> {
            String name = et_name.getText().toString().trim();
            String cardNo = et_idcard.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtil.showShortSafe("姓名不能为空");
                return;
            }
            if (cardNo.isEmpty()) {
                ToastUtil.showShortSafe("身份证不能为空");
                return;
            }
            if (!ValidateUtils.isValidIdCard(cardNo)) {
                ToastUtil.showShortSafe("请输入正确的身份证号");
                return;
            }
            presenter.verifyRealName(context, name, cardNo);
        });

    }

    @Override
    protected RealNamePresenter createPresenter() {
        return new RealNamePresenter();
    }

}
