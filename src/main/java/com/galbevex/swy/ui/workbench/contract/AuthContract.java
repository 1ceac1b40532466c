/*
 * Declares the model calls for submitting agent certification: the agent levels for an id,
 * validating and submitting the application, and checking the invite line. The view has dedicated
 * Boolean callbacks for the apply result and the invite-line check, plus a generic onSuccess.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.AuthAgentLevelBean;
import com.galbevex.swy.mvp.bean.AuthValidateBean;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 提交认证信息页面契约
 */
public class AuthContract {
    public interface Api extends BaseModel {

        Observable<BaseBean<List<AuthAgentLevelBean>>> getAuthAgentLevels(String id);

        Observable<BaseBean<Boolean>> submitAuthApply(Map<String, Object> param);

        Observable<BaseBean<AuthValidateBean>> validateAuth(Map<String, Object> param);

        Observable<BaseBean<Boolean>> checkInInviteLine(Map<String, Object> param);

    }

    public interface View2 extends BaseView {
        public void onApplyResult(Boolean status);
        public void onInviteLineResult(Boolean inInviteLine);

        public <T> void onSuccess(T data);

    }
}
