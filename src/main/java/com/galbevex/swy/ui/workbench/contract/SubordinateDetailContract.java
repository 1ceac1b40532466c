/*
 * Declares the model calls for one subordinate's detail: fetching it by uid and updating it from a
 * map of parameters, with a Boolean payload. The view receives results through a generic
 * onSuccess.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SubordinateDetailBean;

import io.reactivex.Observable;

import java.util.Map;

public class SubordinateDetailContract {
    public interface Api extends BaseModel {

        Observable<BaseBean<SubordinateDetailBean>> getSubordinateDetail(String uid);

        Observable<BaseBean<Boolean>> updateSubordinate(Map<String,Object> params);

    }

    public interface View2 extends BaseView {

        public <T> void onSuccess(T data);

    }
}
