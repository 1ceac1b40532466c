/*
 * Runs the address operations for an AddressContract.AddressView. Each method calls
 * AddressModelImpl, applies the shared schedulers and subscribes a BaseObserver that reports back
 * to the view. Add, update and delete report success through onOperationSuccess with 0, 1 or 2.
 * The list load passes the returned list to onSuccess. Failures of all four go to the view's
 * onError.
 */
package com.galbevex.swy.ui.mine.address;

import android.content.Context;

import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.BaseObserver;
import com.galbevex.swy.net.RxSchedulers;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.List;
import java.util.Map;

public class AddressPresenter extends BasePresenter<AddressContract.AddressView> {
    private AddressModelImpl addressModel = new AddressModelImpl();

    public void addAddress(Context context, String name, String phone, String cityname, String cityNo, String address, String isDefault, String cid) {
        // cityNo is passed before cityname, so the model stores cityNo as areaNo and cityname as
        // areaName. For example, addAddress(ctx, "A", "138...", "Cityname", "110100", ...) sends
        // areaNo 110100.
        addressModel.addAddress(name, phone, cityNo, cityname, address, isDefault, cid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        getView().onOperationSuccess(0);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        // Every failure goes to the same onError, so the view cannot tell
                        // which operation failed.
                        getView().onError(e);
                    }
                });
    }

    public void updateAddress(Context context, int addressId, String name, String phone, String cityname, String cityNo, String address, String isDefault, String cid) {
        // addressId is boxed to Integer and becomes params[0], which shifts the rest by one
        // compared with addAddress. A null cid makes the request isOwn 2.
        addressModel.updateAddress(addressId, name, phone, cityNo, cityname, address, isDefault, cid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        getView().onOperationSuccess(1);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    public void deleteAddress(Context context, int addressId, String cid) {
        // A null cid sends isOwn 2; any other value sends isOwn 1 with that cid.
        addressModel.deleteAddress(addressId, cid).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean>(this, context, true) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        getView().onOperationSuccess(2);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }

    /**
     * The model adds appUserId into parmas, so the caller's map is changed by this call.
     */
    public void loadAddressList(Context context, Map<String, Object> parmas) {
        addressModel.getAddressList(parmas).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseBean<List<AddressBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<AddressBean>> data) {
                        // The response's data list goes to the view as received, with no filtering
                        // or copying here.
                        getView().onSuccess(data.data);
                    }

                    @Override
                    protected void onFailure(ThdException e) {
                        getView().onError(e);
                    }
                });
    }
}
