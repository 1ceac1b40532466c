/*
 * Requests one page of the signed-in user's team for a given team type and month, and returns the
 * request's Observable without subscribing to it.
 */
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
     * This uses the signed-in user's id. teamType is sent as type, on the same request as
     * TeamDetailModel.
     */
    @Override
    public Observable<BaseBean<PartnerTeamEntity>> getPartnerTeam(String teamType, String month, String current) {
        Map<String,String> params = new HashMap<>();
        // The id is read at call time and turned into a string by String.valueOf, because the map
        // holds only String values.
        params.put("userId",String.valueOf(UserManager.getUserId()));
        params.put("type",teamType);
        // month and current go through unchanged. For example, getPartnerTeam("2", month, "3")
        // sends type 2 with that month and current 3.
        params.put("month",month);
        params.put("current",current);
        return RetrofitManager.getInstance().createService().queryProfitTeamPage(params);
    }
}
