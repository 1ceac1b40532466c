package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.TeamDetailContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TeamDetailModel implements TeamDetailContract.TeamDetailModel {
    /**
     * No signed-in user is read here. teamType is sent as userId, teamLevel as type, startTime as
     * month and endTime as current.
     */
    @Override
    public Observable<BaseBean<PartnerTeamEntity>> getTeamDetail(String teamType, String teamLevel, String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", teamType);
        params.put("type", teamLevel);
        params.put("month", startTime);
        params.put("current", endTime);
        return RetrofitManager.getInstance().createService().queryProfitTeamPage(params);
    }

}
