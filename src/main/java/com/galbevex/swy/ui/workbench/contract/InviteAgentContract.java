/*
 * Declares the model calls behind the invite main page: the invite levels, which need no
 * parameters, and the invite info for one id. Both return BaseBean-wrapped Observables, and the
 * view receives results through a generic onSuccess.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.InviteAgentInfoBean;
import com.galbevex.swy.mvp.bean.InviteAgentLevelBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 邀请主页面契约
 */
public class InviteAgentContract {
    public interface Api extends BaseModel {

        Observable<BaseBean<List<InviteAgentLevelBean>>> getInviteLevels();

        Observable<BaseBean<InviteAgentInfoBean>> getInviteInfo(String id);
    }

    public interface View2 extends BaseView {


        public <T> void onSuccess(T data);

    }
}
