/*
 * Drives the Ck center screens by subscribing to model Observables on the schedulers from
 * RxSchedulers.applySchedulers and forwarding each outcome to the attached view. Every load method
 * reports through onDataLoaded or onLoadError with a fixed type code from 0 to 6, so a view that
 * issues several requests switches on that code; the code is the only link between a request and
 * its callback. The wallet and trade-record loads delay their success callbacks with a Handler,
 * and trade-record failures go to the view's general onError instead.
 */
package com.galbevex.swy.ui.ckcenter;

import android.content.Context;
import android.os.Handler;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.mvp.bean.InComeBean;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.mvp.bean.VipEquityBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.ui.wallet.WalletModel;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;
import java.util.Map;

public class CkCenterPresenter extends BasePresenter<CkCenterContract.CkCenterView> {

    /**
     * CkCenterModelImpl keeps no fields, so one instance serves every load; WalletModel is used
     * only by loadTradeRecords.
     */
    private CkCenterModelImpl model = new CkCenterModelImpl();
    private WalletModel tradeModel = new WalletModel();

    //获取创客列表
    public void loadCenterList(Context context) {
        model.fetchCenterList().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<CkCenterBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<CkCenterBean>> data) {
                        // Type 0 marks the identity list; the view must cast data back to
                        // List<CkCenterBean>.
                        getView().onDataLoaded(data.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onLoadError(e, 0);
                    }
                });
    }

    //获取创客权益
    public void loadVipEquity(Context context) {
        // Type 1. This is the only load here that passes the extra true argument to BaseObserver.
        model.fetchVipEquity().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<VipEquityBean>>>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean<List<VipEquityBean>> data) {
                        getView().onDataLoaded(data.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onLoadError(e, 1);
                    }
                });
    }

    //获取创客信息
    public void loadCenterInfo(Context context) {
        model.fetchCenterInfo().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<CkCenterBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<CkCenterBean> data) {
                        // Type 2 delivers a single CkCenterBean, not a list.
                        getView().onDataLoaded(data.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onLoadError(e, 2);
                    }
                });
    }

    //获取创客记录
    public void loadCenterRecords(Context context) {
        model.fetchCenterRecords().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<CkCenterBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<CkCenterBean>> data) {
                        // Type 3 carries the same List<CkCenterBean> shape as type 0, so views
                        // must rely on the code, not the payload type, to tell records from the
                        // identity list.
                        getView().onDataLoaded(data.data, 3);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onLoadError(e, 3);
                    }
                });
    }

    //获取创客状态
    public void loadStatus(Context context) {
        model.fetchStatus().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // Type 4: BaseBean is raw here, so data.data arrives untyped.
                        getView().onDataLoaded(data.data, 4);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onLoadError(e, 4);
                    }
                });
    }

    //获取创客收益
    public void loadIncome(Context context) {
        model.fetchIncome().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<InComeBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<InComeBean> data) {
                        getView().onDataLoaded(data.data, 5);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onLoadError(e, 5);
                    }
                });
    }

    /**
     * Success is reported as type 6.
     */
    public void loadWalletList(Context context,Map<String,Object> params) {
        model.fetchWalletList(params).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<WalletBean>>>(this, context) {
                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onLoadError(e, 6);
                    }

                    @Override
                    protected void onSuccess(BaseBean<List<WalletBean>> data) {
                        // new Handler() binds to the looper of the thread running onSuccess, and
                        // the result is posted 100 ms later; the view is fetched with getView()
                        // only when the delayed runnable runs, not when the response arrives.
                        new Handler().postDelayed(() ->
                                getView().onDataLoaded(data.data, 6), 100);
                    }
                });
    }

    /**
     * Reuses type 6 for success, so a view that calls both this and loadWalletList receives both
     * payload shapes under the same code; failures go to getView().onError, not onLoadError.
     */
    public void loadTradeRecords(Context context, Map<String,Object> params){
        tradeModel
                .getTradeRecordPage(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<TradeRecordPageBean>>(this, context) {
                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }

                    @Override
                    protected void onSuccess(BaseBean<TradeRecordPageBean> data) {
                        // Posted 111 ms after the response, through a Handler on the thread
                        // running onSuccess.
                        new Handler().postDelayed(() ->
                                getView().onDataLoaded(data.data, 6), 111);
                    }
                });

    }
}
