/*
 * Declares the team statistics screen's model and view. getTeamStatistics feeds
 * showTeamStatistics, and teamAchievementRanking feeds showRanking. Both come as Observables of
 * BaseBean.
 */
package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.swy.mvp.bean.TeamStatisticsEntity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface TeamStatisticsContract {
    interface TeamStatisticsModel extends BaseModel {
        Observable<BaseBean<TeamStatisticsEntity>> getTeamStatistics();

        /**
         * Has the same return type as TeamRankContract's ranking, so the same entity list is
         * shown.
         */
        Observable<BaseBean<List<PersonalEquityRankEntity>>> teamAchievementRanking();
    }

    interface TeamStatisticsView extends BaseView {
        void showTeamStatistics(TeamStatisticsEntity teamStatisticsEntity);

        void showRanking(List<PersonalEquityRankEntity> data);

        /**
         * Receives ThdException failures with a code. Other payloads use showResult.
         */
        void showError(ThdException error, int code);

        <T> void showResult(T data, int code);

    }
}
