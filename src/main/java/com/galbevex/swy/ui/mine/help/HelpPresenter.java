/*
 * Loads the help categories, the items of one category, or one help-center detail through
 * HelpModel. Each stream goes through the shared scheduler transformer and then forwards the
 * unwrapped data field or the error to the attached view. Each load tags its callbacks with a
 * fixed code, 0 for categories, 1 for items and 2 for detail. A view that shares one onSuccess and
 * one onError can tell the results apart by this code.
 */
package com.galbevex.swy.ui.mine.help;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.HelpBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * @ Describe HelpPresenter
 */
public class HelpPresenter extends BasePresenter<HelpContract.HelpView> {

    /**
     * HelpModel holds no fields, so one instance serves all three loads of this presenter.
     */
    private HelpModel model = new HelpModel();

    /**
     * 获取分类数据
     */
    public void loadCategories(Context context){

        model.getHelpCategories().compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HelpBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HelpBean>> data) {
                        // Only the data field of the wrapper reaches the view, which casts it back
                        // to List<HelpBean>.
                        getView().onSuccess(data.data, 0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 0);
                    }
                });
    }

    /**
     * 获取列表数据
     */
    public void loadHelpItems(Context context,int categoryId){

        model.getHelpItems(categoryId).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<HelpBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<HelpBean>> data) {
                        // Code 1 carries the same list shape as code 0, so only the code tells the
                        // view which request answered.
                        getView().onSuccess(data.data, 1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 1);
                    }
                });
    }

    /**
     * 获取帮助中心
     */
    public void loadHelpCenter(Context context,int id){

        model.getHelpCenter(id).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<HelpBean.HelpCenterBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<HelpBean.HelpCenterBean> data) {
                        // Code 2 carries a HelpCenterBean, not a list, so a view that casts every
                        // success to a list, as MyHelpActivity does, must not start this load.
                        getView().onSuccess(data.data, 2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e, 2);
                    }
                });
    }
}
