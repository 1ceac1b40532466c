/*
 * Implements the compensation API by issuing each call on the shared Retrofit service from
 * RetrofitManager and returning its Observable unchanged. Subscribing and threading are left to
 * the caller. Submit and update pack their arguments into a map of body fields, while cancel,
 * order list and detail pass a single id straight through. saveReceiveInfo adds a payee-details
 * call that is not part of the contract.
 */
package com.galbevex.swy.ui.insurance;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CompensateDetailBean;
import com.galbevex.swy.mvp.bean.OrderBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompensateRepository implements CompensateContract.CompensateApi {

    @Override
    public Observable<BaseBean<Boolean>> submitCompensate(int authInsuranceId, String compensateMoney, String fileUrls, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("authInsuranceId", authInsuranceId);
        map.put("compensateMoney", compensateMoney);
        map.put("fileUrls", fileUrls);
        // The contract names this parameter reason, but it is sent under the key message.
        map.put("message", message);
        return RetrofitManager.getInstance().createService().applyCompensate(map);
    }

    @Override
    public Observable<BaseBean<Boolean>> cancelCompensate(String compensationId) {
        return RetrofitManager.getInstance().createService().cancelCompensateApply(compensationId);
    }

    @Override
    public Observable<BaseBean<List<OrderBean.OrderInfo>>> getOrderList(String orderID) {
        return RetrofitManager.getInstance().createService().getOrderInsuranceDetails(orderID);
    }

    @Override
    public Observable<BaseBean<CompensateDetailBean>> getCompensateDetail(String compensationId) {
        return RetrofitManager.getInstance().createService().getCompensateDetail(compensationId);
    }

    @Override
    public Observable<BaseBean<Boolean>> updateCompensate(int compensateApplyId, String compensateMoney, String fileUrls, String message) {
        Map<String, Object> map = new HashMap<>();
        // Update identifies the request by compensateApplyId instead of authInsuranceId; the other
        // fields match submit.
        map.put("compensateApplyId", compensateApplyId);
        map.put("compensateMoney", compensateMoney);
        map.put("fileUrls", fileUrls);
        map.put("message", message);
        return RetrofitManager.getInstance().createService().applyCompensateUpdate(map);
    }

    /**
     * Not declared in CompensateApi, so callers need the concrete CompensateRepository type to
     * reach it.
     */
    public Observable<BaseBean<Boolean>> saveReceiveInfo(int compensateApplyId, String accountBank, String receiveAccount, String receiveName, String fileUrls) {
        Map<String, Object> map = new HashMap<>();
        // Null bank, account or name values are left out of the map so the request omits them,
        // while fileUrls is always put, even when null.
        if (accountBank != null) {
            map.put("accountBank", accountBank);
        }
        if (receiveAccount != null) {
            map.put("receiveAccount", receiveAccount);
        }
        if (receiveName != null) {
            map.put("receiveName", receiveName);
        }
        map.put("compensateApplyId", compensateApplyId);
        map.put("fileUrls", fileUrls);
        return RetrofitManager.getInstance().createService().loadCompensateMaterial(map);
    }
}
