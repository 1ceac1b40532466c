/*
 * Connects the forgot-password view to two models: SmsModel sends the code and ForgetModelImpl
 * performs the reset. Each call applies RxSchedulers.applySchedulers() and subscribes a
 * BaseObserver bound to this presenter and context. Both calls forward failures to the view's
 * onError, and only the reset forwards success, to onSuccess.
 */
package com.galbevex.swy.ui.mian.forget;

import android.content.Context;

import com.galbevex.swy.data.SmsModel;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class ForgetPresenter extends BasePresenter<ForgetContract.ForgetView> {

    private ForgetModelImpl model;

    private SmsModel smsModel;

    public ForgetPresenter() {
        model = new ForgetModelImpl();
        smsModel = new SmsModel();
    }

    //发送验证码
    public void sendSmsCode(Context context, String mobile) {
        smsModel.sendSms("7", mobile)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<String>>(this, context) {
                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().onError(exception);
                    }

                    // A successful send needs no view update because the activity already started
                    // the countdown.
                    @Override
                    protected void onSuccess(BaseBean<String> s) {

                    }
                });
    }

    //重置密码
    public void resetPassword(Context context, String phone, String code, String password) {
        // Arguments are passed in the order ForgetModelImpl reads them by index: phone, code,
        // password.
        model.resetPassword(phone, code, password)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().onSuccess();
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().onError(exception);
                    }
                });
    }
}
