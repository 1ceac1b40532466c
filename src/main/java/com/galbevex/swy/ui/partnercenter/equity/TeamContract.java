package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerTeamEntity;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

/**
 * Describe: 团队
 */
public interface TeamContract {
    interface TeamModel extends BaseModel {
        /**
         * teamType, month and current are all Strings, so their order is not checked at compile
         * time.
         */
        Observable<BaseBean<PartnerTeamEntity>> getPartnerTeam(String teamType, String month, String current);
    }

    /**
     * showPartnerTeam receives the unwrapped PartnerTeamEntity.
     */
    interface TeamView extends BaseView {
        void showPartnerTeam(PartnerTeamEntity partnerTeamEntity);


        <T> void showResult(T data, int code);

        void showError(ThdException error, int code);
    }
}
