/*
 * Declares the compensation contract: a view that gets results and errors tagged with an int type,
 * and a model API. Each API method returns an RxJava Observable that wraps a BaseBean response.
 * The methods cover submitting, cancelling, updating and viewing claims, and listing an order's
 * insurance items.
 */
package com.galbevex.swy.ui.insurance;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CompensateDetailBean;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

/**
 * 赔偿
 */
public interface CompensateContract {

    /**
     * The int type lets a single view tell apart which request a result or an error belongs to.
     */
    interface CompensateView extends BaseView {
        <T> void onResult(T t, int type);

        void onError(ThdException e, int type);
    }

    interface CompensateApi extends BaseModel {

        /**
         * The wrapped Boolean carries the server's answer to the submission.
         */
        Observable<BaseBean<Boolean>> submitCompensate(int authInsuranceId, String compensateMoney, String fileUrls, String reason);

        Observable<BaseBean<Boolean>> cancelCompensate(String compensationId);

        Observable<BaseBean<List<OrderBean.OrderInfo>>> getOrderList(String orderID);

        Observable<BaseBean<CompensateDetailBean>> getCompensateDetail(String compensationId);

        /**
         * 修改理赔
         */
        Observable<BaseBean<Boolean>> updateCompensate(int compensateApplyId, String compensateMoney, String fileUrls, String message);
    }
}
