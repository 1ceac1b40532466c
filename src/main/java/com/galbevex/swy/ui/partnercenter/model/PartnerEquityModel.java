/*
 * Supplies three equity requests: details by classification, the equities of an identity type, and
 * the signed-in user's partner equity list. Each is returned as an Observable that nothing here
 * subscribes to.
 */
package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.EquityDetailBean;
import com.galbevex.swy.mvp.bean.PartnerEquityBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.EquityListContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartnerEquityModel implements EquityListContract.EquityListModel {
    /**
     * Both lookups pass their argument straight through, without adding the user's id or name.
     */
    @Override
    public Observable<BaseBean<List<EquityDetailBean>>> getEquityDetails(String classification) {
        return RetrofitManager.getInstance().createService().getEquityListByClassification(classification);
    }

    @Override
    public Observable<BaseBean<List<PartnerEquityBean.EquityBean>>> getEquityList(String identityTypeId) {
        return RetrofitManager.getInstance().createService().getIdentityEquityList(identityTypeId);
    }

    @Override
    public Observable<BaseBean<List<PartnerEquityBean>>> getPartnerEquity(Object... params) {
        // Only the user name and the first vararg are sent, and any further arguments are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserManager.getUserName());
        // params must hold at least one element, because a call with no arguments throws
        // ArrayIndexOutOfBoundsException before the request is built. Example: getPartnerEquity(1)
        // sends flagSort 1 with the user's name.
        map.put("flagSort", params[0]);
        return RetrofitManager.getInstance().createService().queryIdentityEquityList(map);
    }
}
