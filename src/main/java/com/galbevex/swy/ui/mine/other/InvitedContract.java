package com.galbevex.swy.ui.mine.other;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.IdeaThemeBean;
import com.galbevex.swy.mvp.bean.InvitedUserInfoBean;
import com.galbevex.swy.mvp.bean.PartnerBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;

public interface InvitedContract {
    interface InvitedView extends BaseView {
        void showError(ThdException e, int type);

        <T> void showData(T t, int type);
    }


    interface InvitedApi extends BaseModel {
        // 提交建议
        z<BaseBean> submitAdvice(Object... args);

        // 获取用户列表
        z<BaseBean<List<UserBean>>> fetchUserList();

        // 获取合伙人
        z<BaseBean<PartnerBean>> fetchPartners(int i);

        // 获取意见主题
        z<BaseBean<List<IdeaThemeBean>>> fetchIdeaThemes(Object... args);

        z<BaseBean<InvitedUserInfoBean>> fetchInvitedUserInfo(@Body Map<String, Object> map);
    }

}
