/*
 * Runs the replenishment requests: application info, detail, balance, submit, payment status,
 * payment settings, history, audit and pay-password check. Every result reaches the view through
 * onResult with an integer code for the request: 0 for detail and for history, 1 info, 2 submit, 3
 * payment settings, 4 payment status, 6 password check, 7 balance. The audit instead uses
 * onResultWithFlag with code 5. Most calls go straight to the RetrofitManager service, while
 * balance and password checks build a WorkbenchDataSource or SetPayModel on each call.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentDetailBean;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentHistoryBean;
import com.galbevex.swy.mvp.bean.ApplyReplenishmentInfoBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.WorkBenchPaymentInfoBean;
import com.galbevex.swy.ui.setting.setpay.SetPayModel;
import com.galbevex.swy.ui.workbench.contract.ResultContract;
import com.galbevex.swy.ui.workbench.remote.WorkbenchDataSource;
import com.galbevex.swy.utils.Md5Util;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplenishmentPresenter extends BasePresenter<ResultContract.View2> {


    public void loadReplenishInfo(Context context) {
        // The user id is read from UserManager here rather than passed in by the caller.
        RetrofitManager.getInstance().createService().getReplenishmentInfo(UserManager.getUserId())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<ApplyReplenishmentInfoBean>>(this, context) {
                @Override
                protected void onSuccess(BaseBean<ApplyReplenishmentInfoBean> response) {
                    getView().onResult(response.data, 1);
                }

                @Override
                protected void onFailure(ThdException e) {
                    // This is the only method here that toasts the failure message instead of
                    // calling the view.
                    ToastUtil.showShort(e.message);
                }
            });
    }

    public void loadReplenishDetail(Context context, String id) {
        RetrofitManager.getInstance().createService().getApplyReplenishDetail(id)
        .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<ApplyReplenishmentDetailBean>>(this, context) {
                @Override
                protected void onSuccess(BaseBean<ApplyReplenishmentDetailBean> response) {
                    getView().onResult(response.data, 0);
                }

                @Override
                protected void onFailure(ThdException e) {
                    // Detail failures reach the view through onError.
                    getView().onError(e);
                }
            });
    }

    public void loadBalance(Context context, String userId) {
        // The balance arrives as a Double under code 7.
        new WorkbenchDataSource().getReplenishAmount(userId).compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<Double>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<Double> response) {
                    getView().onResult(response.data, 7);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

    public void submitReplenish(Context context, ApplyReplenishmentInfoBean commitParams) {
        // The same bean type is sent as the request and returned as the result.
        RetrofitManager.getInstance().createService().replenishToPay(commitParams)
        .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<ApplyReplenishmentInfoBean>>(this, context) {
                @Override
                protected void onSuccess(BaseBean<ApplyReplenishmentInfoBean> response) {
                    getView().onResult(response.data, 2);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

    public void loadPaymentStatus(Context context) {
        // The payment-status data is untyped Object, so the view must cast it for code 4.
        RetrofitManager.getInstance().createService().getOfflinePaymentInfo()
        .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<Object>>(this, context) {
                @Override
                protected void onSuccess(BaseBean<Object> response) {
                    getView().onResult(response.data, 4);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

    public void loadPaymentInfo(Context context, int paymentState) {
        RetrofitManager.getInstance().createService().getReplenishPaymentSettings(paymentState)
        .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<List<WorkBenchPaymentInfoBean>>>(this, context) {
                @Override
                protected void onSuccess(BaseBean<List<WorkBenchPaymentInfoBean>> response) {
                    getView().onResult(response.data, 3);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

    public void loadReplenishHistory(Context context, int replenishmentType, int auditState, int currentPage, int userId) {

        Map<String, Object> map = new HashMap<>();
        map.put("type", replenishmentType);
        // A state filter is added only when auditState is non-zero, so 0 lists every state. For
        // example, auditState 2 adds "state" = 2, while 0 leaves the map with type, current, size
        // and userId.
        if(auditState != 0) {
            map.put("state", auditState);
        }
        map.put("current", currentPage);
        // The page size is fixed at 10 here instead of using CommonUtils.pageSize.
        map.put("size", 10);
        map.put("userId", userId);
        RetrofitManager.getInstance().createService().queryReplenishOrderRecordPage(map)
        .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<ApplyReplenishmentHistoryBean>>(this, context) {
                @Override
                protected void onSuccess(BaseBean<ApplyReplenishmentHistoryBean> response) {
                    getView().onResult(response.data, 0);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

   public void auditReplenish(Context context, int auditState, String orderId, int userId, String remarks,
                              String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("auditState", auditState);
        map.put("orderId", orderId);
        map.put("userId", userId);
        // Remarks and password are optional and their keys are left out when null. The map carries
        // Md5Util.md5 of the password, not the text as given.
        if(remarks != null)
            map.put("remarks", remarks);
        if(password != null)
            map.put("payPassword", Md5Util.md5(password));
        RetrofitManager.getInstance().createService().replenishmentAudit(map)
        .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean>(this, context) {
                @Override
                protected void onSuccess(BaseBean response) {
                    // The flag is true only when auditState is 1, letting the view tell that
                    // decision apart from the others.
                    getView().onResultWithFlag(response.data, 5, auditState == 1);
                }

                @Override
                protected void onFailure(ThdException e) {
                    getView().onError(e);
                }
            });
    }

    public void verifyPayPassword(Context context, String payPassword) {
        new SetPayModel().verifyPayPwd(payPassword)
        .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                @Override
                protected void onSuccess(BaseBean response) {
                    // The raw BaseBean gives untyped data, so it is cast to Boolean before being
                    // reported with code 6.
                    getView().onResult((Boolean) response.data, 6);
                }

                @Override
                protected void onFailure(ThdException e) {
                    // A failed password check reaches the view through onError.
                    getView().onError(e);
                }
            });
    }

}
