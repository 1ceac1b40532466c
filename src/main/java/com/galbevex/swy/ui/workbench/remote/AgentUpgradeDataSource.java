/*
 * Connects the agent-upgrade contract's Api to the remote service. Each method gets the service
 * through RetrofitManager's shared instance and returns the endpoint's Observable as it is, with
 * no mapping, caching or scheduling. Threading, error handling and unwrapping the BaseBean are
 * left to whoever subscribes.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.AgentUpgradeAgentListBean;
import com.galbevex.swy.mvp.bean.AgentUpgradePageBean;
import com.galbevex.swy.mvp.bean.AgentUpgradeTaskBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.AgentUpgradeTaskContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AgentUpgradeDataSource implements AgentUpgradeTaskContract.Api {
    @Override
    public Observable<BaseBean<List<AgentUpgradeAgentListBean>>> getAgentUpgradeAgents(String userId) {
        return RetrofitManager.getInstance()
                .createService()
                .getAgentUpgradeAgentList(userId);
    }

    /**
     * The query map is forwarded untouched, so the caller decides which keys the endpoint needs.
     */
    @Override
    public Observable<BaseBean<AgentUpgradeTaskBean>> getAgentUpgradeTask(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .getAgentUpgradeTask(map);
    }

    /**
     * The contract name and the endpoint name differ here: getAgentUpgradePageList reaches
     * queryAgentUpgradePage. Search by both names when tracing a call.
     */
    @Override
    public Observable<BaseBean<AgentUpgradePageBean>> getAgentUpgradePageList(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .queryAgentUpgradePage(map);
    }

    @Override
    public Observable<BaseBean<Boolean>> submitAgentUpgrade(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .submitAgentUpgrade(map);
    }
}
