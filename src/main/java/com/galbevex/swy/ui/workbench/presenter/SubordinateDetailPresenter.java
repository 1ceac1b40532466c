/*
 * Loads one subordinate's detail and sends updates for a subordinate, both through the
 * SubordinateDataSource made in the constructor. Each result, the detail bean or the update's
 * Boolean, goes to the same onSuccess of the view. Neither method passes failures on to the view.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SubordinateDetailBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.workbench.contract.SubordinateDetailContract;
import com.galbevex.swy.ui.workbench.remote.SubordinateDataSource;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.Map;

public class SubordinateDetailPresenter extends BasePresenter<SubordinateDetailContract.View2> {
    private SubordinateDataSource subordinateApi;

    public SubordinateDetailPresenter() {
        this.subordinateApi = new SubordinateDataSource();
    }

    public void loadSubordinateDetail(Context context, String userId) {
        // userId is a String and is passed through unchanged.
        subordinateApi.getSubordinateDetail(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<SubordinateDetailBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<SubordinateDetailBean> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }

    public void updateSubordinate(Context context, Map<String, Object> params) {
        // params is sent as given, so the caller supplies every key of the update.
        subordinateApi.updateSubordinate(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<Boolean> t) {
                        // The Boolean reaches the view unchecked, so a false or null result
                        // arrives through the same onSuccess as a true one.
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }
}
