package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.swy.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.EquityPageContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquityDetailPageModel implements EquityPageContract.EquityPageModel {

    /**
     * The month argument is not sent. equityId and current are sent under their own names, and the
     * signed-in user's own id fills userId.
     */
    @Override
    public Observable<BaseBean<EquityDetailEntityPgae>> getEquityDetail(String month, String equityId, String current) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUserId()));
        params.put("equityId", equityId);
        params.put("current", current);
        return RetrofitManager.getInstance().createService().queryProfitPage(params);
    }

    /**
     * This uses the same detail request as EquityDetailModel, but titles come from
     * getIntegralEquityList instead.
     */
    @Override
    public Observable<BaseBean<List<EquityDetailTitleEntity>>> getEquityDetailTitles() {
        return RetrofitManager.getInstance().createService().getIntegralEquityList();
    }
}
