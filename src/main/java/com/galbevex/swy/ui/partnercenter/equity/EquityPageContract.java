/*
 * Pairs the team bill page's model sources with view callbacks. getEquityDetail yields a page
 * entity for showEquityDetail, and getEquityDetailTitles yields the list for showTitles. Both are
 * wrapped in BaseBean and delivered as Observables.
 */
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
 * Describe:合伙人中心 团队账单界面
 */
public interface EquityPageContract {
    interface EquityPageModel extends BaseModel {
        /**
         * month, equityId and current are all Strings, so the argument order is not checked by the
         * compiler.
         */
        Observable<BaseBean<EquityDetailEntityPgae>> getEquityDetail(String month, String equityId, String current);

        /**
         * Takes no arguments, so the titles do not depend on month or equity id.
         */
        Observable<BaseBean<List<EquityDetailTitleEntity>>> getEquityDetailTitles();
    }

    interface EquityPageView extends BaseView {
        /**
         * Receives the EquityDetailEntityPgae unwrapped from the BaseBean of getEquityDetail.
         */
        void showEquityDetail(EquityDetailEntityPgae equityDetailEntityPgae);

        void showTitles(List<EquityDetailTitleEntity> data);

        <T> void showResult(T data, int code);

        /**
         * Failures arrive as a ThdException together with a code, separately from showResult.
         */
        void showError(ThdException error, int code);
    }
}
