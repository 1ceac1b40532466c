/*
 * Loads the agent invitation levels and one user's invitation info. Each result is sent to the
 * view's onSuccess and then written to the log as JSON. Failures produce no view callback.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.InviteAgentInfoBean;
import com.galbevex.swy.mvp.bean.InviteAgentLevelBean;
import com.galbevex.swy.ui.workbench.contract.InviteAgentContract;
import com.galbevex.swy.ui.workbench.remote.InviteAgentDataSource;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.wxcameraview.util.Logger;

import java.util.List;

public class InvitePresenter extends BasePresenter<InviteAgentContract.View2> {

    /**
     * Each presenter instance creates its own data source.
     */
    private InviteAgentDataSource inviteApi = new InviteAgentDataSource();

    public void loadInviteLevels(Context context) {
        inviteApi.getInviteLevels()
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<List<InviteAgentLevelBean>>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<List<InviteAgentLevelBean>> response) {
                    getView().onSuccess(response.data);
                    // A new Gson serializes the data only for this log line; null data is logged
                    // as the text "null".
                    Logger.log(new Gson().toJson(response.data));
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

    /**
     * The user id is passed through as a String, unchanged.
     */
    public void loadInviteInfo(Context context, String userId) {
        inviteApi.getInviteInfo(userId)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<InviteAgentInfoBean>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<InviteAgentInfoBean> response) {
                    getView().onSuccess(response.data);
                    // As in loadInviteLevels, the data is logged as JSON only after the view has
                    // received it.
                    Logger.log(new Gson().toJson(response.data));
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }
}
