/*
 * Runs the agent-upgrade audit requests: a paged list of applications, one audit's detail, the
 * list of refusal reasons, and a validate-then-submit pair for an audit decision. Every success
 * hands response.data to the same view onSuccess call, each with a different data type. The
 * presenter holds no state other than its remote data source, and failures produce no view
 * callback.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.AgentAuditDetailBean;
import com.galbevex.swy.mvp.bean.AgentRefuseReasonBean;
import com.galbevex.swy.mvp.bean.AgentUpgradePageBean;
import com.galbevex.swy.mvp.bean.AuthValidateBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.ui.workbench.contract.AgentUpgradeContract;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentUpgradePresenter extends BasePresenter<AgentUpgradeContract.View2> {

   /**
    * Fully qualified because the remote class has the same simple name as this presenter.
    */
   private com.galbevex.swy.ui.workbench.remote.AgentUpgradePresenter upgradeApi = new com.galbevex.swy.ui.workbench.remote.AgentUpgradePresenter();
    public void loadUpgradePage(Context context, int currentPage, int userId, int auditState) {

        Map<String, Object> map = new HashMap<>();
        // The page number is sent as "current" and the page size comes from CommonUtils.pageSize.
        // auditState is passed to the remote call as its own argument, not inside the map.
        map.put("current", currentPage);
        map.put("size", CommonUtils.pageSize);
        map.put("userId", userId);
        upgradeApi.getAgentUpgradePage(map, auditState)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<AgentUpgradePageBean>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<AgentUpgradePageBean> response) {
                    getView().onSuccess(response.data);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

   /**
    * This map is identical to the one in submitAudit: applyId is sent as recordId and auditState
    * as state. Only the endpoint and the response type differ.
    */
   public void validateAudit(Context context, int applyId, String remarks, int auditState, int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", applyId);
        map.put("remarks", remarks);
        map.put("state", auditState);
        map.put("userId", userId);
        // Returns an AuthValidateBean, while submitAudit with the same map returns a Boolean.
        upgradeApi.validateAgentUpgrade(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<AuthValidateBean>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<AuthValidateBean> response) {
                    getView().onSuccess(response.data);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

    /**
     * Here recordId is a String, while the other calls take an int.
     */
    public void loadAuditDetail(Context context, String recordId) {
       upgradeApi.getAuditDetail(recordId)
           .compose(RxSchedulers.applySchedulers())
           .subscribe(new BaseObserver<BaseBean<AgentAuditDetailBean>>(this, context) {

               @Override
               protected void onSuccess(BaseBean<AgentAuditDetailBean> response) {
                   getView().onSuccess(response.data);
               }

               @Override
               protected void onFailure(ThdException e) {

               }
           });
    }

    public void loadRefuseReasons(Context context) {
       // Takes no request parameters; only the context is needed for the observer.
       upgradeApi.getRefuseReasons()
           .compose(RxSchedulers.applySchedulers())
           .subscribe(new BaseObserver<BaseBean<List<AgentRefuseReasonBean>>>(this, context) {

               @Override
               protected void onSuccess(BaseBean<List<AgentRefuseReasonBean>> response) {
                   getView().onSuccess(response.data);
               }

               @Override
               protected void onFailure(ThdException e) {

               }
           });
    }

    public void submitAudit(Context context, int applyId, String remarks, int auditState, int userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId",applyId);
        map.put("remarks", remarks);
        map.put("state",auditState);
        map.put("userId", userId);
        // Sends the final audit decision; the view receives the Boolean outcome through onSuccess.
        upgradeApi.submitAudit(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<Boolean> response) {
                    getView().onSuccess(response.data);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }
}
