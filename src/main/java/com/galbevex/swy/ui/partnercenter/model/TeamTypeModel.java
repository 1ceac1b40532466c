package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.TeamContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TeamTypeModel implements TeamContract.TeamModel {
    /**
     * This uses the signed-in user's id. teamLevel is sent as month and startTime as current, on
     * the same request as TeamDetailModel.
     */
    @Override
    public Observable<BaseBean<PartnerTeamEntity>> getPartnerTeam(String teamType, String teamLevel, String startTime) {
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(UserManager.getUserId()));
        params.put("type",teamType);
        params.put("month",teamLevel);
        params.put("current",startTime);
        return RetrofitManager.getInstance().createService().queryProfitTeamPage(params);
    }
}
