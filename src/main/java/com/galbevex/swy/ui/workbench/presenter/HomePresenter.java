/*
 * Drives the workbench home screen: loan income, the workbench summary, the replenish balance, a
 * page of agents, a pay password check and a transfer between users. Every method sends one
 * request through the WorkbenchDataSource made in the constructor and subscribes a BaseObserver
 * bound to this presenter and context. Typed results go to the view's onSuccess, while the
 * password check and the transfer use onResult with tags 1 and 2.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.AgentListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.LoansInComeBean;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.workbench.contract.AgentListContract;
import com.galbevex.swy.ui.workbench.remote.WorkbenchDataSource;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<AgentListContract.View2> {

    /**
     * Created in the constructor and used by every request method.
     */
    WorkbenchDataSource workbenchApi;

    public HomePresenter() {
        this.workbenchApi = new WorkbenchDataSource();
    }

    /**
     * The params map is sent as given, and the caller owns its keys. Only this request and
     * checkPayPassword pass failures on to the view.
     */
    public void loadLoansIncome(Context context, Map<String, Object> params) {
        workbenchApi.getLoansIncome(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<LoansInComeBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<LoansInComeBean> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }


    public void loadWorkbenchHome(Context context, String userId) {
        // userId is a String here and is passed through unchanged; a failure produces no view
        // call.
        workbenchApi.getWorkbenchHome(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<WorkbenchHomeBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<WorkbenchHomeBean> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    public void loadBalance(Context context, String userId) {
        // Fetches the replenish amount as a Double, which reaches the view through the same
        // onSuccess as the other result types.
        workbenchApi.getReplenishAmount(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Double>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<Double> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    public void loadAgentList(Context context, int current) {
        Map<String, Object> params = new HashMap<>();
        // current is the page index chosen by the caller, while the size comes from
        // CommonUtils.pageSize and the user id from UserManager, so only the page changes from
        // call to call.
        params.put("current", current);
        params.put("size", CommonUtils.pageSize);
        params.put("userId", UserManager.getUserId());
        workbenchApi.getAgentList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<AgentListBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<AgentListBean> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    public void checkPayPassword(Context context, String password) {
        workbenchApi.checkPayPassword(password)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {

                    @Override
                    protected void onSuccess(BaseBean t) {
                        // The cast throws ClassCastException if data is not a Boolean, while a
                        // null data passes through as null; tag 1 marks the password result.
                        getView().onResult(((Boolean) t.data), 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void transferFunds(Context context, double amount, int version, int toUserId) {
        // The sender is always the current user from UserManager, while the amount and toUserId
        // come from the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        params.put("toUserId", toUserId);
        params.put("fromUserId", UserManager.getUserId());
        workbenchApi.transferMoney(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<Boolean> t) {
                        // Tag 2 marks a transfer result; a failed transfer produces no view call.
                        getView().onResult(t.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }
}
