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
     * @param userId       成员
     * @param type         团队类型
     * @param month        月份
     * @param current      页码
     */
    public void loadTeam(Context context, String userId, String type, String month, String current) {
        // The page number goes to the model as the fourth argument, after the month; the result
        // reaches showTeamDetail unchanged.
        model.getTeamDetail(userId, type, month, current)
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
