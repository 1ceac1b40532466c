package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDetailEntityPgae;
import com.galbevex.swy.mvp.bean.EquityDetailTitleEntity;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.EquityDetailContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquityDetailModel implements EquityDetailContract.EquityDetailModel {
    /**
     * equityId and current are sent under their own names. month is not sent. The
     * user id is always the signed-in user's id, converted to a string.
     */
    @Override
    public Observable<BaseBean<EquityDetailEntityPgae>> getEquityDetail(String equityId, String month, String current) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserManager.getUserId()));
        params.put("equityId", equityId);
        params.put("current", current);
        return RetrofitManager.getInstance().createService().queryProfitPage(params);
    }

    /**
     * Titles come from getCashEquityList, while EquityDetailPageModel uses getIntegralEquityList
     * with the same detail request.
     */
    @Override
    public Observable<BaseBean<List<EquityDetailTitleEntity>>> getEquityDetailTitles() {
        return RetrofitManager.getInstance().createService().getCashEquityList();
    }
}
