/*
 * Drives the partner center home screen. Each load method asks PartnerHomeModel for one section,
 * runs the request through the shared scheduler transform and hands the data to a matching view
 * callback. The loads share only the model, so they may be called in any order. Profit overview
 * data is filtered before display, and the two material loads report to the same view method while
 * passing no failure to the view.
 */
package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;
import android.text.TextUtils;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.mvp.bean.ProfitOverEntity;
import com.galbevex.swy.mvp.bean.UpgradeTaskEntity;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.HomeContract;
import com.galbevex.swy.ui.partnercenter.model.PartnerHomeModel;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class PartnerCenterPresenter extends BasePresenter<HomeContract.HomeView> {

    /**
     * Only field; every load goes through it, and it is set once in the constructor.
     */
    private PartnerHomeModel model;

    public PartnerCenterPresenter() {
        model = new PartnerHomeModel();
    }

    public void loadUserInfo(Context context) {
        model.getUser().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<UserBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<UserBean> bean) {
                        // User, home equity and upgrade task responses reach the view as received;
                        // only the profit overview is reshaped.
                        getView().showUser(bean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void loadProfitOverview(Context context) {
        model.getProfitOverview().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<ProfitOverEntity>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<ProfitOverEntity>> bean) {
                        // Filtering runs before showProfitOverview, so the view only sees entries
                        // with a non-empty thisMonthProfit.
                        bean = filterProfitList(bean);
                        getView().showProfitOverview(bean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void loadHomeEquity(Context context) {
        model.getHomeEquity().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PartnerCenterHomeEquityEntity>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PartnerCenterHomeEquityEntity> bean) {
                        getView().showHomeEquity(bean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Keeps only entries whose thisMonthProfit is neither null nor empty, in their original order:
     * entries with "", null and "8" leave a list of one. A null or empty data list is returned as
     * it came, with no new list put in.
     */
    private BaseBean<List<ProfitOverEntity>> filterProfitList(BaseBean<List<ProfitOverEntity>> bean) {
        List<ProfitOverEntity> withProfit = new ArrayList<>();
        if (bean.data != null && !bean.data.isEmpty()) {
            for (ProfitOverEntity profitOverEntity : bean.data) {
                if (!TextUtils.isEmpty(profitOverEntity.getThisMonthProfit())) {
                    withProfit.add(profitOverEntity);
                }
            }
            // The bean itself is modified and returned rather than copied.
            bean.data = withProfit;
        }
        return bean;
    }

    public void loadUpgradeTask(Context context) {
        model.getUpgradeTask().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<UpgradeTaskEntity>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<UpgradeTaskEntity> bean) {
                        getView().showUpgradeTask(bean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Fetches one page of materials for a category and keyword. Results reach showMaterialCenter, the same
     * callback loadMaterials uses, so the view cannot tell which call produced them.
     */
    public void loadMaterialPage(Context context, int page, String keyword, int categoryId) {
        // The page, keyword and category id go to the model in that order.
        model.loadMaterials(page, keyword, categoryId).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<BaseBean<PartnerMaterialCenterBean>>(this, context) {
            @Override
            protected void onSuccess(BaseBean<PartnerMaterialCenterBean> bean) {
                getView().showMaterialCenter(bean.data);
            }

            // This onFailure does nothing, so a failed materials request produces no view
            // callback.
            @Override
            protected void onFailure(ThdException e) {

            }
        });
    }

    /**
     * The request for materials without a category; page and keyword go to the model as given.
     */
    public void loadMaterials(Context context, int page, String keyword) {
        // Calls the keyword-only model request, with no category id.
        model.loadMaterialsByKeyword(page, keyword).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PartnerMaterialCenterBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<PartnerMaterialCenterBean> bean) {
                        getView().showMaterialCenter(bean.data);
                    }

                    // As in loadMaterialPage, only success reaches the view.
                    @Override
                    protected void onFailure(ThdException e) {

                    }
                });
    }

}
