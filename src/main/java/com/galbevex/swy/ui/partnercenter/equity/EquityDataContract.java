package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDataEntity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

/**
 *Describe: 合伙人权益数据查询
 */

public interface EquityDataContract {
    interface EquityDataModel extends BaseModel {
        /**
         * Argument order is startTime, then endTime. Both are Strings, so a swap still compiles.
         */
        Observable<BaseBean<EquityDataEntity>> getEquityData(String startTime, String endTime);
    }

    /**
     * showEquityData gets the unwrapped entity. Errors arrive through showError.
     */
    interface EquityDataView extends BaseView {
        void showEquityData(EquityDataEntity equityDataEntity);

        <T> void showResult(T data, int code);

        void showError(ThdException error, int code);
    }
}
