package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.InviteAgentInfoBean;
import com.galbevex.swy.mvp.bean.InviteAgentLevelBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.InviteAgentContract;

import io.reactivex.z;

import java.util.List;

public class InviteAgentDataSource implements InviteAgentContract.Api {
    @Override
    public z<BaseBean<List<InviteAgentLevelBean>>> getInviteLevels() {
        return RetrofitManager.getInstance()
                .getApiService()
                .getInviteLevels();
    }

    @Override
    public z<BaseBean<InviteAgentInfoBean>> getInviteInfo(String levelNo) {
        return RetrofitManager.getInstance()
                .getApiService()
                .getInviteInfo(levelNo);
    }
}
