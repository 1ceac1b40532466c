/*
 * Provides the single remote call for the subordinate info screen. The caller's map goes to
 * queryMyTeamPage, a paged team query, and its Observable is returned unchanged.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.SubordinateInfoBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.SubordinateInfoContract;

import io.reactivex.Observable;

import java.util.Map;

public class SubordinateInfoDataSource implements SubordinateInfoContract.Api {
    @Override
    public Observable<BaseBean<SubordinateInfoBean>> getSubordinateInfo(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .queryMyTeamPage(map);
    }
}
