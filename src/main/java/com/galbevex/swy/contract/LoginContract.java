/*
 * Declares the login flow's MVP contract. The model turns each request into an Observable of a
 * BaseBean response, and the presenter starts those requests. The view receives results through
 * showData keyed by a request-type code, or through dedicated callbacks for code checks, user info
 * and SMS sending. Failures reach the view through BaseView.onError.
 */
package com.galbevex.swy.contract;

import android.content.Context;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.base.Presenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ProtocolBean;
import com.galbevex.swy.mvp.bean.UserBean;

import io.reactivex.Observable;

public interface LoginContract {

    interface LoginModel extends BaseModel {
        //检查手机号是否注册
        Observable<BaseBean<Boolean>> checkPhoneRegistered(String mobile);

        //注册或登录
        Observable<BaseBean<UserBean>> registerOrLogin(int judgeType, String userName, String mobile, String password);

        Observable<BaseBean> verifyCode(String mobile, String code);

        /**
         * Arguments are positional: LoginModelImpl reads exactly six, in the order phone, code,
         * openid, unionid, nickname and head image URL, which matches loginWithThirdParty below.
         */
        Observable<BaseBean<UserBean>> thirdPartyLogin(Object ...objects);

        Observable<BaseBean<ProtocolBean>> queryProtocol(String articleProtocolType, String queryType);
    }

    interface LoginView extends BaseView{
        <T> void showData(T t, int requestType);
        void showCodeVerified(boolean verified);
        void showUserInfo(UserBean userBean);
        void onSmsCodeSent(String msg);
    }

    interface RegisterPresenter extends Presenter<LoginView>{
        void verifySmsCode(Context context,String mobile,String code);
        void register(Context context,int loginType, String username, String mobile, String password);
        void loginWithThirdParty(Context context,String phone, String code,String openId, String uuid,String nickname, String headImgUrl);
        void sendSmsCode(Context context,String smsSendType, String mobile);
    }
}
