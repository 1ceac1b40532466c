/*
 * Runs the agent-authentication requests. Each method sends one call through authApi on
 * RxSchedulers and passes response.data back to the view. The only shared state is authParams:
 * submitAgentAuth builds it and sends it for validation, and submitAuth later sends the same map
 * as the final application. authParams is therefore null until submitAgentAuth has run, and
 * submitAuth always sends the map from the most recent submitAgentAuth call. None of the onFailure
 * handlers here calls the view.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.AuthAgentLevelBean;
import com.galbevex.swy.mvp.bean.AuthValidateBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.ui.workbench.contract.AuthContract;
import com.galbevex.swy.ui.workbench.remote.AuthPresenter;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentAuthPresenter extends BasePresenter<AuthContract.View2> {

    /**
     * Each presenter instance creates its own remote AuthPresenter, which carries out every
     * request in this class.
     */
    AuthPresenter authApi = new AuthPresenter();
    /**
     * Written only by submitAgentAuth and read only by submitAuth, which keeps the two calls in
     * order.
     */
    private Map<String, Object> authParams;

    public void checkPhoneRegistered(Context context, final String phone) {
        authApi.checkPhoneRegistered(phone)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<Boolean> response) {
                    // The Boolean result goes through the view's general onSuccess callback, not a
                    // dedicated one.
                    getView().onSuccess(response.data);
                }

                @Override
                protected void onFailure(ThdException e) {
                }
            });
    }

    public void fetchAgentLevels(Context context, final String phone) {
        authApi.getAuthAgentLevels(phone)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<List<AuthAgentLevelBean>>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<List<AuthAgentLevelBean>> response) {
                    getView().onSuccess(response.data);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

    /**
     * The result goes to onInviteLineResult rather than onSuccess, so the view gets this Boolean
     * separately from the phone-registration check.
     */
    public void checkInInviteLine(Context context, final String phone, final String userId) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("phone", phone);
        requestParams.put("userId", userId);
        authApi.checkInInviteLine(requestParams)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<Boolean> response) {
                    getView().onInviteLineResult(response.data);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

    public void submitAgentAuth(Context context, String identityCard, String joinMoney, int levelId,
                                String levelName, String moneyImg, String name, String phone,
                                int userId, String wechatImg, String wechatNo) {
        // A new map is built on each call, so no field from an earlier attempt carries over.
        // levelId and userId are stored as boxed Integers.
        authParams = new HashMap<>();
        authParams.put("identityCard", identityCard);
        authParams.put("joinMoney", joinMoney);
        authParams.put("levelId", levelId);
        authParams.put("levelName", levelName);
        authParams.put("moneyImg", moneyImg);
        authParams.put("name", name);
        authParams.put("phone", phone);
        authParams.put("userId", userId);
        authParams.put("wechatImg", wechatImg);
        authParams.put("wechatNo", wechatNo);
        authApi.validateAuth(authParams).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<AuthValidateBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<AuthValidateBean> response) {
                // Only the validation result reaches the view here. The application itself is sent
                // later by submitAuth.
                getView().onSuccess(response.data);
            }

            @Override
            protected void onFailure(ThdException e) {

            }
        });
    }

    public void submitAuth(Context context) {
        authApi.submitAuthApply(authParams)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<Boolean> response) {
                    getView().onApplyResult(response.data);
                    // When the server answers false, its msg text is shown as a short toast after
                    // the view has been told the result.
                    if(!response.data) {
                        ToastUtil.showShort(response.msg);
                    }
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }
}
