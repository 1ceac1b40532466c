/*
 * Declares the personal equity ranking model and view. teamAchievementRanking takes no arguments
 * and yields a list of PersonalEquityRankEntity, which showRanking takes unwrapped.
 */
package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

/**
 *Describe: 个人权益
 */

public interface TeamRankContract {
    interface TeamRankModel extends BaseModel {
        /**
         * Has the same signature as TeamStatisticsContract's ranking source.
         */
        Observable<BaseBean<List<PersonalEquityRankEntity>>> teamAchievementRanking();
    }

    /**
     * showRanking receives the whole list. Other results and ThdException errors have their own
     * callbacks.
     */
    interface TeamRankView extends BaseView {
        void showRanking(List<PersonalEquityRankEntity> data);

        <T> void showResult(T data, int code);

        /**
         * Failures come as ThdException with a code, apart from data callbacks.
         */
        void showError(ThdException error, int code);
    }
}
