/*
 * Declares the partner center home screen's data sources and view callbacks. The model offers four
 * Observable sources: profit overview, upgrade task, user, and home equity. Each has a matching
 * show method on the view that takes the unwrapped type.
 */
package com.galbevex.swy.ui.partnercenter.equity;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.mvp.bean.ProfitOverEntity;
import com.galbevex.swy.mvp.bean.UpgradeTaskEntity;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {
    interface HomeModel extends BaseModel {
        /**
         * Yields a list, which showProfitOverview takes as a whole.
         */
        Observable<BaseBean<List<ProfitOverEntity>>> getProfitOverview();

        Observable<BaseBean<UpgradeTaskEntity>> getUpgradeTask();

        Observable<BaseBean<UserBean>> getUser();

        /**
         * Its payload, a PartnerCenterHomeEquityEntity, is the type showHomeEquity takes.
         */
        Observable<BaseBean<PartnerCenterHomeEquityEntity>> getHomeEquity();
    }

    interface HomeView extends BaseView {

        <T> void showResult(T data, int code);

        void showProfitOverview(List<ProfitOverEntity> data);

        void showError(ThdException error, int code);

        /**
         * Receives the UserBean unwrapped from getUser.
         */
        void showUser(UserBean data);

        void showUpgradeTask(UpgradeTaskEntity data);

        // 显示物料中心数据
        void showMaterialCenter(PartnerMaterialCenterBean data);

        // 合伙人中心首页
        void showHomeEquity(PartnerCenterHomeEquityEntity partnerTeamEntity);
    }
}
