/*
 * Serves the workbench home contract with three calls: an agent-state check, the home data for a
 * user, and a paged store search. The store search packs its positional arguments into a named map
 * before the request.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.WorkbenchHomeContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PlaceDataSource implements WorkbenchHomeContract.Api {
    /**
     * checkAgentState calls the checkTeamAccess endpoint, and the Boolean inside BaseBean is
     * whatever that endpoint reports.
     */
    @Override
    public Observable<BaseBean<Boolean>> checkAgentState(String userId) {
        return RetrofitManager.getInstance()
                .createService()
                .checkTeamAccess(userId);
    }

    @Override
    public Observable<BaseBean<WorkbenchHomeBean>> getWorkbenchHome(String userId) {
        return RetrofitManager.getInstance()
                .createService()
                .getWorkbenchHome(userId);
    }

    @Override
    public Observable<BaseBean<PlaceBeans>> getPlaces(Object... objects) {
        // arguments in order: cityNo, longitude, latitude, searchParams, current, storeId
        Map<String, Object> params = new HashMap<>();
        // Callers must pass at least six values in the order above. Fewer values throw
        // ArrayIndexOutOfBoundsException, and extra ones are ignored. Each value is stored as
        // passed, nulls included.
        params.put("cityNo", objects[0]);
        params.put("longitude", objects[1]);
        params.put("latitude", objects[2]);
        params.put("searchParams", objects[3]);
        params.put("current", objects[4]);
        params.put("storeId", objects[5]);
        return RetrofitManager.getInstance()
                .createService()
                .queryUniqueStorePage(params);
    }
}
