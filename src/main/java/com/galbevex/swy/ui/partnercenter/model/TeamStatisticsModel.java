/*
 * Fetches team statistics and a team achievement ranking for the signed-in user and returns both
 * Observables unsubscribed. The id is read from UserManager on each call and sent as a string.
 */
package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.swy.mvp.bean.TeamStatisticsEntity;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.TeamStatisticsContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.List;

public class TeamStatisticsModel implements TeamStatisticsContract.TeamStatisticsModel {
    @Override
    public Observable<BaseBean<TeamStatisticsEntity>> getTeamStatistics() {
        return RetrofitManager.getInstance().createService().getTeamStatistics(String.valueOf(UserManager.getUserId()));
    }

    @Override
    public Observable<BaseBean<List<PersonalEquityRankEntity>>> teamAchievementRanking() {
        // The ranking arrives as a list of PersonalEquityRankEntity, and any order in it comes
        // from the response because none is applied here.
        return RetrofitManager.getInstance().createService().getTeamAchievementRanking(String.valueOf(UserManager.getUserId()));
    }
}
