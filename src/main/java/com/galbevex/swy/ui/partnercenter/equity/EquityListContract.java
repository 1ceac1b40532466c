/*
 * Declares what the equity list screen's model must fetch and what its view must accept. The model
 * gives equity details by classification, partner equity, and a nested equity list by identity
 * type. Each comes as an Observable of BaseBean.
 */
package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDetailBean;
import com.galbevex.swy.mvp.bean.PartnerEquityBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface EquityListContract {
    interface EquityListModel extends BaseModel {
        Observable<BaseBean<List<EquityDetailBean>>> getEquityDetails(String classification);

        /**
         * Varargs of Object, so the compiler checks neither the number nor the types of the
         * arguments.
         */
        Observable<BaseBean<List<PartnerEquityBean>>> getPartnerEquity(Object... objects);

        /**
         * Returns the nested PartnerEquityBean.EquityBean items, keyed by identityTypeId.
         */
        Observable<BaseBean<List<PartnerEquityBean.EquityBean>>> getEquityList(String identityTypeId);
    }

    /**
     * This view declares only the result and error callbacks, with no typed data callbacks.
     */
    interface EquityListView extends BaseView {


        <T> void showResult(T data, int code);

        void showError(ThdException error, int code);
    }
}
