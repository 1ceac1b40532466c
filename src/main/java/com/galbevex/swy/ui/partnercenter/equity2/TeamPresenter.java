package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.TeamDetailContract;
import com.galbevex.swy.ui.partnercenter.model.TeamDetailModel;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * Team list filtered by team type, read through TeamDetailModel; TeamDetailPresenter looks up a
 * single team instead.
 */
public class TeamPresenter extends BasePresenter<TeamDetailContract.TeamDetailView> {

    private TeamDetailContract.TeamDetailModel model;

    public TeamPresenter() {
        model = new TeamDetailModel();
    }

    /**
     * 获取团队
     *
     * @param context      上下文
     * @param teamType     团队类型
     * @param startTime    开始时间
     * @param endTime      结束时间
     */
    public void loadTeam(Context context, String teamType, String startTime, String endTime, String searchOption) {
        // searchOption goes to the model as the fourth argument, after the time range; the result
        // reaches showTeamDetail unchanged.
        model.getTeamDetail(teamType, startTime, endTime, searchOption)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PartnerTeamEntity>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PartnerTeamEntity> bean) {
                        getView().showTeamDetail(bean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }
}
