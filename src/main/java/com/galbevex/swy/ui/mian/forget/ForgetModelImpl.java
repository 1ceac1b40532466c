/*
 * Builds the reset request from positional arguments in the order phone, code, password,
 * MD5-hashing the password before it is sent.
 */
package com.galbevex.swy.ui.mian.forget;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.utils.Md5Util;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ForgetModelImpl implements ForgetContract.ForgetModel {

    @Override
    public Observable<BaseBean> resetPassword(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", objects[0]);

        params.put("code", objects[1]);

        // objects[2] must be a String; any other type fails this cast with ClassCastException.
        params.put("password", Md5Util.md5((String) objects[2]));

        return RetrofitManager.getInstance().createService().resetPassword(params);
    }
}
