/*
 * Builds a request map for each address endpoint from positional arguments and hands it to the
 * shared Retrofit service. Each method returns the resulting observable without subscribing to it.
 * Every request carries the current user's id from UserManager. When a non-null cid is given, the
 * request gets isOwn 1 plus that cid; otherwise it gets isOwn 2 and no cid key.
 */
package com.galbevex.swy.ui.mine.address;

import com.galbevex.swy.mvp.bean.AddressBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressModelImpl implements AddressContract.AddressModel {
    @Override
    public Observable<BaseBean> updateAddress(Object... params) {
        Map<String, Object> requestmap = new HashMap<>();
        requestmap.put("appUserId", UserManager.getUserId());
        requestmap.put("addressId", params[0]);
        requestmap.put("name", params[1]);
        requestmap.put("phone", params[2]);
        requestmap.put("areaNo", params[3]);
        requestmap.put("areaName", params[4]);
        requestmap.put("address", params[5]);
        requestmap.put("setDefault", params[6]);
        if (params[7] != null) {
            requestmap.put("isOwn", 1);
            requestmap.put("cid", params[7]);
        } else {
            requestmap.put("isOwn", 2);
        }
        return RetrofitManager.getInstance().createService().editAddress(requestmap);
    }

    @Override
    public Observable<BaseBean> addAddress(Object... params) {
        Map<String, Object> requestmap = new HashMap<>();
        requestmap.put("appUserId", UserManager.getUserId());
        requestmap.put("name", params[0]);
        requestmap.put("phone", params[1]);
        requestmap.put("areaNo", params[2]);
        requestmap.put("areaName", params[3]);
        requestmap.put("address", params[4]);
        requestmap.put("setDefault", params[5]);
        if (params[6] != null) {
            requestmap.put("isOwn", 1);
            requestmap.put("cid", params[6]);
        } else {
            requestmap.put("isOwn", 2);
        }
        return RetrofitManager.getInstance().createService().addAddress(requestmap);
    }

    @Override
    public Observable<BaseBean<List<AddressBean>>> getAddressList(Map<String, Object> parmas) {
        parmas.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryAddressList(parmas);
    }

    @Override
    public Observable<BaseBean> deleteAddress(Object... param) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("appUserId", UserManager.getUserId());
        requestMap.put("addressId", param[0]);
        if (param[1] != null) {
            requestMap.put("isOwn", 1);
            requestMap.put("cid", param[1]);
        } else
            requestMap.put("isOwn", 2);
        return RetrofitManager.getInstance().createService().deleteAddress(requestMap);
    }
}
