/*
 * Presenter for the team ranking screen. One load call fetches the team achievement ranking
 * through the model and the shared scheduler transform, and BaseObserver routes the outcome to the
 * view.
 */
package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.MonthEquityRankModel;
import com.galbevex.swy.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.TeamRankContract;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

public class TeamRankPresenter extends BasePresenter<TeamRankContract.TeamRankView> {

    /**
     * Declared as the contract's TeamRankModel but created as MonthEquityRankModel, a class from
     * the bean package, in the constructor.
     */
    private TeamRankContract.TeamRankModel model;

    public TeamRankPresenter() {
        model = new MonthEquityRankModel();
    }

    /**
     * Takes no filter and makes one request; the list in bean.data reaches showRanking unchanged,
     * and failures go to onError.
     */
    public void loadTeamRanking(Context context) {
        // Each call issues a new request; nothing is cached, so repeated calls repeat the request
        // and call showRanking again.
        model.teamAchievementRanking().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<PersonalEquityRankEntity>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<PersonalEquityRankEntity>> bean) {
                        getView().showRanking(bean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }
}
