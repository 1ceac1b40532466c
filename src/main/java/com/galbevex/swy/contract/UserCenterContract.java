package com.galbevex.swy.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.mvp.bean.OrderNumMsg;
import com.galbevex.swy.mvp.bean.UserBean;

import io.reactivex.z;

public interface UserCenterContract {

    interface UserCenterModel extends BaseModel {
        //获取用户信息
        z<BaseBean<UserBean>> getUserInfo();

        z<BaseBean<UserBean>> getUserDetail();

        z<BaseBean<Integer>> getMessageCount();

        z<BaseBean<UserBean.JudgeMemberBean>> getJudgeMember();
        //获取用户基本信息
        z<BaseBean<UserBean>> getUserBasic();
        //我的中心编辑
        z<BaseBean> editUserInfo(String method,Object ...objects);
        //订单数量统计
        z<BaseBean<OrderNumMsg>> getOrderCount(int isOrderCloud);
        //Ck中心
        z<BaseBean<CkCenterBean>> getCkCenter();
    }

    interface UserCenterView extends BaseView{
        void showUserInfo(UserBean userBean);
        <T> void showData(T t,int requestType);
    }
}
