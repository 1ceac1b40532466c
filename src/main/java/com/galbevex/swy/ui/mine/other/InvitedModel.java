/*
 * Implements each data operation by building a parameter map, adding the current user's id or name
 * from UserManager, and handing the map to the matching Retrofit service method. The returned
 * Observable is passed back unsubscribed. Thread switching and subscription are left to the
 * caller.
 */
package com.galbevex.swy.ui.mine.other;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.IdeaThemeBean;
import com.galbevex.swy.mvp.bean.InvitedUserInfoBean;
import com.galbevex.swy.mvp.bean.PartnerBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvitedModel implements InvitedContract.InvitedApi {


    @Override
    public Observable<BaseBean> submitAdvice(Object... args) {
        Map<String, Object> params = new HashMap<>();
        params.put("themeId", args[0]);
        params.put("themeTitle", args[1]);
        params.put("advice", args[2]);
        params.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().addAdvice(params);
    }

    @Override
    public Observable<BaseBean<List<UserBean>>> fetchUserList() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryInviteRegisterUsers(params);
    }

    @Override
    public Observable<BaseBean<PartnerBean>> fetchPartners(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", UserManager.getUserName());
        params.put("current", pageNum);
        params.put("size", "10");
        return RetrofitManager.getInstance().createService().queryMyFansPage(params);
    }

    @Override
    public Observable<BaseBean<List<IdeaThemeBean>>> fetchIdeaThemes(Object... args) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryIdeaThemes(params);
    }

    @Override
    public Observable<BaseBean<InvitedUserInfoBean>> fetchInvitedUserInfo(Map<String, Object> map) {
        return RetrofitManager.getInstance().createService().getInviteUserInfo(map);

    }
}
