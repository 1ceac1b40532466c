/*
 * Builds requests for the profit overview, upgrade task, user info, material lists and profit
 * statistics, and returns each as an unsubscribed Observable. The signed-in user is read from
 * UserManager at call time. Every request but getUser sends userName, and getUser sends the user
 * id under appUserId. The two material loaders use the same request and differ only in whether
 * categoryId is sent.
 */
package com.galbevex.swy.ui.partnercenter.model;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.PartnerCenterHomeEquityEntity;
import com.galbevex.swy.mvp.bean.PartnerMaterialCenterBean;
import com.galbevex.swy.mvp.bean.ProfitOverEntity;
import com.galbevex.swy.mvp.bean.UpgradeTaskEntity;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.partnercenter.equity.HomeContract;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartnerHomeModel implements HomeContract.HomeModel {
    @Override
    public Observable<BaseBean<List<ProfitOverEntity>>> getProfitOverview() {
        Map<String, Object> map = new HashMap<>();
        // The overview comes back as a list, and the user's name is the only key sent.
        map.put("userName", UserManager.getUserName());

        return RetrofitManager.getInstance().createService().queryUserProfitOverview(map);
    }

    @Override
    public Observable<BaseBean<UpgradeTaskEntity>> getUpgradeTask() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserManager.getUserName());
        return RetrofitManager.getInstance().createService().getPartnerUpgradeTask(map);
    }

    @Override
    public Observable<BaseBean<UserBean>> getUser() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the other requests here, this one identifies the user by id, under appUserId.
        map.put("appUserId", UserManager.getUserId());
        return RetrofitManager.getInstance().createService().getUserInfo(map);
    }

    /**
     * current is the page number, and the page size is always 10.
     * Example: loadMaterials(2, "a", 5) asks for page 2 of category 5, ten items.
     */
    public Observable<BaseBean<PartnerMaterialCenterBean>> loadMaterials(int current, String keyword, int categoryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserManager.getUserName());
        map.put("size", 10);
        map.put("keyWord", keyword);
        map.put("current", current);
        map.put("categoryId", categoryId);
        return RetrofitManager.getInstance().createService().queryPartnerMaterialsCenterList(map);
    }

    /**
     * Uses the same request and the same fixed page size of 10 as loadMaterials, but no categoryId
     * is put in the map. Example: loadMaterialsByKeyword(1, "tea") sends current 1, size 10 and
     * keyWord "tea".
     */
    public Observable<BaseBean<PartnerMaterialCenterBean>> loadMaterialsByKeyword(int current, String keywords) {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserManager.getUserName());
        map.put("size", 10);
        map.put("keyWord", keywords);
        map.put("current", current);
        return RetrofitManager.getInstance().createService().queryPartnerMaterialsCenterList(map);
    }

    @Override
    public Observable<BaseBean<PartnerCenterHomeEquityEntity>> getHomeEquity() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", UserManager.getUserName());
        // The home equity data come from the profit statistics request, with only the user name as
        // key.
        return RetrofitManager.getInstance().createService().queryUserProfitStatistics(map);
    }
}
