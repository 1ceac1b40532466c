/*
 * Declares the model calls for the workbench home: its data and an agent state check for one user
 * id, plus a place lookup. The view has typed callbacks for the user, the home data and the
 * Boolean check, an onError carrying a ThdException with an int type, and a generic onResult.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

/**
 * 工作台主页-接口-契约
 */
public interface WorkbenchHomeContract {
    interface Api extends BaseModel {

        Observable<BaseBean<WorkbenchHomeBean>> getWorkbenchHome(String userId);

        Observable<BaseBean<Boolean>> checkAgentState(String userId);

        /**
         * The parameters are Object varargs, so the interface fixes neither their count nor their
         * types.
         */
        Observable<BaseBean<PlaceBeans>> getPlaces(Object... params);
    }

    interface View2 extends BaseView {

        void onUserLoaded(UserBean user);

        public void onHomeLoaded(WorkbenchHomeBean home);

        public void onError(ThdException ex,int type);

        public <T> void onResult(T data, int callBackType);

        public void onCheckResult(Boolean data);

    }
}
