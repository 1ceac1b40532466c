package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.swy.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

/**
 *Describe: 团队明细
 */
public interface EquityDetailContract {
    /**
     * Requests for the team detail screen. Every result is wrapped in BaseBean.
     */
    interface EquityDetailModel extends BaseModel {
        /**
         * All three arguments are Strings, so swapping equityId, month and current still compiles.
         */
        Observable<BaseBean<EquityDetailEntityPgae>> getEquityDetail(String equityId, String month, String current);

        Observable<BaseBean<List<EquityDetailTitleEntity>>> getEquityDetailTitles();
    }

    /**
     * showResult carries a generic payload with a code, while showError carries a ThdException
     * with a code.
     */
    interface EquityDetailView extends BaseView {
        void showEquityDetail(EquityDetailEntityPgae equityDetailEntityPgae);

        void showTitles(List<EquityDetailTitleEntity> data);

        <T> void showResult(T data, int code);

        void showError(ThdException error, int code);
    }
}
