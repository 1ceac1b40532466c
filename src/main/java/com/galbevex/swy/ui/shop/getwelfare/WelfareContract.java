/*
 * Declares the contract between the welfare model, presenter and detail view. The model returns
 * RxJava observables of wrapped responses, and the view receives each result tagged by an integer
 * flag: 1 for the welfare home, 3 for a single gift good.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

interface WelfareContract {

    public interface Model extends BaseModel {
        Observable<BaseBean<WelfareHomeBean.RelGiftGoodVo>> getGoodsDetail(String activityId);

        Observable<BaseBean<WelfareHomeBean>> getWelfareHome();
    }

    public interface View2 extends BaseView {
        void onError(ThdException e, int flag);

        <T> void onDataLoaded(T data, int flag);
    }
}
