/*
 * Fetches three kinds of bill data for the bill record view: the one-time recommend amount, one
 * page of bill records, and a single record's detail. Each method builds its request and runs it
 * through RxSchedulers.applySchedulers. It then subscribes a BaseObserver bound to this presenter
 * and the given context, which passes only the data field of the BaseBean to the view's onSuccess.
 * None of the three methods passes failures on to the view, and no state is kept between calls
 * apart from the data source.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BillRecordDetailBean;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.OneTimeRecommendMoneyBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.workbench.contract.BillRecordContract;
import com.galbevex.swy.ui.workbench.remote.BillRecordDataSource;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

public class BillPresenter extends BasePresenter<BillRecordContract.View2> {
    /**
     * Created once in the constructor and shared by all three loaders.
     */
    BillRecordDataSource billApi;

    public BillPresenter() {
        billApi = new BillRecordDataSource();
    }

    public void loadRecommendMoney(Context context) {
        Map<String, Object> args = new HashMap<>();
        // The recommend request carries only the current user's id from UserManager, so the caller
        // supplies nothing but the context.
        args.put("userId", UserManager.getUserId());
        billApi.getOneTimeRecommend(args)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<OneTimeRecommendMoneyBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<OneTimeRecommendMoneyBean> t) {
                        // Only the data field reaches the view; any message carried on the
                        // BaseBean is dropped.
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    public void loadBillRecords(Context context, int current) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("userId", UserManager.getUserId());
        args.put("size", CommonUtils.pageSize);
        // current is sent as given, and the page size is fixed by CommonUtils.pageSize, so the
        // caller must track which page to ask for next.
        args.put("current", current);
        billApi.getBillRecordPage(args)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<BillRecordPageBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<BillRecordPageBean> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    public void loadBillDetail(Context context, int id) {
        // The id goes to the data source directly, with no user id added, unlike the other two
        // requests.
        billApi.getBillRecordDetail(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<BillRecordDetailBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<BillRecordDetailBean> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }
}
