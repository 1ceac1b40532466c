/*
 * Declares the view callbacks and the model call shared by the forgot-password screen, its
 * presenter and its model.
 */
package com.galbevex.swy.ui.mian.forget;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.Observable;

public interface ForgetContract {
  //忘记密码

  interface ForgetView extends BaseView {

    void onSuccess();
  }

  interface ForgetModel extends BaseModel {

    Observable<BaseBean> resetPassword(Object... objects);
  }
}
