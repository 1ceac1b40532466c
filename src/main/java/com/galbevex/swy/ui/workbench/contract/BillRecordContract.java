/*
 * Declares the model calls behind the bill record screens: a page of records from map parameters,
 * one record's detail by int id, and the one-time recommendation money. Each returns an Observable
 * of BaseBean, and results reach the view through a generic onSuccess.
 */
package com.galbevex.swy.ui.workbench.contract;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.BillRecordDetailBean;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.mvp.bean.OneTimeRecommendMoneyBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 账单记录列表页面契约
 */
public class BillRecordContract {
    public interface Api extends BaseModel {

        Observable<BaseBean<BillRecordPageBean>> getBillRecordPage(Map<String,Object> params);

        Observable<BaseBean<BillRecordDetailBean>> getBillRecordDetail(int jsonId);

        Observable<BaseBean<OneTimeRecommendMoneyBean>> getOneTimeRecommend(Map<String,Object> params);
    }

    public interface View2 extends BaseView {

        public <T> void onSuccess(T data);

    }
}
