/*
 * Pairs a statistics model with its view. getEquityStatistics yields an EquityDataEntity for a
 * time range, and showEquityStatistics takes it unwrapped. Errors go to showError with a code.
 */
package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDataEntity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

public interface EquityStatisticsContract {
    interface EquityStatisticsModel extends BaseModel {
        /**
         * Argument order is startTime, then endTime. This returns the same EquityDataEntity as
         * EquityDataContract.
         */
        Observable<BaseBean<EquityDataEntity>> getEquityStatistics(String startTime, String endTime);
    }

    interface EquityStatisticsView extends BaseView {
        /**
         * Gets the same entity type that EquityDataContract's view receives.
         */
        void showEquityStatistics(EquityDataEntity equityDataEntity);

        <T> void showResult(T data, int code);

        /**
         * Receives ThdException failures with a code. Generic payloads go through showResult
         * instead.
         */
        void showError(ThdException error, int code);
    }
}
