/*
 * Loads equity detail pages and the titles used to filter them, passing each response's data to
 * the view or its error to onError. Both loads request the I/O scheduler before applying the
 * shared scheduler transform. Two lookups work on data already loaded: indexOfEquityId maps a
 * stored equity id back to a title position, and getMonthIncome picks one month's total out of a
 * page's month list.
 */
package com.galbevex.swy.ui.partnercenter.equity2;

import android.content.Context;
import android.text.TextUtils;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.swy.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.partnercenter.equity.EquityDetailContract;
import com.galbevex.swy.ui.partnercenter.model.EquityDetailModel;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * 权益明细
 */
public class EquityDetailPresenter extends BasePresenter<EquityDetailContract.EquityDetailView> {

    /**
     * Created in the constructor and used by both loads; the presenter holds no other state.
     */
    private EquityDetailContract.EquityDetailModel model;

    public EquityDetailPresenter() {
        model = new EquityDetailModel();
    }

    /**
     * Loads one page of one equity's detail for a month; the result goes to showEquityDetail
     * and any failure to onError.
     */
    public void loadEquityDetail(Context context, String equityId, String month, String current) {
        // Arguments go to the model in the order equity id, month, page.
        model
                .getEquityDetail(equityId, month, current)
                .subscribeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<EquityDetailEntityPgae>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<EquityDetailEntityPgae> bean) {
                        getView().showEquityDetail(bean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * 加载权益明细的查询标题
     *
     * @param context 上下文
     */
    public void loadEquityTitles(Context context) {
        model.getEquityDetailTitles().subscribeOn(Schedulers.io()).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<EquityDetailTitleEntity>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<EquityDetailTitleEntity>> bean) {
                        getView().showTitles(bean.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * 获取当月收入
     *
     * @param billBeans 所有月份
     * @param month     当前中显示的月份
     */
    public String getMonthIncome(List<EquityDetailEntityPgae.MonthBills> billBeans, String month) {

        // Linear scan that returns the first entry whose month equals the given month; billBeans
        // must not be null, and no match gives an empty string.
        for (EquityDetailEntityPgae.MonthBills monthBill : billBeans) {
            if (month.equals(monthBill.getMonth())) {
                return monthBill.getTotalIncome();
            }
        }
        return "";
    }

    public int indexOfEquityId(String equityId, List<EquityDetailTitleEntity> titleEntities) {
        int len = 0;
        // Null or empty titles, or an empty id, return 0 without scanning.
        if (titleEntities == null || titleEntities.isEmpty() || TextUtils.isEmpty(equityId)) {
            return len;
        }
        int size = titleEntities.size();
        for (int i = 0; i < size; i++) {
            if (equityId.equals(titleEntities.get(i).getEquityId())) {
                return i;
            }
        }
        // A miss also returns 0, the same as a match on the first title: for ids a, b, c, looking
        // up c gives 2 and looking up x gives 0.
        return len;
    }

}
