/*
 * Runs each payment-password request from SetPayModel on the schedulers from RxSchedulers and
 * turns the reply into a view callback. On success, the BaseBean's data is read as a Boolean
 * verdict and paired with the message the view shows if it is false. Transport or server errors go
 * to the view's onError instead.
 */
package com.galbevex.swy.ui.setting.setpay;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

public class SetPayPresenter extends BasePresenter<SetPayContract.SetPayView> {
  /**
   * The model has no fields, so one instance serves every request this presenter makes.
   */
  private SetPayModel model = new SetPayModel();

  public void verifyOldPwd(Context context, String pwd) {
    model.verifyPayPwd(pwd)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new BaseObserver<BaseBean>(this, context, true) {
          @Override
          protected void onSuccess(BaseBean data) {
            // A false verdict makes the view reset its counter and show this message.
            getView().onVerifyResult((Boolean) data.data, "原支付密码错误，请重新输入");
          }

          @Override
          protected void onFailure(ThdException error) {
            getView().onError(error);
          }
        });
  }

  public void setPwd(Context context, String pwd) {
    model.setPayPwd(pwd)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new BaseObserver<BaseBean>(this, context, true) {
          @Override
          protected void onSuccess(BaseBean data) {
            getView().onSetPwdResult((Boolean) data.data, "设置支付密码失败");

          }

          @Override
          protected void onFailure(ThdException error) {
            getView().onError(error);
          }
        });
  }

  public void changePwd(Context context, String old, String newPwd) {
    model.changePayPwd(old, newPwd)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new BaseObserver<BaseBean>(this, context, true) {
          @Override
          protected void onSuccess(BaseBean data) {
            // Change results share onSetPwdResult with first-time setting, so on success both
            // close the screen and mark the pay password as set; they differ only in the failure
            // text.
            getView().onSetPwdResult((Boolean) data.data, "修改支付密码失败");
          }

          @Override
          protected void onFailure(ThdException error) {
            getView().onError(error);
          }
        });
  }

  public void resetPwd(Context context, String code, String pwd) {
    model.resetPayPwd(code, pwd)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new BaseObserver<BaseBean>(this, context, true) {
          @Override
          protected void onSuccess(BaseBean data) {
            // Recovery reports only the verdict, and the view supplies its own success and failure
            // messages.
            getView().onFindPwdResult((Boolean) data.data);
          }

          @Override
          protected void onFailure(ThdException error) {
            getView().onError(error);
          }
        });
  }
}
