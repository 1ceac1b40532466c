package com.galbevex.swy.ui.mian.forget;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.z;

public interface ForgetContract {
  //忘记密码

  interface ForgetView extends BaseView {

    void onSuccess();
  }

  interface ForgetModel extends BaseModel {

    z<BaseBean> resetPassword(Object... objects);
  }
}
