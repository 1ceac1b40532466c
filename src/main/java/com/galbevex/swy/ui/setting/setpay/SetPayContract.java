package com.galbevex.swy.ui.setting.setpay;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.z;

public interface SetPayContract {
    interface SetPayView extends BaseView {
        void onVerifyResult(boolean aBoolean, String s);

        void onSetPwdResult(boolean aBoolean, String s);

        void onFindPwdResult(boolean b);
    }

    interface SetPayApi extends BaseModel {
        z<BaseBean> verifyPayPwd(Object... params);

        z<BaseBean> changePayPwd(Object... params);

        z<BaseBean> setPayPwd(Object... params);

        z<BaseBean> resetPayPwd(Object... params);
    }
}
