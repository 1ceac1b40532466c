/*
 * Queries the signed-in user's profit between two times given by the caller, which are passed
 * through unchanged. The request's Observable is returned without being subscribed.
 */
package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDataEntity;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.EquityDataContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TeamEquityModel implements EquityDataContract.EquityDataModel {
    @Override
    public Observable<BaseBean<EquityDataEntity>> getEquityData(String startTime, String endTime) {
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(UserManager.getUserId()));
        // Type "2" is the only value that differs from PersonalEquityModel, which sends "1" with
        // the same userId and time keys.
        params.put("type","2");
        params.put("startTime",startTime);
        params.put("endTime",endTime);
        return RetrofitManager.getInstance().createService().queryMyProfit(params);
    }
}
