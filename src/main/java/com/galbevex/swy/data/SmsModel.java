/*
 * Requests an SMS code: sendSms reads smsSendType from objects[0] and mobile from objects[1], adds
 * the fixed source value, and returns the sendSmsCode Observable.
 */
package com.galbevex.swy.data;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SmsModel implements BaseModel {

    public SmsModel(){
    }

    public Observable<BaseBean<String>> sendSms( Object...objects){
        Map<String, Object> params = new HashMap<>();
        params.put("source","1");
        params.put("smsSendType", objects[0]);
        params.put("mobile", objects[1]);
        return RetrofitManager.getInstance().createService().sendSmsCode(params);
    }
}
