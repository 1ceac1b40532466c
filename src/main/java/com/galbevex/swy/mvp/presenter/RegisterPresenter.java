/*
 * Checks registration and password-change input on the device and, only when every check passes,
 * sends it through PasswordModelImpl and gives the result to PasswordView. Each failed check shows
 * a toast and returns, always in the same order: all-digit username, username format, empty
 * password, password format, password mismatch. Success goes to showUserInfo for registration and
 * to showData with code 0 for a password change.
 */
package com.galbevex.swy.mvp.presenter;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.contract.PasswordContract;
import com.galbevex.swy.data.PasswordModelImpl;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class RegisterPresenter extends BasePresenter<PasswordContract.PasswordView> {
    /**
     * Package-private model shared by both methods.
     */
    PasswordModelImpl registerService = new PasswordModelImpl();

    public void register(final Context context, String username, String password, String rePassword, String phone, String code,
                         String inviteCode, String openId, String unionId, String nickname, String headImgUrl) {
        // 首先验证用户名是否正确
        if (ValidateUtils.isNumeric(username)) {
            ToastUtil.showShortSafe("用户名不可为纯数字");
            return;
        }
        // An empty username skips the format check, so registration can go on without one. A
        // non-empty username must pass isValidUsername.
        if (!ValidateUtils.isEmptyValue(username) && !ValidateUtils.isValidUsername(username)) {
            ToastUtil.showShortSafe("用户名格式错误，用户名仅支持大小写字母、数字及“_”");
            return;
        }
        // 接下来验证密码是否正确
        if (password.length() <= 0) {
            ToastUtil.showShortSafe("请输入密码");
            return;
        }
        if (!ValidateUtils.isValidPassword(password)) {
            ToastUtil.showShortSafe("请输入6~16位字母和数字组成的密码");
            return;
        }
        if (!password.equals(rePassword)) {
            ToastUtil.showShortSafe("两次输入的密码不一致");
            return;
        }
        //手机号不可为空
        if (phone.isEmpty()) {
            // A missing phone or code ends the call with no toast.
            return;
        }
        if (code.isEmpty()) {
            return;
        }


        // rePassword is sent too, though by this point it equals password, and username is the
        // last argument.
        registerService.register(phone, code, password, inviteCode,
                openId, unionId, nickname, headImgUrl, rePassword, username)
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


    /**
     * Runs the same username and password checks as register, but has no phone or code checks.
     */
    public void changePassword(Context context, String username, String password, String confirmPassword) {

        // 首先验证用户名是否正确
        if (ValidateUtils.isNumeric(username)) {
            ToastUtil.showShortSafe("用户名不可为纯数字");
            return;
        }
        if (!ValidateUtils.isEmptyValue(username) && !ValidateUtils.isValidUsername(username)) {
            ToastUtil.showShortSafe("用户名格式错误，用户名仅支持大小写字母、数字及“_”");
            return;
        }
        // 接下来验证密码是否正确
        if (password.length() <= 0) {
            ToastUtil.showShortSafe("请输入密码");
            return;
        }
        if (!ValidateUtils.isValidPassword(password)) {
            ToastUtil.showShortSafe("请输入6~16位字母和数字组成的密码");
            return;
        }

        if (!password.equals(confirmPassword)) {
            ToastUtil.showShortSafe("两次输入的密码不一致");
            return;
        }


        // Only confirmPassword and username are sent. By this point confirmPassword equals
        // password.
        registerService.updatePassword(confirmPassword, username)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context, "正在登录...") {

                    @Override
                    protected void onSuccess(BaseBean<Boolean> booleanBaseBean) {
                        getView().showData(booleanBaseBean.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }
}
