/*
 * Implements the bill-record contract's Api through the one-time invite profit endpoints: a detail
 * lookup by numeric id, a paged query and a total. Each returns the service's Observable
 * unchanged.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BillRecordDetailBean;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.OneTimeRecommendMoneyBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.BillRecordContract;

import io.reactivex.Observable;

import java.util.Map;

public class BillRecordDataSource implements BillRecordContract.Api {
    /**
     * None of the three contract names matches its endpoint name; for example, getBillRecordDetail
     * calls getAdminOneTimeInviteProfitDetail. Use this mapping when tracing from the contract.
     */
    @Override
    public Observable<BaseBean<BillRecordDetailBean>> getBillRecordDetail(int id) {
        return RetrofitManager.getInstance()
                .createService()
                .getAdminOneTimeInviteProfitDetail(id);
    }

    @Override
    public Observable<BaseBean<BillRecordPageBean>> getBillRecordPage(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .queryOneTimeInviteProfitPage(map);
    }

    @Override
    public Observable<BaseBean<OneTimeRecommendMoneyBean>> getOneTimeRecommend(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .getOneTimeInviteProfitTotal(map);
    }

}
