/*
 * Implements the after-sale model by forwarding each call to the Retrofit service from
 * RetrofitManager.getInstance().createService(), fetched anew in every method. Each method returns
 * the service's Observable unchanged, so no threading, retry or error mapping happens here;
 * AfterSalePresenter adds schedulers and subscribes. Only getAfterSaleList builds its own request
 * parameters, and only loadAfterSaleDetail chooses between two endpoints.
 */
package com.galbevex.swy.ui.aftersale;

import android.text.TextUtils;

import com.galbevex.swy.mvp.bean.AfterSaleBean;
import com.galbevex.swy.mvp.bean.AfterSaleDetailBean;
import com.galbevex.swy.mvp.bean.AfterSaleListBean;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.LogisticsCompanyBean;
import com.galbevex.swy.mvp.bean.OrderReasonBean;
import com.galbevex.swy.mvp.bean.ServiceChatBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so one instance can serve any number of requests.
 */
public class AfterSaleModelImpl implements AfterSaleContract.AfterSaleModel {
    /**
     * 获取售后详情
     */
    @Override
    public Observable<BaseBean<AfterSaleDetailBean>> getAfterSaleDetail(String refundNo) {
        return RetrofitManager.getInstance().createService().findAfterSaleByRefundNo(refundNo);
    }

    @Override
    public Observable<BaseBean> applyAfterSale(AfterSaleBean.ApplyASBean applyASBean) {
        return RetrofitManager.getInstance().createService().applyAfterSale(applyASBean);
    }

    @Override
    public Observable<BaseBean<ServiceChatBean>> getServiceChat(String storeId, int skillType) {
        // storeId and skillType go to queryCustomerSkillType as they are, with no checks here.
        return RetrofitManager.getInstance().createService().queryCustomerSkillType(storeId, skillType);
    }

    @Override
    public Observable<BaseBean> cancelAfterSale(String afterSaleListId) {
        return RetrofitManager.getInstance().createService().cancelAfterSale(afterSaleListId);
    }

    @Override
    public Observable<BaseBean<AfterSaleListBean>> getAfterSaleList(int current) {
        // Builds the paging query; the user name is read from UserManager at call time, not
        // cached.
        Map<String, Object> params = new HashMap<>();
        params.put("userName", UserManager.getUserName());
        params.put("current", current);
        // The page size is fixed and sent as the string "10", while current goes in as an Integer;
        // e.g. current 2 sends {userName, current: 2, size: "10"}.
        params.put("size", "10");
        return RetrofitManager.getInstance().createService().queryAfterSalePage(params);
    }

    /**
     * 物流公司列表
     */
    @Override
    public Observable<BaseBean<List<LogisticsCompanyBean>>> getLogisticsCompanies() {
        return RetrofitManager.getInstance().createService().queryExpressCompanies();
    }

    /**
     * 获取退货原因
     */
    @Override
    public Observable<BaseBean<List<OrderReasonBean>>> getOrderReasons(String reasonType) {
        return RetrofitManager.getInstance().createService().queryOrderCancelReasonsByType(reasonType);
    }

    /**
     * 获取预估邮费
     */
    @Override
    public Observable<BaseBean<Integer>> getFreight(String orderNo) {
        // The estimated freight is read from queryOrderDetailsRefundState, and its Integer body is
        // passed on unchanged.
        return RetrofitManager.getInstance().createService().queryOrderDetailsRefundState(orderNo);
    }

    // 有售后单号时按单号查询，否则按售后ID查询
    @Override
    public Observable<BaseBean<AfterSaleDetailBean>> loadAfterSaleDetail(int afterSaleId, String orderDetailId) {
        // TextUtils.isEmpty is true for both null and "", so a missing id falls through to the
        // lookup by afterSaleId.
        if (!TextUtils.isEmpty(orderDetailId)) {
            // A non-empty orderDetailId takes priority even when afterSaleId is also given.
            return RetrofitManager.getInstance().createService().querySellerAfterSaleListInfo(orderDetailId);
        }
        // afterSaleId is used here whatever its value, including 0.
        return RetrofitManager.getInstance().createService().getAfterSaleDetail(afterSaleId);
    }

    @Override
    public Observable<BaseBean> changeAfterSale(AfterSaleBean.ChangeASBean changeASBean) {
        return RetrofitManager.getInstance().createService().editAfterSale(changeASBean);
    }

    @Override
    public Observable<BaseBean> returnGoods(AfterSaleBean.ReturnGoodsBean returnGoodsBean) {
        return RetrofitManager.getInstance().createService().returnGoods(returnGoodsBean);
    }
}
