/*
 * Defines both sides the set-pay presenter sits between. One side is the view callbacks it reports
 * results through. The other is the model calls, each returning an Observable of BaseBean for one
 * server request.
 */
package com.galbevex.swy.ui.setting.setpay;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.Observable;

public interface SetPayContract {
    interface SetPayView extends BaseView {
        void onVerifyResult(boolean success, String msg);

        void onSetPwdResult(boolean success, String msg);

        void onFindPwdResult(boolean success);
    }

    interface SetPayApi extends BaseModel {
        Observable<BaseBean> verifyPayPwd(Object... params);

        Observable<BaseBean> changePayPwd(Object... params);

        Observable<BaseBean> setPayPwd(Object... params);

        Observable<BaseBean> resetPayPwd(Object... params);
    }
}
