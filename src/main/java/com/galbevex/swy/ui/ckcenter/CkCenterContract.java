/*
 * Defines the Ck center contract: the model returns RxJava Observables of BaseBean-wrapped server
 * responses, and the view receives each result or failure through one generic callback pair tagged
 * with an integer type code that identifies which request produced it.
 */
package com.galbevex.swy.ui.ckcenter;

import com.galbevex.swy.mvp.base.BaseModel;
import com.galbevex.swy.mvp.base.BaseView;
import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.mvp.bean.InComeBean;
import com.galbevex.swy.mvp.bean.VipEquityBean;
import com.galbevex.swy.mvp.bean.WalletBean;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CkCenterContract {
    /**
     * Model 层
     */
    interface CkCenterModel extends BaseModel {

         Observable<BaseBean<CkCenterBean>> fetchCenterInfo();

         Observable<BaseBean<List<WalletBean>>> fetchWalletList(Map<String, Object> map);

         Observable<BaseBean<List<CkCenterBean>>> fetchCenterList();

         Observable<BaseBean<List<CkCenterBean>>> fetchCenterRecords();

         Observable<BaseBean<List<VipEquityBean>>> fetchVipEquity();

         Observable<BaseBean<InComeBean>> fetchIncome();

         /**
          * Returns an untyped BaseBean, so its payload reaches the view without a declared type.
          */
         Observable<BaseBean> fetchStatus();
    }

    /**
     * View 层
     */
    interface CkCenterView extends BaseView {
        <T> void onDataLoaded(T data, int type);

        void onLoadError(ThdException e, int type);
    }
}
