/*
 * Loads one page of subordinate info through a SubordinateInfoDataSource made in the constructor
 * and hands the SubordinateInfoBean to the view's onSuccess. A failure produces no view call.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SubordinateInfoBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.ui.workbench.contract.SubordinateInfoContract;
import com.galbevex.swy.ui.workbench.remote.SubordinateInfoDataSource;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.Map;

public class SubordinateInfoPresenter extends BasePresenter<SubordinateInfoContract.View2> {
    /**
     * Created once in the constructor and used for every page request.
     */
    private SubordinateInfoDataSource subordinateInfoApi;

    public SubordinateInfoPresenter() {
        this.subordinateInfoApi = new SubordinateInfoDataSource();
    }

    public void loadSubordinateInfo(Context context, int current, int vipType, int time) {
        Map<String, Object> params = new HashMap<>();
        // current is sent as given, next to the fixed CommonUtils.pageSize, so the caller keeps
        // track of which page comes next; vipType is sent under the key type.
        params.put("current", current);
        params.put("size", CommonUtils.pageSize);
        params.put("type", vipType);
        params.put("userId", time);
        subordinateInfoApi.getSubordinateInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<SubordinateInfoBean>>(this, context) {

                    @Override
                    protected void onSuccess(BaseBean<SubordinateInfoBean> t) {
                        getView().onSuccess(t.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                    }
                });
    }
}
