/*
 * Fetches team recommendations and team equity orders through TeamOrderModel and forwards each
 * non-null payload to the view. Both loads pass the caller's parameter map to the model unchanged
 * and run independently, so their results may arrive in either order.
 */
package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.TeamEquityOrderBean;
import com.galbevex.swy.mvp.bean.TeamRecommendBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.TeamEquityOrderContract;
import com.galbevex.swy.ui.partnercenter.model.TeamOrderModel;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.Map;

/**
 * Both requests report through showResult, tagged 1 for recommendations and 2 for orders. The
 * view tells the two payloads apart only by that number.
 */
public class TeamDataPresenter extends BasePresenter<TeamEquityOrderContract.TeamEquityOrderView> {

    /**
     * The concrete TeamOrderModel serves both load methods.
     */
    private TeamOrderModel model = new TeamOrderModel();

    /**
     * Unlike the two equity presenters in this package, this chain adds no subscribeOn; its
     * threading comes only from RxSchedulers.applySchedulers.
     */
    public void loadTeamRecommend(Context context, Map<String, Object> params){
        model.getTeamRecommend(params).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<TeamRecommendBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<TeamRecommendBean> teamRecommendBeanBaseBean) {
                // A response whose data is null produces no view call at all.
                if (teamRecommendBeanBaseBean.data!=null){
                    getView().showResult(teamRecommendBeanBaseBean.data,1);
                }
            }

            // The failure handler is empty, so on error the view receives neither showResult nor
            // onError from this presenter.
            @Override
            protected void onFailure(ThdException e) {
            }
        });
    }

    public void loadTeamEquityOrders(Context context, Map<String, Object> params){
        model.getTeamEquityOrders(params).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<TeamEquityOrderBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<TeamEquityOrderBean> teamEquityOrderBeanBaseBean) {
                // Tag 2 marks the order payload for the shared showResult callback.
                if (teamEquityOrderBeanBaseBean.data!=null){
                    getView().showResult(teamEquityOrderBeanBaseBean.data,2);
                }
            }

            @Override
            protected void onFailure(ThdException e) {
            }
        });
    }
}
