/*
 * Declares the real-name screen's contract: a model that returns the server reply as an
 * Observable, and a view that is only told verification succeeded.
 */
package com.galbevex.swy.ui.setting.realname;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.Observable;

public interface RealNameContract {
    interface RealNameModel extends BaseModel {
        Observable<BaseBean> authenticate(Object... objects);
    }

    interface RealNameView extends BaseView {
        void onSuccess();
    }
}
