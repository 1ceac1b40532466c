/*
 * Declares the team detail screen's model and view. getTeamDetail yields a PartnerTeamEntity for
 * one user, type, month and page, and showTeamDetail takes it unwrapped.
 */
package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

/**
 * Describe: 团队明细界面
 */
public interface TeamDetailContract {
    interface TeamDetailModel extends BaseModel {
        /**
         * This has the same arguments as TeamContract.getPartnerTeam, with userId added first. All
         * four are Strings.
         */
        Observable<BaseBean<PartnerTeamEntity>> getTeamDetail(String userId, String type, String month, String current);
    }

    /**
     * Shares the PartnerTeamEntity type with TeamContract's view, so both screens bind the same
     * entity.
     */
    interface TeamDetailView extends BaseView {
        void showTeamDetail(PartnerTeamEntity partnerTeamEntity);

        <T> void showResult(T data, int code);

        /**
         * Failures arrive as ThdException with a code, apart from showResult.
         */
        void showError(ThdException error, int code);
    }
}
