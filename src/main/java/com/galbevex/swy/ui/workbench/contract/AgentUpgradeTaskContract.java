/*
 * Declares the model calls behind the agent upgrade task screen: the agents for one id, the task
 * and the upgrade page fetched with map parameters, and an upgrade submission with a Boolean
 * payload. Results reach the view through one generic onSuccess callback.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.AgentUpgradeAgentListBean;
import com.galbevex.swy.mvp.bean.AgentUpgradePageBean;
import com.galbevex.swy.mvp.bean.AgentUpgradeTaskBean;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AgentUpgradeTaskContract {
    public interface Api extends BaseModel {

        Observable<BaseBean<List<AgentUpgradeAgentListBean>>> getAgentUpgradeAgents(String id);

        Observable<BaseBean<AgentUpgradeTaskBean>> getAgentUpgradeTask(Map<String,Object> params);

        Observable<BaseBean<AgentUpgradePageBean>> getAgentUpgradePageList(Map<String,Object> param);

        Observable<BaseBean<Boolean>> submitAgentUpgrade(Map<String,Object> param);
    }

    public interface View2 extends BaseView {

        public <T> void onSuccess(T data);

    }
}
