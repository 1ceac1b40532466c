package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BillEntity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

/**
 * Describe: 合伙人中心 账单
 */
public interface BillContract {
    interface BillModel extends BaseModel {
        /**
         * A single record id selects the bill.
         */
        Observable<BaseBean<BillEntity>> getBill(String recordId);
    }

    /**
     * showBill receives the unwrapped BillEntity. Other results and errors use the shared result and error
     * callbacks.
     */
    interface BillView extends BaseView {
        void showBill(BillEntity billEntity);

        <T> void showResult(T data, int code);

        void showError(ThdException error, int code);
    }
}
