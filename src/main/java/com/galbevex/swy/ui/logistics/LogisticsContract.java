/*
 * Declares the two sides of the logistics screens: a model that returns the server response for a
 * lookup as an Observable, and a view that receives the unwrapped LogisticsBean.
 */
package com.galbevex.swy.ui.logistics;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.LogisticsBean;

import io.reactivex.Observable;

public interface LogisticsContract {
    interface Model extends BaseModel {
        Observable<BaseBean<LogisticsBean>> fetchLogistics(Object... params);
    }

    interface View2 extends BaseView {
        void showLogistics(LogisticsBean logisticsBean);

    }
}
