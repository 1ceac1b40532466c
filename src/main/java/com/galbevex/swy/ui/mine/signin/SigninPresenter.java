/*
 * Sends the sign-in and sign-in configuration requests through SigninRepository on the
 * RxSchedulers schedulers. Successful data goes to the view tagged TYPE_SUCCESS or TYPE_CONFIG.
 */
package com.galbevex.swy.ui.mine.signin;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SigninConfigBean;
import com.galbevex.swy.mvp.bean.SigninSuccessBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class SigninPresenter extends BasePresenter<SigninContract.SigninView> {

    /**
     * 获取签到配置
     */
    public static final int TYPE_CONFIG = 1;
    /**
     * 签到成功
     */
    public static final int TYPE_SUCCESS = 2;

    /**
     * Created once in the constructor; both requests go through it.
     */
    SigninRepository signinModel;

    public SigninPresenter() {
        this.signinModel = new SigninRepository();
    }

    /**
     * 签到
     */
    public void signIn(Context context) {
        signinModel.postSignin()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<SigninSuccessBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<SigninSuccessBean> bean) {
                        getView().showData(bean.data, TYPE_SUCCESS);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Failures never reach the view. The user sees only a short toast with the
                        // exception message.
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }

    /**
     * 获取签到配置
     */
    public void loadSigninConfig(Context context) {
        signinModel.fetchSigninConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<SigninConfigBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<SigninConfigBean> bean) {
                        // TYPE_CONFIG lets the view tell this config bean apart from the
                        // SigninSuccessBean delivered under TYPE_SUCCESS.
                        getView().showData(bean.data, TYPE_CONFIG);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // As with signIn, a failed config load only shows a toast, and the view
                        // gets no callback.
                        ToastUtil.showShortSafe(e.message);
                    }
                });
    }
}
