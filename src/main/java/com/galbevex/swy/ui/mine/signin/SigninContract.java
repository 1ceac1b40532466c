/*
 * Defines the sign-in screen's view, which receives data and errors tagged with an integer type.
 * Also defines the model, which returns Observables for signing in and for fetching sign-in and
 * task-center data.
 */
package com.galbevex.swy.ui.mine.signin;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SigninConfigBean;
import com.galbevex.swy.mvp.bean.SigninSuccessBean;
import com.galbevex.swy.mvp.bean.TaskCenterBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

/**
 * 任务中心
 */
public interface SigninContract {

    /**
     * SigninPresenter tags its data with its TYPE_ constants and reports failures as toasts, so it
     * never calls showError.
     */
    interface SigninView extends BaseView {

        <T> void showData(T data,int type);

        void showError(ThdException e,int type);
    }

    /**
     * fetchTaskCenter takes the dutiesGroupId and dutiesType filters. SigninPresenter never calls it.
     */
    interface SigninModel extends BaseModel {

        /**
         * 签到
         */
        Observable<BaseBean<SigninSuccessBean>> postSignin();

        /**
         * 获取签到配置
         */
        Observable<BaseBean<SigninConfigBean>> fetchSigninConfig();

        /**
         * 获取任务中心
         */
        Observable<BaseBean<TaskCenterBean>> fetchTaskCenter(int dutiesGroupId, int dutiesType);
    }
}
