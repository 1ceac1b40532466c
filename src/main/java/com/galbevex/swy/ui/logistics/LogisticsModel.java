/*
 * Fetches logistics data for one order through the shared Retrofit service.
 */
package com.galbevex.swy.ui.logistics;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.LogisticsBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LogisticsModel implements LogisticsContract.Model {

    @Override
    public Observable<BaseBean<LogisticsBean>> fetchLogistics(Object... params) {
        Map<String, Object> map=new HashMap<>();
        // Only the first argument is read, sent under the "orderNo" key; calling with no arguments
        // throws ArrayIndexOutOfBoundsException.
        map.put("orderNo",params[0]);
        return RetrofitManager.getInstance().createService().queryLogisticsByOrderNo(map);
    }
}
