/*
 * Defines the MVP contract for the publish screens. The model returns RxJava Observables of
 * BaseBean-wrapped responses for store pages, article publishing, the user's article list and
 * deletion. Views receive results through onSuccess or onError, with an int tag telling requests
 * apart.
 */
package com.galbevex.swy.ui.publish;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.FindListBean;
import com.galbevex.swy.mvp.bean.PlaceBeans;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

public interface PublishContract {

    interface PublishModel extends BaseModel{

        /**
         * params are positional; PublishModelImpl reads params[0] as the page number.
         */
        Observable<BaseBean<PlaceBeans>> getPlaceList(Object... params);

        Observable<BaseBean<FindBean>> publishArticle(Object... params);

        Observable<BaseBean<FindListBean>> getFindList(int current);

        Observable<BaseBean> deleteArticle(String id);

    }

    interface PublishView extends BaseView{
        <T> void onSuccess(T t,int tag);


        void onError(ThdException e, int tag);

    }
}
