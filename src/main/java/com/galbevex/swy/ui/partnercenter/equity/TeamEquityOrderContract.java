/*
 * Declares the team equity order screen's model: team equity orders and the recommended people
 * list. Each takes a free-form parameter map and returns an Observable of BaseBean.
 */
package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.TeamEquityOrderBean;
import com.galbevex.swy.mvp.bean.TeamRecommendBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface TeamEquityOrderContract {
    interface TeamEquityOrderModel extends BaseModel {
        /**
         * The map's keys and value types are not typed, so the caller must supply whatever keys
         * the request needs.
         */
        Observable<BaseBean<TeamEquityOrderBean>> getTeamEquityOrders(@Body Map<String, Object> param);

        // 人员推荐列表
        Observable<BaseBean<TeamRecommendBean>> getTeamRecommend(@Body Map<String,Object> param);


    }

    /**
     * Declares only showResult, with no ThdException callback, unlike the other contracts.
     */
    interface TeamEquityOrderView extends BaseView {
        <T> void showResult(T data, int code);
    }
}
