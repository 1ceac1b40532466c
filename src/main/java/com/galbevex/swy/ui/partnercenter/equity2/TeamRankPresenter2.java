/*
 * Loads the team achievement ranking and the team statistics through TeamStatisticsModel and
 * passes each response's data to the view unchanged. The two loads are independent and need no
 * call order, and each reports failures through the view's onError.
 */
package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.swy.mvp.bean.TeamStatisticsEntity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.TeamStatisticsContract;
import com.galbevex.swy.ui.partnercenter.model.TeamStatisticsModel;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

public class TeamRankPresenter2 extends BasePresenter<TeamStatisticsContract.TeamStatisticsView> {

    /**
     * The field is typed by the contract's model interface but always holds a TeamStatisticsModel
     * built with the presenter.
     */
    private TeamStatisticsContract.TeamStatisticsModel model = new TeamStatisticsModel();
    /**
     * The ranking request takes no range or parameters, only the context used by BaseObserver.
     */
    public void loadTeamRanking(Context context){
        model.teamAchievementRanking().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<PersonalEquityRankEntity>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<PersonalEquityRankEntity>> listBaseBean) {
                        // data is forwarded without a null check, so the view receives whatever
                        // the response carried.
                        getView().showRanking(listBaseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }
    /***
     * 获取团队业绩统计
     */
    public void loadTeamStatistics(Context context) {
        // No subscribeOn is applied, so threading comes only from RxSchedulers.applySchedulers.
        model.getTeamStatistics().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<TeamStatisticsEntity>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<TeamStatisticsEntity> teamStatisticsEntityBaseBean) {
                        // As with the ranking, the statistics payload reaches the view as is.
                        getView().showTeamStatistics(teamStatisticsEntityBaseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

}
