/*
 * Gives the subordinate detail contract two remote calls: fetch one team member's details by user
 * id, and save edits to the saveTeamMember endpoint with a map built by the caller. Both return
 * the service's Observable.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SubordinateDetailBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.SubordinateDetailContract;

import io.reactivex.Observable;

import java.util.Map;

public class SubordinateDataSource implements SubordinateDetailContract.Api {
    @Override
    public Observable<BaseBean<SubordinateDetailBean>> getSubordinateDetail(String userId) {
        return RetrofitManager.getInstance()
                .createService()
                .getSubordinateDetail(userId);
    }

    @Override
    public Observable<BaseBean<Boolean>> updateSubordinate(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .saveTeamMember(map);
    }
}
