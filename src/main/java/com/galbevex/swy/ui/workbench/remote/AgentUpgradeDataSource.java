package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.AgentUpgradeAgentListBean;
import com.galbevex.swy.mvp.bean.AgentUpgradePageBean;
import com.galbevex.swy.mvp.bean.AgentUpgradeTaskBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.AgentUpgradeTaskContract;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

public class AgentUpgradeDataSource implements AgentUpgradeTaskContract.Api {
    @Override
    public z<BaseBean<List<AgentUpgradeAgentListBean>>> getAgentUpgradeAgents(String userId) {
        return RetrofitManager.getInstance()
                .getApiService()
                .getAgentUpgradeAgents(userId);
    }

    @Override
    public z<BaseBean<AgentUpgradeTaskBean>> getAgentUpgradeTask(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .getApiService()
                .getAgentUpgradeTask(map);
    }

    @Override
    public z<BaseBean<AgentUpgradePageBean>> getAgentUpgradePageList(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .getApiService()
                .getAgentUpgradePageList(map);
    }

    @Override
    public z<BaseBean<Boolean>> submitAgentUpgrade(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .getApiService()
                .submitAgentUpgrade(map);
    }
}
