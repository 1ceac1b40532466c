/*
 * Loads points detail pages and their filter titles through the equity page model, sending each
 * response's data to the view and errors to onError. Both loads request the I/O scheduler before
 * the shared scheduler transform. Three lookups work on data the view already holds. Two of them
 * map an id back to a title position, matching either the points type id or the equity id, and
 * getMonthIncome reads one month's total.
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
import com.galbevex.swy.ui.partnercenter.equity.EquityPageContract;
import com.galbevex.swy.ui.partnercenter.model.EquityDetailPageModel;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

public class IntegralDetailPresenter extends BasePresenter<EquityPageContract.EquityPageView> {

    /**
     * Created once in the constructor; the presenter keeps no other state between calls.
     */
    private EquityPageContract.EquityPageModel model;

    public IntegralDetailPresenter() {
        model = new EquityDetailPageModel();
    }

    /**
     * 加载积分明细
     *
     * @param context 上下文
     */
    public void loadIntegralDetail(Context context, String month, String equityId, String current) {
        // month comes first, where EquityDetailPresenter passes an equity id; the result goes to the
        // same showEquityDetail callback.
        model
                .getEquityDetail(month, equityId, current)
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

    public int indexOfIntegralTypeId(String integralTypeId, List<EquityDetailTitleEntity> equityDetailTitleEntities) {
        int len = 0;
        // Null or empty titles, or an empty id, give 0 without scanning.
        if (equityDetailTitleEntities == null || equityDetailTitleEntities.isEmpty() || TextUtils.isEmpty(integralTypeId)) {
            return len;
        }
        int size = equityDetailTitleEntities.size();
        for (int i = 0; i < size; i++) {
            // Matches on getIntegralTypeId, not getEquityId; the first match wins, and a miss
            // after the loop also gives 0, the same as a match at position 0.
            if (integralTypeId.equals(equityDetailTitleEntities.get(i).getIntegralTypeId())) {
                return i;
            }
        }
        return len;
    }

    /**
     * 加载积分明细的查询标题
     *
     * @param context 上下文
     */
    public void loadIntegralTitles(Context context) {
        // Titles come from the same model as the detail pages and reach showTitles unchanged.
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

        // Returns the first entry whose month equals the given month; billBeans must not be null,
        // and no match gives an empty string.
        for (EquityDetailEntityPgae.MonthBills monthBill : billBeans) {
            if (month.equals(monthBill.getMonth())) {
                return monthBill.getTotalIncome();
            }
        }
        return "";
    }

    public int indexOfEquityId(String equityId, List<EquityDetailTitleEntity> titleEntities) {
        int len = 0;
        // Same fallback as indexOfIntegralTypeId: empty input returns 0.
        if (titleEntities == null || titleEntities.isEmpty() || TextUtils.isEmpty(equityId)) {
            return len;
        }
        int size = titleEntities.size();
        for (int i = 0; i < size; i++) {
            // Compares against getEquityId; with ids a, b, c, looking up b gives 1 and looking up
            // z gives 0.
            if (equityId.equals(titleEntities.get(i).getEquityId())) {
                return i;
            }
        }
        return len;
    }
}
