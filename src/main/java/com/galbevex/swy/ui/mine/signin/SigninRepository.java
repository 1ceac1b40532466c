/*
 * Supplies the sign-in model's three network calls, each built on a fresh service from
 * RetrofitManager. Two of them sign in and fetch the sign-in config for the current user id, and
 * the third queries the task-center duty list.
 */
package com.galbevex.swy.ui.mine.signin;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SigninConfigBean;
import com.galbevex.swy.mvp.bean.SigninSuccessBean;
import com.galbevex.swy.mvp.bean.TaskCenterBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class SigninRepository implements SigninContract.SigninModel {
    @Override
    public io.reactivex.Observable<BaseBean<SigninSuccessBean>> postSignin() {
        return RetrofitManager.getInstance()
                .createService()
                .signIn(Long.valueOf(UserManager.getUserId()));
    }

    @Override
    public io.reactivex.Observable<BaseBean<SigninConfigBean>> fetchSigninConfig() {
        return RetrofitManager.getInstance()
                .createService()
                .getSignInConfig(Long.valueOf(UserManager.getUserId()));
    }

    @Override
    public io.reactivex.Observable<BaseBean<TaskCenterBean>> fetchTaskCenter(int dutiesGroupId, int dutiesType) {
        // Each filter goes into the query map only when it is set. A zero group id or type is left
        // out, and userId is added only for a logged-in user, so a guest with no filters sends an
        // empty map.
        Map<String, Object> map = new HashMap<>();
        if (dutiesGroupId != 0) {
            map.put("dutiesGroupId", dutiesGroupId);
        }
        if (dutiesType != 0) {
            map.put("dutiesType", dutiesType);
        }
        if (UserManager.isLoggedIn()) {
            map.put("userId", UserManager.getUserId());
        }
        return RetrofitManager.getInstance()
                .createService()
                .queryDutiesDetailList(map);
    }
}
