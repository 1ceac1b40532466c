/*
 * Sends one paged promotion-order query for the signed-in user and returns the request's
 * Observable without subscribing to it.
 */
package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityOrdereEntity;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.OrderContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EquityOrderModel implements OrderContract.OrderModel {
    @Override
    public Observable<BaseBean<EquityOrdereEntity>> getOrderDetail(String keyword, String state, String current) {
        Map<String,Object> params = new HashMap<>();
        // userId goes in unconverted, so the Object-valued map carries whatever type
        // UserManager.getUserId returns.
        params.put("userId",UserManager.getUserId());
        // The keyword is sent as searchParams, while state and current keep their own names.
        params.put("searchParams",keyword);
        params.put("state",state);
        params.put("current",current);
        return RetrofitManager.getInstance().createService().queryPopularizeOrderPage(params);
    }
}
