/*
 * Implements the wallet contract's Api as thin calls on the remote service. It covers paged bill
 * and pay-detail queries from caller maps, the user profile, a profit detail by id, the balance
 * total, and two integral info lookups. Where a call concerns the current user and takes no id,
 * that id is read from UserManager at call time.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.CJSYDetailBean;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.mvp.bean.YoudoBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.WalletContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletDataSource implements WalletContract.Api {
    @Override
    public Observable<BaseBean<BillRecordPageBean>> getBillPage(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .queryReplenishProfitPage(map);
    }

    @Override
    public Observable<BaseBean<List<WalletBean>>> getWalletList(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .queryPayDetail(map);
    }

    /**
     * Sends the current user under the key appUserId, whereas getWalletBalance uses userId.
     */
    @Override
    public Observable<BaseBean<UserBean>> getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance()
                .createService()
                .getUserInfo(params);
    }

    @Override
    public Observable<BaseBean<CJSYDetailBean>> getCjsyDetail(int id) {
        return RetrofitManager.getInstance()
                .createService()
                .getProfitDetail(id);
    }

    /**
     * The balance comes from the replenish profit total endpoint, with the int userId boxed into a
     * one-key map.
     */
    @Override
    public Observable<BaseBean<Double>> getWalletBalance(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return RetrofitManager.getInstance()
                .createService()
                .getReplenishProfitTotal(params);
    }

    /**
     * getYoudoDetail and getYoudoInfo both return YoudoBean but call different endpoints: the cash
     * integral endpoint and the deduction integral endpoint respectively.
     */
    @Override
    public Observable<BaseBean<YoudoBean>> getYoudoDetail() {
        return RetrofitManager.getInstance()
                .createService()
                .getCashIntegralInfo(UserManager.getUserId());
    }

    @Override
    public Observable<BaseBean<YoudoBean>> getYoudoInfo() {
        return RetrofitManager.getInstance()
                .createService()
                .getDeductionIntegralInfo(UserManager.getUserId());
    }
}
