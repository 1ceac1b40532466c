/*
 * Lists and saves the current user's replenish payment accounts. Both calls go straight to the
 * service from RetrofitManager instead of through a data source. Both report success to the view's
 * onResult with tag 1, so the view tells a list from a save result by the type of the data.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.WorkBenchPaymentInfoBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.workbench.contract.ActionContract;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentPresenter extends BasePresenter<ActionContract.View2> {

    public void loadPaymentInfos(Context context) {
        // Only the user id from UserManager is sent, and a failure produces no view call.
        RetrofitManager.getInstance().createService()
                .getReplenishPaymentSettings(UserManager.getUserId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<WorkBenchPaymentInfoBean>>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<List<WorkBenchPaymentInfoBean>> t) {
                        getView().onResult(t.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    public void saveAccount(Context context, int id, String accountNumber, String name, int payWay, String qrCodeUrl) {
        Map<String, Object> args = new HashMap<>();
        args.put("userId", UserManager.getUserId());
        args.put("accountNumber", accountNumber);
        args.put("name", name);
        args.put("payWay", payWay);
        args.put("qrCodeUrl", qrCodeUrl);
        // -1 means a new account, so no id is sent
        if (id != -1) {
            // When an existing account is edited, say id 7, the map gains id 7 alongside the five
            // fields above.
            args.put("id", id);
        }
        RetrofitManager.getInstance().createService().saveReplenishPaymentSetting(args)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<Boolean> t) {
                        // The view is told only on a true result, and null or false skip it, but
                        // the server's msg is toasted in every success case.
                        if (t.data != null && t.data) {
                            getView().onResult(t.data, 1);
                        }
                        ToastUtil.showShort(t.msg);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Failures reach the user only as a toast of the exception message, never
                        // through the view.
                        ToastUtil.showShort(e.message);
                    }
                });
    }
}
