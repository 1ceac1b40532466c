/*
 * Handles the end of pay-password entry on the add-authorization screen. It closes the activity's
 * password dialog, then sends the user id and the MD5 hash of the typed password to the
 * check-pay-password service. Only when the reply's data is a true flag does it ask the activity's
 * presenter to submit the authorization. It reads the activity's payPasswordDialog, context and
 * presenter, so these must be set before input can finish.
 */
package com.galbevex.swy.ui.workbench;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.pay.PayDialog;
import com.galbevex.swy.utils.Md5Util;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付密码输入完成后先校验密码，校验通过再提交授权
 */
class AddAuthorizationPayCallback implements PayDialog.PayInputListener {
    /**
     * The callback keeps no state of its own and uses the activity for its dialog, context and
     * presenter.
     */
    final AddAuthorizationActivity activity;

    AddAuthorizationPayCallback(AddAuthorizationActivity addAuthorizationActivity) {
        activity = addAuthorizationActivity;
    }

    @Override
    public void onInputFinished(String password) {
        // The dialog is closed before the request, so it is gone whatever the check returns.
        activity.payPasswordDialog.dismiss();
        Map<String, Object> body = new HashMap<>();

        body.put("appUserId", UserManager.getUserId());
        body.put("payPwd", Md5Util.md5(password));

        RetrofitManager.getInstance()
                .createService()
                .checkPayPassword(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(null, activity.context) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // data is an untyped Object: null or false means the password was rejected
                        // and nothing is submitted, and any non-Boolean payload would make the
                        // cast throw.
                        if (null != baseBean.data && (Boolean) baseBean.data) {
                            activity.presenter.submitAuth(activity.context);
                        }

                    }

                    // A failed check leads to no submission and no action here.
                    @Override
                    protected void onFailure(ThdException e) {

                    }

                });
    }
}
