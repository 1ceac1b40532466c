/*
 * Pairs an empty model interface with view callbacks that receive a result of any type by an int
 * type code, one variant also carrying a success flag.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;

/**
 * 统一接口请求回调契约类
 */
public interface ResultContract {

    interface Api extends BaseModel {

    }

    interface View2 extends BaseView {
        public <T> void onResult(T data, int type);

        public <T> void onResultWithFlag( T data,int type,boolean success);
    }
}
