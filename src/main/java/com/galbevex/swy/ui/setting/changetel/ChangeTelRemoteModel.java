/*
 * Builds the form for the phone-change request and sends it through the shared updateUserInfo
 * service call at path app/api/changePhone. The user id comes from UserManager. The three varargs
 * are read by position, so a call with fewer than three arguments throws
 * ArrayIndexOutOfBoundsException.
 */
package com.galbevex.swy.ui.setting.changetel;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ChangeTelRemoteModel implements ChangeTelContract.ChangeTelModel {


    @Override
    public Observable<BaseBean> changePhone(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        // Index order must match the presenter's call: old code, new code, phone.
        params.put("lastPhoneCode", objects[0]);
        params.put("newPhoneCode", objects[1]);
        params.put("phone", objects[2]);
        return RetrofitManager.getInstance().createService().updateUserInfo("app/api/changePhone", params);
    }
}
