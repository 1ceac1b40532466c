/*
 * Loads personal equity statistics for a start and end range and reshapes the profit list before
 * the view shows it. loadEquityData asks PersonalEquityModel for the statistics on RxJava's IO
 * scheduler and, on success, passes the response through processProfitList, which edits it in
 * place. That step gives each entry a breakdown of personal, team and management items built only
 * from positive amounts. Entries with items are gathered into a visible list, entries without a
 * profit name are dropped, and each entry gets a color picked by equity type. Failures are handed
 * to the view's onError.
 */
package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;
import android.text.TextUtils;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDataEntity;
import com.galbevex.swy.mvp.bean.EquityEntity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.EquityStatisticsContract;
import com.galbevex.swy.ui.partnercenter.model.PersonalEquityModel;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class EquityProfitPresenter extends BasePresenter<EquityStatisticsContract.EquityStatisticsView> {

    /**
     * Each presenter holds its own PersonalEquityModel, the only data source for loadEquityData.
     */
    private EquityStatisticsContract.EquityStatisticsModel model = new PersonalEquityModel();

    public void loadEquityData(Context context,String start,String end){
        model.getEquityStatistics(start,end).subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<EquityDataEntity>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<EquityDataEntity> listBaseBean) {
                        // The returned bean is the same object that came in, now carrying the item
                        // lists, visible list and colors.
                        listBaseBean=processProfitList(listBaseBean);
                        getView().showEquityStatistics(listBaseBean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /***
     * 整理收益入账数据
     */
    private BaseBean<EquityDataEntity> processProfitList(BaseBean<EquityDataEntity> equityDataEntityBaseBean) {
        List<EquityEntity> equityEntities = equityDataEntityBaseBean.data.getProfitList();
        // Resetting the visible list before the empty check means an empty profit list still
        // yields an empty, non-null visible list for the view.
        equityDataEntityBaseBean.data.setVisibleProfitList(new ArrayList<>());
        if(ValidateUtils.isEmptyValue(equityEntities)) return equityDataEntityBaseBean;
        int size = equityEntities.size();
        for (int i = 0; i < size; i++) {
            EquityEntity equityEntity = equityEntities.get(i);
            equityEntity.setEquitItemyEntities(new ArrayList<>());
            // Only strictly positive amounts become items, so a team profit of -3 or 0 adds
            // nothing to the breakdown here.
            if (equityEntity.getPersonalProfit() != null && equityEntity.getPersonalProfit().doubleValue() > 0) {
                equityEntity.getEquitItemyEntities().add(new EquityEntity.EquitItemyEntity(equityEntity.getPersonalProfit(), "个人收益",equityEntity.getPersonalArrivalAccount(),equityEntity.getPersonalOutstandingAccount(), equityEntity.getIntegralTypeName()));
            }
            if (equityEntity.getTeamProfit() != null && equityEntity.getTeamProfit().doubleValue() >0) {
                equityEntity.getEquitItemyEntities().add(new EquityEntity.EquitItemyEntity(equityEntity.getTeamProfit(), "团队收益",equityEntity.getTeamArrivalAccount(),equityEntity.getTeamOutstandingAccount(), equityEntity.getIntegralTypeName()));
            }
            if (equityEntity.getManageProfit() != null && equityEntity.getManageProfit().doubleValue() >0) {
                equityEntity.getEquitItemyEntities().add(new EquityEntity.EquitItemyEntity(equityEntity.getManageProfit(), "管理收益",equityEntity.getManageArrivalAccount(),equityEntity.getManageOutstandingAccount(), equityEntity.getIntegralTypeName()));
            }
            // The visible list holds entries with at least one positive item, while the profit
            // list still contains the others.
            if (equityEntity.getEquitItemyEntities().size() > 0) {
                equityDataEntityBaseBean.data.getVisibleProfitList().add(equityEntity);
            }
            // Unnamed entries are removed from both lists after their items were built. With [A,
            // B, C] and B unnamed, i drops back to 0 and size to 2, so the next pass reads C at
            // index 1.
            if (TextUtils.isEmpty(equityEntity.getProfitName())) {
                equityEntity.setProfitName("");
                equityEntities.remove(equityEntity);
                equityDataEntityBaseBean.data.getVisibleProfitList().remove(equityEntity);
                // the list shrank: revisit this index and stop one entry earlier
                i--;
                size--;
            }

            //颜色赋值
            switch (equityEntity.getEquityType()) {
                case "4":
                    equityEntity.setColor("#FF743D");
                    break;
                case "7":
                    equityEntity.setColor("#737AFF");
                    break;
                case "5":
                    equityEntity.setColor("#5B9DFF");
                    break;
                case "6":
                    equityEntity.setColor("#085ac8");
                    break;
                case "8":
                    equityEntity.setColor("#FFC257");
                    break;
                case "20":
                    equityEntity.setColor("#A861FF");
                    break;
                case "3":
                // An empty equity type is colored the same as type 3.
                case "":
                    equityEntity.setColor("#FF6868");
                    break;
            }
        }
        return equityDataEntityBaseBean;
    }
}
