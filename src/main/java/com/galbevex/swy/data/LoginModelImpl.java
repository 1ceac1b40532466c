/*
 * Turns login-related calls into requests: every method packs its arguments into a fresh parameter
 * map and returns the Observable from the matching endpoint of the shared Retrofit service.
 * Passwords are MD5-hashed here only for password logins.
 */
package com.galbevex.swy.data;

import com.galbevex.swy.contract.LoginContract;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ProtocolBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.Md5Util;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginModelImpl implements LoginContract.LoginModel {

    /**
     * 检查手机号是否注册
     */
    @Override
    public Observable<BaseBean<Boolean>> checkPhoneRegistered(String mobile){
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mobile);
        return RetrofitManager.getInstance().createService().checkPhoneRegistered(params);
    }

    /**
     * Links a push client id to a user. The method is not part of LoginModel, so callers need the
     * LoginModelImpl type rather than the interface.
     */
    public Observable<BaseBean<Boolean>> bindClientId(Object userId,String clientId){
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", clientId);
        params.put("userId", userId);
        return RetrofitManager.getInstance().createService().bindGetuiClientId(params);
    }

    /**
     * 注册或登录
     */
    @Override
    public Observable<BaseBean<UserBean>> registerOrLogin(int judgeType, String userName, String mobile, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);//用户名
        params.put("phone", mobile);//手机号
        // judgeType also decides what goes into password. With 1 the argument is a plain password
        // and is MD5-hashed. With any other value, for example 2, it is sent as given, which is
        // how an SMS code is sent unhashed.
        params.put("type", judgeType);//判断（1.密码  2.验证码）
        if (judgeType==1){//1.密码登录
            params.put("password", Md5Util.md5(password));
        }else{//2.验证码登录
            params.put("password", password);
        }
        return RetrofitManager.getInstance().createService().login(params);
    }

    /**
     * 验证码校验
     */
    @Override
    public Observable<BaseBean> verifyCode(String mobile, String code){
        Map<String, Object> params = new HashMap<>();
        // This fixed source value is the same one SmsModel sends when requesting the code.
        params.put("source","1");
        params.put("code", code);
        params.put("mobile", mobile);
        return RetrofitManager.getInstance().createService().checkSmsCode(params);
    }

    @Override
    public Observable<BaseBean<UserBean>> thirdPartyLogin(Object... objects) {
        Map<String, Object> params = new HashMap<>();
        // objects must hold at least six entries in this order, or ArrayIndexOutOfBoundsException
        // is thrown; the values are put into the map as given.
        params.put("phone",objects[0]);//手机号
        params.put("code", objects[1]);//验证码
        params.put("openid", objects[2]);//openid
        params.put("uuid", objects[3]);//unionid
        params.put("nickname", objects[4]);//用户昵称
        params.put("headimgurl", objects[5]);//用户头像
        return RetrofitManager.getInstance().createService().checkLoginCode(params);
    }

    @Override
    public Observable<BaseBean<ProtocolBean>> queryProtocol(String articleProtocolType, String queryType) {
        Map<String,Object> params=new HashMap<>();
        params.put("articleProtocolType",articleProtocolType);
        params.put("queryType", queryType);
        return RetrofitManager.getInstance().createService().queryArticleProtocol(params);
    }

}
