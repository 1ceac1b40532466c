/*
 * Handles the WeChat unbind response for AccountSafeActivity. An explicit true clears the cached
 * user's WeChat flag, app id and nickname, saves the user, and resets the activity's two WeChat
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
 * 解绑微信回调：成功后清除缓存用户的微信绑定信息并刷新页面
 */
class WechatUnbindCallback extends BaseObserver<BaseBean<Boolean>> {
    final AccountSafeActivity activity;

    WechatUnbindCallback(AccountSafeActivity activity, BasePresenter presenter, Context context, boolean showLoading) {
        super(presenter, context, showLoading);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(BaseBean<Boolean> bean) {
        // Only data equal to true counts as success; null data or false shows msg, and a null bean
        // does nothing.
        if (bean != null && bean.data != null && bean.data) {
            ToastUtil.showShortSafe("微信解绑成功");
            UserBean userBean = UserManager.getCurrentUser();
            userBean.flagBandingWechat = 0;
            userBean.wechatAppId = null;
            userBean.wechatNickname = null;
            // Persisted before the labels change, so the cached user no longer reports a WeChat
            // binding.
            UserManager.saveUser(userBean);
            activity.accsafe_wx.setText("未绑定");
            activity.tv_bindwx_name.setText("请绑定本人微信账号");
        } else if (bean != null) {
            ToastUtil.showShortSafe(bean.msg);
        }
    }

    @Override
    protected void onFailure(ThdException e) {
        ToastUtil.showShortSafe(e.message);
    }
}
