/*
 * Builds request maps for the password screens and passes them to the shared Retrofit service.
 * Both methods take positional varargs and MD5-hash every password field before sending.
 */
package com.galbevex.swy.data;

import com.galbevex.swy.contract.PasswordContract;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.Md5Util;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PasswordModelImpl implements PasswordContract.PasswordModel {

    @Override
    public Observable<BaseBean<Boolean>> updatePassword(Object ...objects){
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserId());
        // objects[0] is the new password and must be a String, since it is cast before hashing;
        // objects[1] is the user name.
        params.put("passWord", Md5Util.md5((String) objects[0]));
        params.put("userName", objects[1]);
        return RetrofitManager.getInstance().createService().setH5Password(params);
    }

    @Override
    public Observable<BaseBean<UserBean>> register(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        // Needs ten entries in this exact order. Indexes 2 and 8 are each cast to String and
        // hashed, so both the password and the repeated password are sent as hashes.
        params.put("phone",objects[0]);//手机号
        params.put("code", objects[1]);//验证码
        params.put("password", Md5Util.md5((String) objects[2]));//密码
        params.put("inviteUserCode",objects[3]);//邀请码
        params.put("openid",objects[4]);//openid
        params.put("uuid", objects[5]);//unionid
        params.put("nickname",objects[6]);//用户昵称
        params.put("headimgurl", objects[7]);//用户头像
        params.put("repassword",Md5Util.md5((String) objects[8]));//密码
        params.put("userName", objects[9]);//用户名
        return RetrofitManager.getInstance().createService().register(params);
    }
}
