/*
 * Declares the view callbacks and data operations for the invitation, partner and advice screens.
 * Every result reaches the view through showData or showError. Each call carries an int type code,
 * and the caller uses it to tell which request answered.
 */
package com.galbevex.swy.ui.mine.other;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.IdeaThemeBean;
import com.galbevex.swy.mvp.bean.InvitedUserInfoBean;
import com.galbevex.swy.mvp.bean.PartnerBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;

public interface InvitedContract {
    interface InvitedView extends BaseView {
        /**
         * type is the same code that the presenter would have passed to showData for that request.
         * This lets one view route errors from several calls.
         */
        void showError(ThdException e, int type);

        <T> void showData(T t, int type);
    }


    interface InvitedApi extends BaseModel {
        // 提交建议
        Observable<BaseBean> submitAdvice(Object... args);

        // 获取用户列表
        Observable<BaseBean<List<UserBean>>> fetchUserList();

        // 获取合伙人
        Observable<BaseBean<PartnerBean>> fetchPartners(int pageNum);

        // 获取意见主题
        Observable<BaseBean<List<IdeaThemeBean>>> fetchIdeaThemes(Object... args);

        Observable<BaseBean<InvitedUserInfoBean>> fetchInvitedUserInfo(@Body Map<String, Object> map);
    }

}
