/*
 * Declares the model call for the subordinate management list, which takes a map of query
 * parameters and returns a SubordinateInfoBean inside BaseBean, and the generic onSuccess view
 * callback.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SubordinateInfoBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 下级管理（列表）-契约
 */
public interface SubordinateInfoContract {
    public interface Api extends BaseModel{

        Observable<BaseBean<SubordinateInfoBean>> getSubordinateInfo(Map<String,Object> params);
    }

    interface View2 extends BaseView{
        public <T> void onSuccess(T data);
    }
}
