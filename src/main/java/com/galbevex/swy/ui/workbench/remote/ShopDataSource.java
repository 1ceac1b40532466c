/*
 * Implements the shop contract's Api against the remote service. Add, update-quantity and delete
 * each have one endpoint for type one (pick-up goods) and another for type two (client-order
 * goods). The two list queries and the spec lookup build their request maps here from plain
 * arguments, while the other methods forward maps built by the caller. Every method returns the
 * service's Observable as it is.
 */
package com.galbevex.swy.ui.workbench.remote;

import com.galbevex.swy.mvp.bean.BaseBean;
import com.galbevex.swy.mvp.bean.ComboShopBean;
import com.galbevex.swy.mvp.bean.HouseTypeBean;
import com.galbevex.swy.mvp.bean.NormalShopBean;
import com.galbevex.swy.net.RetrofitManager;
import com.galbevex.swy.ui.workbench.contract.ShopContract;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.UserManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDataSource implements ShopContract.Api {
    @Override
    public Observable<BaseBean<Boolean>> purchaseGoodsTypeOne(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .addPickUpGoods(map);
    }

    /**
     * Type-two counterpart of submitGoodsTypeOne: it updates the quantity of goods already in a
     * client order.
     */
    public Observable<BaseBean<Boolean>> submitGoodsTypeTwo(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .updateClientOrderGoodsNum(map);
    }

    public Observable<BaseBean<Boolean>> purchaseGoodsTypeTwo(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .addGoodsToClientOrder(map);
    }

    /**
     * Both list queries send the same four keys and differ only in endpoint. size comes from
     * CommonUtils.pageSize, current is the page number (the cart overlay asks for 1), keyword is
     * sent as given, and manageGoodsType is type.
     */
    @Override
    public Observable<BaseBean<ComboShopBean>> getComboShop(int pageNum, String keyword, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", CommonUtils.pageSize);
        map.put("current", pageNum);
        map.put("keyword", keyword);
        map.put("manageGoodsType", type);
        return RetrofitManager.getInstance()
                .createService()
                .queryComboGoodsList(map);
    }

    @Override
    public Observable<BaseBean<NormalShopBean>> getNormalShop(int pageNum, String keyword, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("size", CommonUtils.pageSize);
        map.put("current", pageNum);
        map.put("keyword", keyword);
        map.put("manageGoodsType", type);
        return RetrofitManager.getInstance()
                .createService()
                .queryNormalGoodsList(map);
    }

    @Override
    public Observable<BaseBean<Boolean>> submitGoodsTypeOne(Map<String, Object> map) {
        return RetrofitManager.getInstance()
                .createService()
                .updatePickUpGoodsNum(map);
    }

    /**
     * spuId is wrapped in a one-key map for queryGoodsStandardListBySpuId.
     */
    @Override
    public Observable<BaseBean<List<HouseTypeBean>>> getHouseTypes(int spuId) {
        Map<String, Object> map = new HashMap<>();
        map.put("spuId", spuId);
        return RetrofitManager.getInstance()
                .createService()
                .queryGoodsStandardListBySpuId(map);
    }

    /**
     * Both delete methods add the current user's id from UserManager at call time, alongside the
     * caller's paramDtos and skuIdList. They differ only in endpoint, so the same payload shape
     * serves pick-up and client-order goods.
     */
    @Override
    public Observable<BaseBean<Boolean>> deletePickUpGoods(List<Map<String, String>> paramDtos, List<Integer> skuIdList) {
        Map<String, Object> map = new HashMap<>();
        map.put("paramDtos", paramDtos);
        map.put("skuIdList", skuIdList);
        map.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance()
                .createService()
                .deleteGoodsForPickUp(map);
    }

    public Observable<BaseBean<Boolean>> deleteClientOrderGoods(List<Map<String, String>> paramDtos, List<Integer> skuIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("paramDtos", paramDtos);
        map.put("skuIdList", skuIds);
        map.put("userId", UserManager.getUserId());
        return RetrofitManager.getInstance()
                .createService()
                .deleteGoodsForClientOrder(map);
    }
}
