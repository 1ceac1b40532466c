/*
 * Turns presenter arguments into request maps and returns the service Observables obtained from
 * RetrofitManager. Nothing is subscribed here; the caller decides when each request runs.
 */
package com.galbevex.swy.ui.evaluate;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.entity.EvaluateEntity;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EvaluateBean;
import com.galbevex.swy.mvp.bean.EvaluateUnListBean;
import com.galbevex.swy.mvp.bean.EvaluatesInfoBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EvaluateModel implements EvaluateContract.EvaluateApi {

    @Override
    public Observable<BaseBean<EvaluatesInfoBean>> getEvaluateInfo(Object... args) {
        Map<String, Object> map = new HashMap<>();
        // Requires at least one argument; an empty args array throws
        // ArrayIndexOutOfBoundsException.
        map.put("orderNo", args[0]);
        return RetrofitManager.getInstance().createService().getOrderGoodsEvaluateInfo(map);
    }

    @Override
    public Observable<BaseBean<EvaluateBean>> getEvaluateList(Object... args) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", args[0]);
        // args[1] is the page number and args[2] is the goods type, matching the order in
        // EvaluateContract.
        map.put("current", args[1]);
        // The page size is fixed at 10 and sent as a string here, while getUnEvaluatedList sends
        // it as an int.
        map.put("size", "10");
        map.put("goodsType", args[2]);
        return RetrofitManager.getInstance().createService().queryGoodsEvaluateListBySpuId(map);
    }

    @Override
    public Observable<BaseBean> submitEvaluate(EvaluateEntity bean) {
        // The entity is passed straight through, so callers must fill every field before calling.
        return RetrofitManager.getInstance().createService().addGoodsEvaluate(bean);
    }

    @Override
    public Observable<BaseBean<EvaluateUnListBean>> getUnEvaluatedList(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("current", pageIndex);
        // A page size of 10, with the page number coming from the caller.
        map.put("size", 10);
        return RetrofitManager.getInstance().createService().queryOrderGoodsEvalRecommendList(map);
    }
}
