/*
 * Implements the certification model by passing each argument straight to the matching
 * RetrofitManager service method and returning its Observable unsubscribed. It extends
 * LoginModelImpl, so an instance is also usable wherever that base class is expected.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.data.LoginModelImpl;
import com.galbevex.swy.mvp.bean.AuthAgentLevelBean;
import com.galbevex.swy.mvp.bean.AuthValidateBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.AuthContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Adds no fields; each of the four calls maps one-to-one onto a service method.
 */
public class AuthPresenter extends LoginModelImpl implements AuthContract.Api {

    @Override
    public Observable<BaseBean<List<AuthAgentLevelBean>>> getAuthAgentLevels(String id) {
        return RetrofitManager.getInstance().createService().getAgentAuthAgentList(id);
    }

    @Override
    public Observable<BaseBean<Boolean>> submitAuthApply(Map<String, Object> param) {
        return RetrofitManager.getInstance().createService().submitAgentAuth(param);
    }

    @Override
    public Observable<BaseBean<AuthValidateBean>> validateAuth(Map<String, Object> param) {
        return RetrofitManager.getInstance().createService().validateAgentAuth(param);
    }

    @Override
    public Observable<BaseBean<Boolean>> checkInInviteLine(Map<String, Object> param) {
        return RetrofitManager.getInstance().createService().checkInInviteLine(param);
    }

}
