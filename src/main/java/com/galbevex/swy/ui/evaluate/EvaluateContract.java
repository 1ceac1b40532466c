/*
 * Declares both sides of the evaluation screens' presenter contract. EvaluateApi gives one
 * Observable per server request, and EvaluateView receives results or errors tagged with an int
 * code that tells which request finished. EvaluateModel implements the API side, and the three
 * activities in this package implement the view side.
 */
package com.galbevex.swy.ui.evaluate;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.entity.EvaluateEntity;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EvaluateBean;
import com.galbevex.swy.mvp.bean.EvaluateUnListBean;
import com.galbevex.swy.mvp.bean.EvaluatesInfoBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

public interface EvaluateContract {
    interface EvaluateApi extends BaseModel {

        /**
         * Arguments are positional; EvaluateModel reads args[0] as the order number.
         */
        Observable<BaseBean<EvaluatesInfoBean>> getEvaluateInfo(Object... args);

        /**
         * EvaluateModel reads the arguments as spuId, page index and goods type, in that order.
         */
        Observable<BaseBean<EvaluateBean>> getEvaluateList(Object... args);

        Observable<BaseBean> submitEvaluate(EvaluateEntity bean);

        Observable<BaseBean<EvaluateUnListBean>> getUnEvaluatedList(int pageIndex);
    }

    interface EvaluateView extends BaseView {
        <T> void showResult(T data, int code);

        /**
         * The code carries the same request tag as showResult, so implementations can handle only
         * the requests they care about.
         */
        void showError(ThdException e, int code);
    }
}
