/*
 * Deletes, lists and adds customers through customerApi, passing every caller-built map to the
 * server as-is. After a delete or an add, the view is told the outcome with an action code. When
 * that outcome is null or false, a HintDialog2 then shows the server's msg. Failures produce no
 * view callback.
 */
package com.galbevex.swy.ui.workbench.presenter;

import android.content.Context;

import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CustomerManagementListBean;
import com.galbevex.swy.ui.workbench.contract.CustomerManagementContract;
import com.galbevex.swy.ui.workbench.remote.CustomerManagementPresenter;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;
import java.util.Map;

public class CustomerPresenter extends BasePresenter<CustomerManagementContract.View2> {

   /**
    * Each presenter instance creates its own remote data source.
    */
   CustomerManagementPresenter customerApi = new CustomerManagementPresenter();

    /**
     * This calls deleteCustomer and reports action code 2. addCustomer calls updateCustomer and
     * reports code 1.
     */
    public void deleteCustomer(Context context, Map<String, Object> map) {
        customerApi.deleteCustomer(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<Boolean> response) {
                    // The raw result, which may be null, reaches the view before any dialog is
                    // shown.
                    getView().onActionDone(response.data, 2);
                    // The null check runs first, so a missing result counts as failure and is not
                    // unboxed.
                    if(response.data == null || !response.data) {
                        new HintDialog2(context, response.msg).dismissOnSure().hideSureButton().show();
                    }
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

    public void loadCustomerList(Context context, Map<String, Object> map) {
        // Paging and filter keys come entirely from the caller's map.
        customerApi.getCustomerList(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<List<CustomerManagementListBean>>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<List<CustomerManagementListBean>> response) {
                    getView().onSuccess(response.data);
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }

    public void addCustomer(Context context, Map<String, Object> map) {
        // Adding goes through the remote updateCustomer call.
        customerApi.updateCustomer(map)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BaseBean<Boolean>>(this, context) {

                @Override
                protected void onSuccess(BaseBean<Boolean> response) {
                    getView().onActionDone(response.data, 1);
                    if(response.data == null || !response.data) {
                        new HintDialog2(context, response.msg).dismissOnSure().hideSureButton().show();
                    }
                }

                @Override
                protected void onFailure(ThdException e) {

                }
            });
    }
}
