/*
 * Builds Retrofit request Observables for the gold egg feature, taking the service from the
 * RetrofitManager singleton on each call. Requests with several fields pack them into a
 * string-keyed map first. Nothing here subscribes, so no request is sent until a caller subscribes
 * to the returned Observable. GoldEggPresenter does that with its own schedulers and observer.
 */
package com.galbevex.swy.ui.goldegg;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BaseListBean1;
import com.galbevex.swy.mvp.bean.GoldEggActivityRuleInfo;
import com.galbevex.swy.mvp.bean.GoldEggActivityUserInfo;
import com.galbevex.swy.mvp.bean.GoldEggResultBean;
import com.galbevex.swy.mvp.bean.GoldEggTypeBean;
import com.galbevex.swy.mvp.bean.GoldRecordBean;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;
import com.galbevex.swy.net.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides the contract methods, this class adds gift, gold egg chance and gold record lookups. Code that
 * needs those must hold this class rather than the GoldEggModel interface.
 */
public class GoldEggModelImpl implements GoldEggContract.GoldEggModel {

    public Observable<BaseBean<WelfareHomeBean.RelGiftGoodVo>> getRelGiftGoodVo(String winnerRecordId) {
        return RetrofitManager.getInstance().createService().getGoldEggActivityGift(winnerRecordId);
    }

    public Observable<BaseBean<Object>> queryIsGoldEggChance(String orderNo) {
        // The order number is the only map entry, sent under the key orderNo.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        return RetrofitManager.getInstance().createService().queryIsGoldEggChance(params);
    }

    public Observable<BaseBean<BaseListBean1<GoldRecordBean>>> getGoldRecords(int type, int pageIndex) {
        // Page size is fixed at 10, and current is the caller's page number passed through
        // unchanged. A type of 0 leaves goldEggActivityType out, so the query has no type filter.
        // For example, type 2 and page 3 send current=3, size=10, goldEggActivityType=2.
        Map<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        if (type != 0) {
            params.put("goldEggActivityType", type);
        }
        return RetrofitManager.getInstance().createService().queryGoldEggChance(params);
    }

    @Override
    public Observable<BaseBean<GoldEggResultBean>> getDrawResult(String activityId) {
        // Each contract method is a direct pass-through to one service call, with the activity id
        // given as is.
        return RetrofitManager.getInstance().createService().smashGoldEgg(activityId);
    }

    @Override
    public Observable<BaseBean<List<GoldEggTypeBean>>> getGoldEggTypes() {
        return RetrofitManager.getInstance().createService().querySmashGoldEggIndex();
    }

    @Override
    public Observable<BaseBean<GoldEggActivityRuleInfo>> getActivityRule(String activityId) {
        return RetrofitManager.getInstance().createService().getSmashGoldEggActivityInfo(activityId);
    }

    @Override
    public Observable<BaseBean<GoldEggActivityUserInfo>> getActivityUserInfo(String activityId) {
        return RetrofitManager.getInstance().createService().getSmashGoldEggRecord(activityId);
    }
}
