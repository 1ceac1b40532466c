/*
 * Fetches the team achievement ranking for the current user through the service from
 * RetrofitManager.
 */
package com.galbevex.swy.mvp.bean;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.TeamRankContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.List;

public class MonthEquityRankModel implements TeamRankContract.TeamRankModel {
    @Override
    public Observable<BaseBean<List<PersonalEquityRankEntity>>> teamAchievementRanking() {
        // The user id is read when this method runs, not when the returned Observable is
        // subscribed.
        return RetrofitManager.getInstance().createService().getTeamAchievementRanking(String.valueOf(UserManager.getUserId()));
    }
}
