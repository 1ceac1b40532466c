/*
 * Runs the two network calls of the phone-change screen: requesting an SMS code and submitting the
 * change. Each Observable goes through RxSchedulers.applySchedulers and then a BaseObserver tied
 * to this presenter. Failures of either call are passed to the view's onError.
 */
package com.galbevex.swy.ui.setting.changetel;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.data.SmsModel;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class ChangeTelPresenter extends BasePresenter<ChangeTelContract.ChangeTelView> {
    private ChangeTelRemoteModel model = new ChangeTelRemoteModel();
    private SmsModel smsModel = new SmsModel();

    public void sendVerifyCode(Context context, String phone) {

        // The same first argument, 4, is used for both the old and the new number. A successful
        // send needs no view update, so onSuccess is empty.
        smsModel.sendSms(4, phone)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<String>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<String> baseBean) {
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().onError(exception);
                    }
                });

    }

    public void changePhone(Context context, String oldCode, String newCode, String phone) {

        model.changePhone(oldCode,newCode,phone)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context,true) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        getView().onChangeSuccess(baseBean);
                    }

                    @Override
                    protected void onFailure(ThdException exception) {
                        getView().onError(exception);
                    }
                });
    }
}
