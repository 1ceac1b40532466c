/*
 * Handles the Alipay unbind response for AccountSafeActivity. An explicit true clears the cached
 * user's Alipay flag, id and nickname, saves the user, and resets the activity's two Alipay
 * labels. Any other non-null answer shows the server msg, and a request failure shows the
 * exception message.
 */
package com.galbevex.swy.ui.setting;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 解绑支付宝回调：成功后清除缓存用户的支付宝绑定信息并刷新页面
 */
class AliUnbindCallback extends BaseObserver<BaseBean<Boolean>> {
    final AccountSafeActivity activity;

    AliUnbindCallback(AccountSafeActivity activity, BasePresenter presenter, Context context, boolean showLoading) {
        super(presenter, context, showLoading);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseBean<Boolean> bean) {
        // Only data equal to true counts as success; null data or false shows msg, and a null bean
        // does nothing at all.
        if (bean != null && bean.data != null && bean.data) {
            ToastUtil.showShortSafe("支付宝解绑成功");
            UserBean userBean = UserManager.getCurrentUser();
            userBean.flagBandingAli = 0;
            userBean.aliUserId = null;
            userBean.aliNickname = null;
            // Saved before the labels change, so the cleared binding persists even if the screen
            // is gone by the time the labels would update.
            UserManager.saveUser(userBean);
            activity.accsafe_ali.setText("未绑定");
            activity.tv_bindzfb_name.setText("请绑定本人支付宝账号");
        } else if (bean != null) {
            ToastUtil.showShortSafe(bean.msg);
        }
    }

    @Override
    protected void onFailure(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }
}
