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
     * No signed-in user is read here. Each argument is sent under its own name: userId, type,
     * month and current.
     */
    @Override
    public Observable<BaseBean<PartnerTeamEntity>> getTeamDetail(String userId, String type, String month, String current) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        params.put("month", month);
        params.put("current", current);
        return RetrofitManager.getInstance().createService().queryProfitTeamPage(params);
    }

}
