/*
 * Declares the two sides of the shipping-address screen. The model returns RxJava observables of
 * server responses. The view receives either the loaded address list or a code telling which write
 * operation succeeded.
 */
package com.galbevex.swy.ui.mine.address;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 收货地址
 */
public interface AddressContract {
    interface AddressView extends BaseView {
        void onSuccess(List<AddressBean> list);

        /**
         * AddressPresenter passes 0 for add, 1 for update and 2 for delete.
         */
        void onOperationSuccess(int type);
    }

    interface AddressModel extends BaseModel {
        /**
         * Arguments are positional; AddressModelImpl fixes their order and count.
         */
        Observable<BaseBean> updateAddress(Object... params);

        Observable<BaseBean> addAddress(Object... params);

        Observable<BaseBean<List<AddressBean>>> getAddressList(Map<String, Object> params);

        Observable<BaseBean> deleteAddress(Object... params);
    }
}
