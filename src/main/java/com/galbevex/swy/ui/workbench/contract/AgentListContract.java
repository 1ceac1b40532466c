package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.AgentListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.LoansInComeBean;
import com.galbevex.swy.mvp.bean.WorkbenchHomeBean;

import io.reactivex.z;

import java.util.Map;

import retrofit2.http.Body;

/**
 * 代理列表契约
 */
public class AgentListContract {
    public interface Api extends BaseModel {

        z<BaseBean<Boolean>> updateWorkbenchConfig(@Body Map<String, Object> param);

        z<BaseBean<LoansInComeBean>> getLoansIncome(@Body Map<String, Object> param);

        /**
         * Raw BaseBean, so the notice payload has no declared type.
         */
        z<BaseBean> getWorkbenchNotice(String id);

        z<BaseBean<WorkbenchHomeBean>> getWorkbenchHome(String id);

        z<BaseBean<AgentListBean>> getAgentList(@Body Map<String, Object> params);

        /**
         * Income for a single agent id comes back as a Double.
         */
        z<BaseBean<Double>> getAgentIncome(String agentId);
    }

    public interface View2 extends BaseView {
        /**
         * type tells the view which request a result belongs to.
         */
        public <T> void onResult(T data, int type);
        public <T> void onSuccess(T data);
    }
}
