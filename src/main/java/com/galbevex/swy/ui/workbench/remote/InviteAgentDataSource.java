/*
 * Gives the invite-agent contract two remote calls: the list of invite levels, and the invite info
 * for one user id. Both are passed straight through from the service.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.InviteAgentInfoBean;
import com.galbevex.swy.mvp.bean.InviteAgentLevelBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.InviteAgentContract;

import io.reactivex.Observable;

import java.util.List;

public class InviteAgentDataSource implements InviteAgentContract.Api {
    @Override
    public Observable<BaseBean<List<InviteAgentLevelBean>>> getInviteLevels() {
        return RetrofitManager.getInstance()
                .createService()
                .queryInviteAgentLevels();
    }

    /**
     * The user id string goes to the endpoint as given, with no empty or null check here.
     */
    @Override
    public Observable<BaseBean<InviteAgentInfoBean>> getInviteInfo(String userId) {
        return RetrofitManager.getInstance()
                .createService()
                .getInviteAgentInfo(userId);
    }
}
