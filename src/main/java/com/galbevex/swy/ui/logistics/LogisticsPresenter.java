/*
 * Links both logistics activities to LogisticsModel: requestLogistics starts the lookup for an
 * order number and routes the outcome back to the attached view.
 */
package com.galbevex.swy.ui.logistics;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.LogisticsBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class LogisticsPresenter extends BasePresenter<LogisticsContract.View2> {

    private LogisticsModel model;

    public LogisticsPresenter() {
        model = new LogisticsModel();
    }

    public void requestLogistics(Context context, String orderNo) {
        // Each call subscribes afresh, so each call starts its own request.
        model.fetchLogistics(orderNo)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<LogisticsBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<LogisticsBean> t) {
                        // Only the response's data field reaches the view, and it may be null;
                        // both activities check for that.
                        getView().showLogistics(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Errors go to the view's onError, where each activity picks its own
                        // handling.
                        getView().onError(e);
                    }
                });
    }
}
