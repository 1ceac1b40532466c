/*
 * Serves the agent list contract with remote calls for a money transfer, loan income pages, the
 * workbench home, the agent list page and a user's replenish amount. It also provides a pay
 * password check that builds its own request. Each method returns the service's Observable
 * directly, so results and errors reach the subscriber unchanged.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.AgentListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.LoansInComeBean;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.AgentListContract;
import com.galbevex.swy.utils.Md5Util;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;

public class WorkbenchDataSource implements AgentListContract.Api {
    @Override
    public Observable<BaseBean<Boolean>> transferMoney(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .transferMoney(map);
    }

    @Override
    public Observable<BaseBean<LoansInComeBean>> getLoansIncome(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .queryLoansIncomePage(map);
    }

    /**
     * The raw BaseBean return type carries no typed payload, so callers judge the outcome from
     * BaseBean itself. The user id is read from UserManager at call time.
     */
    @Override
    public Observable<BaseBean> checkPayPassword(String pwd) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        // the pay password is only sent hashed
        params.put("payPwd", Md5Util.md5(pwd));
        return RetrofitManager.getInstance()
                .createService()
                .checkPayPassword(params);
    }

    /**
     * Calls the same endpoint as PlaceDataSource.getWorkbenchHome, so both contracts get the same
     * home data.
     */
    @Override
    public Observable<BaseBean<WorkbenchHomeBean>> getWorkbenchHome(String userId) {
        return RetrofitManager.getInstance()
                .createService()
                .getWorkbenchHome(userId);
    }

    @Override
    public Observable<BaseBean<AgentListBean>> getAgentList(@Body Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .queryAgentListPage(map);
    }

    @Override
    public Observable<BaseBean<Double>> getReplenishAmount(String userId) {
        return RetrofitManager.getInstance()
                .createService()
                .getUserReplenishAmount(userId);
    }
}
