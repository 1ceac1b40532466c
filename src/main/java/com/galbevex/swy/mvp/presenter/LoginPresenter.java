/*
 * Runs the login screen's network actions. Each public method checks its input where needed,
 * subscribes to a model or Retrofit call through RxSchedulers.applySchedulers, and passes the
 * result to the attached LoginView or shows a toast. After a successful login, register starts two
 * more calls: it binds the push client id, then tells the view, then sends appLoginActive. Results
 * reach the view through showUserInfo, showCodeVerified, onSmsCodeSent, showData with a request
 * code (1 for the phone check, 2 for protocol text) and onError. bindBank is the only method here
 * that navigates itself: it closes two activities and opens a success screen.
 */
package com.galbevex.swy.mvp.presenter;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.galbevex.swy.base.App;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ProtocolBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.contract.LoginContract;
import com.galbevex.swy.data.LoginModelImpl;
import com.galbevex.swy.data.SmsModel;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.bank.BankModelImpl;
import com.galbevex.swy.ui.bank.BankSuccessActivity;
import com.galbevex.swy.ui.bank.BindBankActivity;
import com.galbevex.swy.ui.mian.login.SmsActivity;
import com.galbevex.swy.ui.pay.PayModelImpl;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.RegisterPresenter {
    /**
     * One model serves login, code checks, protocol text, third-party login, the phone check and
     * push binding, and each presenter instance creates its own.
     */
    private LoginModelImpl userService = new LoginModelImpl();
    private SmsModel smsService = new SmsModel();
    /**
     * Supplies addBankCard for bindBank.
     */
    private BankModelImpl bindBankModel = new BankModelImpl();
    private PayModelImpl payModel = new PayModelImpl();
    @Override
    public void register(final Context context, int loginType, String username, String mobile, String password) {
        // Only loginType 1 gets the name and password checks. Every other value falls to the
        // mobile check below, not just one specific SMS value.
        if (loginType == 1) {
            // 密码登陆 用户名/手机号 密码均不能为空
            if (ValidateUtils.isEmptyValue(username) && ValidateUtils.isEmptyValue(mobile)) {
                ToastUtil.showShortSafe("用户名/手机号不能为空");
                return;
            } else if (password.length() <= 0) {
                ToastUtil.showShortSafe("密码不能为空");
                return;
            }
        } else if (!ValidateUtils.isValidMobileWithToast(mobile)) {
            // 短信登陆 手机号须有效
            return;
        }

        // All four arguments are sent for every loginType. The checks above only decide whether
        // the request is made at all.
        userService.registerOrLogin(loginType, username, mobile, password)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context, "正在登录...") {

                    @Override
                    protected void onSuccess(BaseBean<UserBean> user) {

                        // The try covers only building and subscribing the bind request. An
                        // exception thrown there, for example while reading user.data or the push
                        // client id, is printed and login still goes on to showUserInfo. Errors
                        // that arrive after subscription go to the inner observer, not to this
                        // catch.
                        try {
                            //绑定推送cid
                            userService.bindClientId(user.data.userId, PushManager.getInstance().getClientid(App.getAppContext()))
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(new BaseObserver<BaseBean<Boolean>>(null, context) {

                                        @Override
                                        protected void onSuccess(BaseBean<Boolean> booleanBaseBean) {
                                        }

                                        @Override
                                        protected void onFailure(ThdException e) {
                                            ToastUtil.showShort(e.message);
                                        }
                                    });

                        } catch (Exception e) {
                            e.printStackTrace();


                        }

                        // The view is told of the login without waiting for the push binding, and
                        // before appLoginActive is sent.
                        getView().showUserInfo(user.data);
                        // appLoginActive is called straight through RetrofitManager, not through a
                        // model. Both of its callbacks are empty, so its outcome never reaches the
                        // user.
                        RetrofitManager.getInstance().createService().appLoginActive()
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new BaseObserver<BaseBean<Object>>(new BasePresenter(), context) {

                                    @Override
                                    protected void onSuccess(BaseBean<Object> objectBaseBean) {

                                    }

                                    @Override
                                    protected void onFailure(ThdException e) {

                                    }
                                });
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Only a failure of the login request itself reaches the view's onError.
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void verifySmsCode(Context context, String mobile, String code) {
        // Neither mobile nor code is checked locally; both go to verifyCode as given.
        userService.verifyCode(mobile, code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    // The response's data field is cast to Boolean and handed to showCodeVerified as it
                    // is.
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().showCodeVerified((Boolean) baseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void loadProtocol(Context context, String key, String title) {
        // key and title go to queryProtocol unchanged.
        userService.queryProtocol(key, title)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<ProtocolBean>>(this, context) {
                    // Request code 2 marks protocol data in showData. Code 1 is used by
                    // checkPhoneRegistered.
                    @Override
                    protected void onSuccess(BaseBean<ProtocolBean> protocolBeanBaseBean) {
                        getView().showData(protocolBeanBaseBean.data, 2);
                    }

                    // The failure handler is empty, so a failed protocol load shows nothing and
                    // does not call the view.
                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }

    @Override
    public void sendSmsCode(Context context, String smsSendType, String mobile) {
        // An invalid mobile ends the call before any request is made. smsSendType is passed on
        // without a check.
        if (!ValidateUtils.isValidMobileWithToast(mobile)) {
            return;
        }
        smsService.sendSms(smsSendType, mobile)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<String>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<String> stringBaseBean) {
                        // The view gets the response's msg text, not its data field.
                        getView().onSmsCodeSent(stringBaseBean.msg);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    @Override
    public void loginWithThirdParty(Context context, String phone, String code, String openId, String uuid, String nickname, String headImgUrl) {
        // A code shorter than 4 characters ends the call silently, with no request and no toast.
        // For example, "123" does nothing and "1234" sends the request.
        if (code.length() >= 4) {
            userService.thirdPartyLogin(phone, code, openId, uuid, nickname, headImgUrl)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context, "正在登录...") {

                        @Override
                        protected void onSuccess(BaseBean<UserBean> userBeanBaseBean) {
                            getView().showUserInfo(userBeanBaseBean.data);
                        }

                        @Override
                        protected void onFailure(ThdException e) {
                            getView().onError(e);
                        }
                    });
        }

    }

    public void checkPhoneRegistered(Context context, String phone) {
        // The phone must be a valid mobile number. The validator shows its own toast when
        // it is not.
        if (!ValidateUtils.isValidMobileWithToast(phone)) {
            return;
        }

        userService.checkPhoneRegistered(phone)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // The whole response, not its data field, is passed to the view with code
                        // 1.
                        getView().showData(baseBean, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * No input is checked here; all six values go to addBankCard as given.
     */
    public void bindBank(Context context, String name, String openingBank, String mobile, String code, String bankInfoId, String bankCardNo) {

        bindBankModel.addBankCard(name, openingBank, mobile, code, bankInfoId, bankCardNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                               @Override
                               protected void onSuccess(BaseBean baseBean) {
                                   // On success, BindBankActivity and SmsActivity are closed
                                   // first, and then BankSuccessActivity is started from the
                                   // context passed to bindBank.
                                   App.getInstance().finishActivityByClass(BindBankActivity.class);
                                   App.getInstance().finishActivityByClass(SmsActivity.class);
                                   context.startActivity(new Intent(context, BankSuccessActivity.class));
                               }

                               @Override
                               protected void onFailure(ThdException e) {
                                   // A failure only shows a toast. Unlike the other methods, the
                                   // view's onError is not called.
                                   ToastUtil.showShortSafe(e.message);
                               }
                           }

                );


    }
}
