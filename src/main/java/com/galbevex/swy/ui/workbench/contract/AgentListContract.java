/*
 * Declares the model calls behind the agent list screen and the view callbacks that take their
 * results back. Each call returns an RxJava Observable whose payload is wrapped in BaseBean, and
 * its parameters come either as one id string or as a key-value map.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.AgentListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.LoansInComeBean;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

/**
 * 代理列表契约
 */
public class AgentListContract {
    public interface Api extends BaseModel {

        Observable<BaseBean<Boolean>> transferMoney(@Body Map<String, Object> param);

        Observable<BaseBean<LoansInComeBean>> getLoansIncome(@Body Map<String, Object> param);

        /**
         * Raw BaseBean, so the answer has no declared type.
         */
        Observable<BaseBean> checkPayPassword(String password);

        Observable<BaseBean<WorkbenchHomeBean>> getWorkbenchHome(String id);

        Observable<BaseBean<AgentListBean>> getAgentList(@Body Map<String, Object> params);

        /**
         * The replenishment amount of one user id comes back as a Double.
         */
        Observable<BaseBean<Double>> getReplenishAmount(String userId);
    }

    public interface View2 extends BaseView {
        /**
         * One generic hook serves several requests; the int type tells the view which request the
         * data answers and how to treat it.
         */
        public <T> void onResult(T data, int type);
        public <T> void onSuccess(T data);
    }
}
