/*
 * Implements the agent upgrade model by forwarding each call to the service built by
 * RetrofitManager, with no mapping of its own. Only getAgentUpgradePage holds logic: it chooses
 * between two page queries by an int type. No request starts here; the returned Retrofit
 * Observables run when a caller subscribes to them.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.AgentAuditDetailBean;
import com.galbevex.swy.mvp.bean.AgentRefuseReasonBean;
import com.galbevex.swy.mvp.bean.AgentUpgradePageBean;
import com.galbevex.swy.mvp.bean.AuthValidateBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.AgentUpgradeContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Has no fields; each method looks the service up again through RetrofitManager and returns its
 * Observable unsubscribed.
 */
public class AgentUpgradePresenter implements AgentUpgradeContract.Api {

    @Override
    public Observable<BaseBean<AgentUpgradePageBean>> getAgentUpgradePage(Map<String, Object> param, int type) {
        Observable<BaseBean<AgentUpgradePageBean>> result = null;
        // type 1 loads the apply page and 2 the audit page. Any other value leaves result null
        // and returns it, so callers must pass 1 or 2.
        if (type == 1) {
            // Both branches pass the same param map on; only the query method differs.
            result = RetrofitManager.getInstance().createService().queryAgentAuditPage1(param);
        } else if (type == 2) {
            result = RetrofitManager.getInstance().createService().queryAgentAuditPage2(param);
        }
        return result;
    }

    @Override
    public Observable<BaseBean<List<AgentRefuseReasonBean>>> getRefuseReasons() {
        return RetrofitManager.getInstance().createService().queryAgentRefuseReasons();
    }

    @Override
    public Observable<BaseBean<AgentAuditDetailBean>> getAuditDetail(String id) {
        return RetrofitManager.getInstance().createService().getAgentAuditDetail(id);
    }

    @Override
    public Observable<BaseBean<Boolean>> submitAudit(Map<String, Object> param) {
        return RetrofitManager.getInstance().createService().submitAgentAudit(param);
    }

    @Override
    public Observable<BaseBean<AuthValidateBean>> validateAgentUpgrade(Map<String, Object> param) {
        // Upgrade validation is served by the validateAgentAudit query and returns its
        // AuthValidateBean payload as is.
        return RetrofitManager.getInstance().createService().validateAgentAudit(param);
    }

}
