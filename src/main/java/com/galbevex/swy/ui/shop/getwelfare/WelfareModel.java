/*
 * Fetches welfare data for the presenter: each method asks the shared RetrofitManager for a
 * service and returns that service's observable as is, leaving thread scheduling and subscription
 * to the caller.
 */
package com.galbevex.swy.ui.shop.getwelfare;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;

import io.reactivex.Observable;

public class WelfareModel implements WelfareContract.Model {
    @Override
    public Observable<BaseBean<WelfareHomeBean.RelGiftGoodVo>> getGoodsDetail(String activityId) {
        return RetrofitManager.getInstance().createService().getActivityGiftGood(activityId);
    }

    @Override
    public Observable<BaseBean<WelfareHomeBean>> getWelfareHome() {
        return RetrofitManager.getInstance().createService().getWelfareActivities();
    }
}
