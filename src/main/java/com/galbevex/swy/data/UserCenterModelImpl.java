/*
 * Backs the user center screen with requests to the shared Retrofit service. Most calls identify
 * the user by putting UserManager's current user id under appUserId, so results follow whichever
 * user UserManager holds at call time. Each call builds a fresh map and returns the service
 * Observable.
 */
package com.galbevex.swy.data;

import com.galbevex.swy.contract.UserCenterContract;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.mvp.bean.OrderNumMsg;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UserCenterModelImpl implements UserCenterContract.UserCenterModel {


    @Override
    public Observable<BaseBean<UserBean>> getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().getUserInfo(params);
    }

    @Override
    public Observable<BaseBean<Integer>> getRefundCount() {
        // The user id is passed directly as an argument rather than in a map.
        return RetrofitManager.getInstance().createService().queryUserRefundCount(UserManager.getUserId());
    }

    @Override
    public Observable<BaseBean<UserBean>> getUserDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        // This calls the browse-record-count endpoint, and the response is typed as a UserBean.
        return RetrofitManager.getInstance().createService().queryUserBrowseRecordNum(params);
    }

    @Override
    public Observable<BaseBean<UserBean.JudgeMemberBean>> getJudgeMember() {
        Map<String, Object> params = new HashMap<>();
        // The membership id comes from the cached current user object, while the id and name come
        // from UserManager's separate getters.
        params.put("membershipId", UserManager.getCurrentUser().userLevelId);
        params.put("userId",UserManager.getUserId());
        params.put("userName",UserManager.getUserName());
        return RetrofitManager.getInstance().createService().judgeMemberGuidance(params);
    }

    @Override
    public Observable<BaseBean<UserBean>> getUserBasic() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        // Sends the same endpoint and parameters as getUserInfo.
        return RetrofitManager.getInstance().createService().getUserInfo(params);
    }

    /**
     * 我的中心编辑
     */
    @Override
    public Observable<BaseBean> editUserInfo(String method,Object ...objects) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());

        // A method name that matches none of these branches sends only appUserId, and a null
        // method throws NullPointerException. Every branch reads objects[0], and editCity also
        // needs a second value, the area name after the area number. For example, ("editNickname",
        // "abc") sends appUserId plus nickname=abc.
        if(method.equals("editHeadImg")){
            params.put("headImg", objects[0]);
        }else if(method.equals("editNickname")){
            params.put("nickname", objects[0]);
        }else if(method.equals("editGender")){
            params.put("gender", objects[0]);
        }else if(method.equals("editBirthday")){
            params.put("birthday", objects[0]);
        }else if(method.equals("editEmail")){
            params.put("email", objects[0]);
        }else if(method.equals("editCity")){
            params.put("areaNo", objects[0]);
            params.put("areaName", objects[1]);
        }
        return RetrofitManager.getInstance().createService().editUserInfo(params);
    }

    @Override
    public Observable<BaseBean<OrderNumMsg>> getOrderCount(int isOrderCloud) {
        // Unlike the other requests, this map holds Integer values and carries no user id, only
        // the isOrderCloud flag.
        Map<String, Integer> params = new HashMap<>();
        params.put("isOrderCloud", isOrderCloud);
        return RetrofitManager.getInstance().createService().getOrderCountByStatus(params);
    }

    @Override
    public Observable<BaseBean<CkCenterBean>> getCkCenter() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryCkInvitationInfo(params);
    }
}
