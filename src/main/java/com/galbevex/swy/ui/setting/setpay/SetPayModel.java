/*
 * Builds each payment-password request as a map keyed by the current user id and sends it through
 * the shared Retrofit service. Every password is passed through Md5Util.md5 before it is sent,
 * while the recovery code is sent as given.
 */
package com.galbevex.swy.ui.setting.setpay;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.Md5Util;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SetPayModel implements SetPayContract.SetPayApi {
  @Override
  public Observable<BaseBean> verifyPayPwd(Object... p) {
    Map<String, Object> params = new HashMap<>();
    params.put("appUserId", UserManager.getUserId());
    params.put("payPwd", Md5Util.md5((String) p[0]));
    return RetrofitManager.getInstance().createService().checkPayPassword(params);
  }

  @Override
  public Observable<BaseBean> changePayPwd(Object... p) {
    Map<String, Object> params = new HashMap<>();
    params.put("appUserId", UserManager.getUserId());
    params.put("oldPayPwd", Md5Util.md5((String) p[0]));
    params.put("newPayPwd", Md5Util.md5((String) p[1]));
    return RetrofitManager.getInstance().createService().editPayPassword(params);
  }

  @Override
  public Observable<BaseBean> setPayPwd(Object... p) {
    Map<String, Object> params = new HashMap<>();
    params.put("appUserId", UserManager.getUserId());
    params.put("payPwd", Md5Util.md5((String) p[0]));
    return RetrofitManager.getInstance().createService().setPayPassword(params);
  }

  @Override
  public Observable<BaseBean> resetPayPwd(Object... p) {
    // The order here is code first and new password second, which matches the call in resetPwd.
    Map<String, Object> params = new HashMap<>();
    params.put("appUserId", UserManager.getUserId());
    params.put("code", p[0]);
    params.put("newPayPwd", Md5Util.md5((String) p[1]));
    return RetrofitManager.getInstance().createService().resetPayPassword(params);
  }
}
