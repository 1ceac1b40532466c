/*
 * Presenter for the team detail screen with a single load path. The view calls loadTeamDetail, the
 * model builds the request, and the shared scheduler transform runs before the BaseObserver
 * callbacks reach the view.
 */
package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.TeamContract;
import com.galbevex.swy.ui.partnercenter.model.TeamTypeModel;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 团队详情
 */
public class TeamDetailPresenter extends BasePresenter<TeamContract.TeamView> {


    /**
     * Typed as the TeamContract interface but built as TeamTypeModel in the constructor, so
     * another implementation only needs a change there.
     */
    private TeamContract.TeamModel model;

    public TeamDetailPresenter() {
        model = new TeamTypeModel();
    }

    /**
     * Loads one page of the team of teamType in month; the result goes to showPartnerTeam
     * and failures go to onError.
     */
    public void loadTeamDetail(Context context, String teamType, String month, String current) {
        // Arguments go to the model in the order team type, month, page.
        model.getPartnerTeam(teamType, month, current)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PartnerTeamEntity>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PartnerTeamEntity> bean) {
                        getView().showPartnerTeam(bean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }
}
