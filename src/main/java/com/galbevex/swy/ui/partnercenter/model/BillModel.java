package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BillEntity;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.BillContract;

import io.reactivex.Observable;

public class BillModel implements BillContract.BillModel {
    /**
     * The record id is passed through unchanged, and no user id or name is added here.
     */
    @Override
    public Observable<BaseBean<BillEntity>> getBill(String recordId) {
        return RetrofitManager.getInstance().createService().getBillDetail(recordId);
    }
}
