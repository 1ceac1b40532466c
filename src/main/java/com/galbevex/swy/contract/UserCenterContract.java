/*
 * Contract for the user center screen: the model exposes one Observable per backend query
 * (profile, refund count, membership check, order counts, Ck center) plus a profile edit. The view
 * receives the results through showUserInfo or through the generic showData keyed by request type.
 */
package com.galbevex.swy.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.mvp.bean.OrderNumMsg;
import com.galbevex.swy.mvp.bean.UserBean;

import io.reactivex.Observable;

public interface UserCenterContract {

    interface UserCenterModel extends BaseModel {
        //获取用户信息
        Observable<BaseBean<UserBean>> getUserInfo();

        Observable<BaseBean<UserBean>> getUserDetail();

        Observable<BaseBean<Integer>> getRefundCount();

        Observable<BaseBean<UserBean.JudgeMemberBean>> getJudgeMember();
        //获取用户基本信息
        Observable<BaseBean<UserBean>> getUserBasic();
        //我的中心编辑
        Observable<BaseBean> editUserInfo(String method,Object ...objects);
        //订单数量统计
        Observable<BaseBean<OrderNumMsg>> getOrderCount(int isOrderCloud);
        //Ck中心
        Observable<BaseBean<CkCenterBean>> getCkCenter();
    }

    interface UserCenterView extends BaseView{
        void showUserInfo(UserBean userBean);
        <T> void showData(T t,int requestType);
    }
}
