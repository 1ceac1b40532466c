/*
 * Contract for the password screens: the model returns Observables for password updates and for
 * registration, both taking positional arguments. The view gets results through showData keyed by
 * request type, or through showUserInfo.
 */
package com.galbevex.swy.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.UserBean;

import io.reactivex.Observable;

public interface PasswordContract {
    interface PasswordModel extends BaseModel {
        //更新密码
        Observable<BaseBean<Boolean>> updatePassword(Object ...objects);

        //注册
        Observable<BaseBean<UserBean>> register(Object ...objects);
    }

    interface PasswordView extends BaseView{
        <T> void showData(T t, int requestType);
        void showUserInfo(UserBean userBean);
    }
}
