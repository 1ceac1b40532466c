/*
 * Builds a poster query from the caller's filters and passes it to FindApi.getPosters, which adds
 * a fixed page size of 10. Non-null results reach the view under code 0, and failures go to the
 * code-less onError.
 */
package com.galbevex.swy.ui.find;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PosterBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

public class PosterPresenter extends BasePresenter<FindContract.FindView> {
    private FindApi repository = new FindApi();

    public void loadPosters(Context context, int current, boolean isAsc,String orderByField, String sideTypes) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", current);

        // Null filters are left out instead of sent. isAsc is only sent together with
        // orderByField, so a null orderByField drops both keys.
        if(sideTypes!=null) map.put("contentKeys", sideTypes);
        if (orderByField!=null) {
            map.put("orderByField", orderByField);
            map.put("isAsc", isAsc);
        }
        repository.getPosters(map).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<PosterBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<PosterBean> t) {
                        // Null data is dropped without any view callback.
                        if (t.data != null) {
                            getView().onSuccess(t.data, 0);
                        }
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }
}
