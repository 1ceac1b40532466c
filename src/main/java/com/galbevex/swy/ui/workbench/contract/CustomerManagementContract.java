/*
 * Declares the model calls for customer management: listing, updating and deleting, each taking a
 * map of parameters. The view gets a Boolean outcome through onActionDone, tagged with TYPE_SAVE
 * or TYPE_DELETE, and other data through onSuccess.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CustomerManagementListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 客户管理契约
 */
public class CustomerManagementContract {
    public interface Api extends BaseModel {

        Observable<BaseBean<Boolean>> updateCustomer(Map<String, Object> params);

        Observable<BaseBean<List<CustomerManagementListBean>>> getCustomerList(Map<String, Object> params);

        Observable<BaseBean<Boolean>> deleteCustomer(Map<String, Object> params);
    }

    public interface View2 extends BaseView {

        /**
         * Constants declared beside onActionDone for its type argument: 1 is a save, 2 is a delete.
         */
        public static final int TYPE_SAVE = 1;

        public static final int TYPE_DELETE = 2;

        /**
         * One callback serves both actions, so the type argument is all that tells a save result
         * from a delete result.
         */
        public void onActionDone(Boolean result, int type);

        public <T> void onSuccess(T data);

    }
}
