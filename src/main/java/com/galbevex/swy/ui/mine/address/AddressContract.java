package com.galbevex.swy.ui.mine.address;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;

import io.reactivex.z;

import java.util.List;
import java.util.Map;

/**
 * 收货地址
 */
public interface AddressContract {
    interface AddressView extends BaseView {
        void onSuccess(List<AddressBean> list);

        /**
         * type is 0 after an add, 1 after an update and 2 after a delete, as AddressPresenter
         * passes it.
         */
        void onOperationSuccess(int type);
    }

    interface AddressModel extends BaseModel {
        /**
         * Params are positional, and AddressModelImpl fixes their order and count.
         */
        z<BaseBean> updateAddress(Object... params);

        z<BaseBean> addAddress(Object... params);

        z<BaseBean<List<AddressBean>>> getAddressList(Map<String, Object> params);

        z<BaseBean> deleteAddress(Object... params);
    }
}
