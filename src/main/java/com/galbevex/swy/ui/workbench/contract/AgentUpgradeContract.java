/*
 * Declares the model calls for the agent upgrade flow: a page of upgrade records, the refuse
 * reasons, one audit detail, submitting an audit and validating an upgrade. Results reach the view
 * through one generic onSuccess callback.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.AgentAuditDetailBean;
import com.galbevex.swy.mvp.bean.AgentRefuseReasonBean;
import com.galbevex.swy.mvp.bean.AgentUpgradePageBean;
import com.galbevex.swy.mvp.bean.AuthValidateBean;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AgentUpgradeContract {
    public interface Api extends BaseModel {

        /**
         * In AgentUpgradePresenter the type picks between two page queries, and only 1 and 2
         * select one.
         */
        Observable<BaseBean<AgentUpgradePageBean>> getAgentUpgradePage(Map<String,Object> params, int type);

        Observable<BaseBean<List<AgentRefuseReasonBean>>> getRefuseReasons();

        Observable<BaseBean<AgentAuditDetailBean>> getAuditDetail(String id);

        Observable<BaseBean<Boolean>> submitAudit(Map<String,Object> param);

        Observable<BaseBean<AuthValidateBean>> validateAgentUpgrade(Map<String,Object> param);
    }

    public interface View2 extends BaseView {

        public <T> void onSuccess(T data);

    }
}
