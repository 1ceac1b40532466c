/*
 * Forwards maps built by the caller to two team requests, for team equity orders and for bill
 * achievement children. Nothing is added, so every key, including any user identity, must already
 * be in the map.
 */
package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.TeamEquityOrderBean;
import com.galbevex.swy.mvp.bean.TeamRecommendBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.TeamEquityOrderContract;

import io.reactivex.Observable;

import java.util.Map;

public class TeamOrderModel implements TeamEquityOrderContract.TeamEquityOrderModel {
    @Override
    public Observable<BaseBean<TeamEquityOrderBean>> getTeamEquityOrders(Map<String, Object> params) {
        return RetrofitManager.getInstance().createService().queryTeamEquityOrderList(params);
    }

    @Override
    public Observable<BaseBean<TeamRecommendBean>> getTeamRecommend(Map<String, Object> params) {
        // The recommendation data come from queryBillAchievementChildren, with the same map passed
        // on unchanged.
        return RetrofitManager.getInstance().createService().queryBillAchievementChildren(params);
    }
}
