/*
 * Sends agent-upgrade requests through one AgentUpgradeDataSource and hands each unwrapped result
 * to the attached view. Every public method builds its request from a user id or a small parameter
 * map, applies the shared RxSchedulers transformer, and subscribes a BaseObserver bound to this
 * presenter and the given Context. On success, BaseBean.data goes to the view's onSuccess, so the
 * argument's type is the only thing that tells the view which of the four requests finished. The
 * methods share no state besides the data source and can be called in any order.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.AgentUpgradeAgentListBean;
import com.galbevex.swy.mvp.bean.AgentUpgradePageBean;
import com.galbevex.swy.mvp.bean.AgentUpgradeTaskBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.workbench.contract.AgentUpgradeTaskContract;
import com.galbevex.swy.ui.workbench.remote.AgentUpgradeDataSource;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.wxcameraview.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentUpgradePresenter2 extends BasePresenter<AgentUpgradeTaskContract.View2> {

    /**
     * One data source instance serves every request this presenter makes.
     */
    private AgentUpgradeDataSource agentUpgradeApi = new AgentUpgradeDataSource();

    /**
     * 获取代理列表
     */
    public void loadAgentList(Context context, String userId) {

        // The user id goes to the data source as is; unlike the other calls, no parameter map is
        // built.
        agentUpgradeApi.getAgentUpgradeAgents(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<AgentUpgradeAgentListBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<AgentUpgradeAgentListBean>> baseBean) {
                        getView().onSuccess(baseBean.data);
                        // Serializes the same list to JSON and logs it under the "okhttp" tag,
                        // after the view already has the data.
                        Logger.log("okhttp", new Gson().toJson(baseBean.data));
                    }

                    @Override
                    protected void onFailure(ThdException throwable) {

                    }
                });
    }

    /**
     * 获取申请代理任务详情
     */
    public void loadTask(Context context, String userName) {
        Map<String, Object> params = new HashMap<>();
        // The name is sent under the key "userName" and is the only request field.
        params.put("userName", userName);
        agentUpgradeApi.getAgentUpgradeTask(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<AgentUpgradeTaskBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<AgentUpgradeTaskBean> baseBean) {
                        getView().onSuccess(baseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException throwable) {

                    }
                });
    }

    /**
     * 申请代理
     */
    public void upgradeAgent(Context context, String joinMoney, int levelId, String levelName,
                             String list, int supervisorUserId, int userId) {

        Map<String, Object> params = new HashMap<>();
        // joinMoney stays a String, while levelId, supervisorUserId and userId are autoboxed to
        // Integer, so the map mixes value types.
        params.put("joinMoney", joinMoney);
        params.put("levelId", levelId);
        params.put("levelName", levelName);
        // The String passed in as list is sent under the key "moneyImg".
        params.put("moneyImg", list);
        params.put("supervisorUserId", supervisorUserId);
        params.put("userId", userId);
        agentUpgradeApi.submitAgentUpgrade(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<Boolean> baseBean) {
                        // The Boolean from the submit response is unwrapped from BaseBean before
                        // it reaches the view.
                        getView().onSuccess(baseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException throwable) {

                    }
                });
    }


    /**
     * 分页查询申请代理任务列表
     */

    public void loadPage(Context context, int userId, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        // The page number goes out as "current" exactly as passed: for pageIndex 3 the map holds
        // current=3, size=CommonUtils.pageSize and the given userId.
        params.put("current", pageIndex);
        params.put("size", CommonUtils.pageSize);
        params.put("userId", userId);
        agentUpgradeApi.getAgentUpgradePageList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<AgentUpgradePageBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<AgentUpgradePageBean> baseBean) {
                        getView().onSuccess(baseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException throwable) {

                    }
                });
    }
}
