/*
 * Implements the customer management model by handing each parameter map to the RetrofitManager
 * service and returning its Observable without subscribing. updateCustomer is served by the save
 * endpoint, getCustomerList by the list query, and deleteCustomer by the delete endpoint.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CustomerManagementListBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.CustomerManagementContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CustomerManagementPresenter implements CustomerManagementContract.Api {

    @Override
    public Observable<BaseBean<Boolean>> updateCustomer(Map<String, Object> params) {
        return RetrofitManager.getInstance().createService().saveCustomerInfo(params);
    }

    @Override
    public Observable<BaseBean<List<CustomerManagementListBean>>> getCustomerList(Map<String, Object> params) {
        return RetrofitManager.getInstance().createService().queryCustomerInfoList(params);
    }

    @Override
    public Observable<BaseBean<Boolean>> deleteCustomer(Map<String, Object> params) {
        return RetrofitManager.getInstance().createService().deleteCustomerInfo(params);
    }

}
