/*
 * Declares the change-phone screen's contract: a model that returns the server reply as an
 * Observable, and a view that is told when the change succeeds.
 */
package com.galbevex.swy.ui.setting.changetel;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.Observable;

public interface ChangeTelContract {
    interface ChangeTelModel extends BaseModel {

        /**
         * Arguments are positional: old code, new code, new phone.
         */
        Observable<BaseBean> changePhone(Object... objects);

    }

    interface ChangeTelView extends BaseView {
        void  onChangeSuccess(BaseBean baseBean);
    }
}
