/*
 * Pairs an empty model interface with a view callback that receives a result of any type together
 * with an int code naming the callback.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;

/**
 * 接口请求行为统一处理回调契约类
 */
public interface ActionContract {
    interface Api extends BaseModel {

    }

    interface View2 extends BaseView {
        public <T> void onResult(T data, int callBackType);
    }
}
