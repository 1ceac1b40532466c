/*
 * Implements the Ck center model by building a fresh request map per call from the current user in
 * UserManager and returning the matching Retrofit service Observable without subscribing, so
 * nothing is sent until the presenter subscribes. Each call reads UserManager at call time, so a
 * user change between calls is picked up by the next call.
 */
package com.galbevex.swy.ui.ckcenter;

import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.mvp.bean.InComeBean;
import com.galbevex.swy.mvp.bean.VipEquityBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CkCenterModelImpl implements CkCenterContract.CkCenterModel {

    @Override
    public Observable<BaseBean<List<CkCenterBean>>> fetchCenterRecords() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserManager.getUserName());
        return RetrofitManager.getInstance().createService().queryPartnerIdentityList(map);
    }

    @Override
    public Observable<BaseBean<List<VipEquityBean>>> fetchVipEquity() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserManager.getUserName());
        return RetrofitManager.getInstance().createService().queryEquityIntroduce(map);
    }

    @Override
    public Observable<BaseBean<List<WalletBean>>> fetchWalletList(Map<String, Object> map) {
        // The caller's map is passed through unchanged; unlike the other calls, no user key is
        // added here.
        return RetrofitManager.getInstance().createService().queryPayDetail(map);
    }

    @Override
    public Observable<BaseBean<CkCenterBean>> fetchCenterInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserManager.getUserName());
        return RetrofitManager.getInstance().createService().queryCkInvitationInfo(map);
    }

    @Override
    public Observable<BaseBean<InComeBean>> fetchIncome() {
        Map<String, Object> map = new HashMap<>();
        // Income is the only query keyed by user id (appUserId) rather than user name.
        map.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().queryIncomeOverview(map);
    }

    @Override
    public Observable<BaseBean> fetchStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserManager.getUserName());
        // Although named a fetch, this goes to the identity-upgrade submission endpoint with only
        // the user name.
        return RetrofitManager.getInstance().createService().submitIdentityUpgradeInfo(map);
    }

    @Override
    public Observable<BaseBean<List<CkCenterBean>>> fetchCenterList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserManager.getUserName());
        return RetrofitManager.getInstance().createService().queryAppIdentityList(map);
    }
}
