/*
 * Loads a page of equity orders and, before the view sees them, adds a profit summary entry to
 * each order that already has profit details. loadOrders sends the model request through the
 * shared scheduler transform. On success, appendProfitDetails edits the records in place, and only
 * the record list reaches showOrders.
 */
package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityOrdereEntity;
import com.galbevex.swy.mvp.bean.ProfitOverEntity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.OrderContract;
import com.galbevex.swy.ui.partnercenter.model.EquityOrderModel;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class EquityOrderPresenter extends BasePresenter<OrderContract.OrderView> {

    private EquityOrderModel model;

    public EquityOrderPresenter() {
        model = new EquityOrderModel();
    }

    public void loadOrders(Context context, String keyword, String state, String current) {
        model
                .getOrderDetail(keyword, state, current)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<EquityOrdereEntity>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<EquityOrdereEntity> bean) {
                        bean = appendProfitDetails(bean);
                        getView().showOrders(bean.data.getRecords());
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * Returns the same bean it receives, with its records changed in place; when
     * ValidateUtils.isEmptyValue reports the record list empty, the bean comes back untouched.
     */
    private BaseBean<EquityOrdereEntity> appendProfitDetails(BaseBean<EquityOrdereEntity> bean) {
        if (ValidateUtils.isEmptyValue(bean.data.getRecords())) {
            return bean;
        }
        int size = bean.data.getRecords().size();
        EquityOrdereEntity ordereEntity;
        ProfitOverEntity profitOverEntity;
        for (int i = 0; i < size; i++) {
            ordereEntity = bean.data.getRecords().get(i);
            profitOverEntity = new ProfitOverEntity();
            // State 1 or 2 labels the entry as projected total profit and state 3 as settled
            // profit; any other state leaves the entry without label or value. totalProfit must
            // parse as a double, so "12.5" becomes formatPrice(12.5).
            switch (ordereEntity.getState()) {
                case "1":
                case "2":
                    profitOverEntity.setProfitContent("预计总收益:");
                    profitOverEntity.setValue(CommonUtils.formatPrice(Double.valueOf(ordereEntity.getTotalProfit())));
                    break;
                case "3":
                    profitOverEntity.setValue(CommonUtils.formatPrice(Double.valueOf(ordereEntity.getTotalProfit())));
                    profitOverEntity.setProfitContent("结算收益:");
                    break;
            }
            // The entry is appended last, and only to orders whose profit detail list is already
            // non-empty, so an order with no details gets no summary.
            if (ValidateUtils.isEmptyValue(ordereEntity.getProfitDetails())) {
                continue;
            }
            ordereEntity.getProfitDetails().add(profitOverEntity);
        }
        return bean;
    }
}
