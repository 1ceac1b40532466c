/*
 * Declares the equity order screen's model and view. getOrderDetail filters by keyword and state,
 * with current as the third String. The view has a list callback, a generic showResult and a
 * ThdException error callback.
 */
package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityOrdereEntity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface OrderContract {
    interface OrderModel extends BaseModel {
        /**
         * All three arguments are Strings, so the compiler does not check their order.
         */
        Observable<BaseBean<EquityOrdereEntity>> getOrderDetail(String keyword, String state, String current);
    }

    /**
     * Result and error callbacks are separate: a generic payload versus a ThdException.
     */
    interface OrderView extends BaseView {
        void showOrders(List<EquityOrdereEntity> data);

        <T> void showResult(T data, int code);

        void showError(ThdException error, int code);
    }
}
