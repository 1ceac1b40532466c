/*
 * Puts the name, the card number and the current user id from UserManager into a form map. It
 * posts the map through updateUserInfo to the realNameAuth path. The varargs are positional: index
 * 0 is the name and index 1 the card number.
 */
package com.galbevex.swy.ui.setting.realname;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RealNameRemoteModel implements RealNameContract.RealNameModel {
    @Override
    public Observable<BaseBean> authenticate(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", objects[0]);
        params.put("cardNo", objects[1]);
        params.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().updateUserInfo("realNameAuth", params);
    }
}
