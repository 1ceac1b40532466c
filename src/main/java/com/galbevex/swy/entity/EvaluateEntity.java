/*
 * Collects an order's review for submission. The user's id, avatar, name and phone are read from
 * UserManager when the object is created, so they reflect whoever is logged in at that moment.
 * Store details come from EvaluatesInfoBean, and the reviews are held as lists of ShopsCon and
 * StoresCon items, whose grades default to 5.
 */
package com.galbevex.swy.entity;

import com.galbevex.swy.mvp.bean.EvaluatesInfoBean;
import com.galbevex.swy.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价实体
 */
public class EvaluateEntity {

    public int userId = UserManager.getUserId();
    public String headImg = UserManager.getHeadImg();
    public String userName = UserManager.getNicknameOrUserName();
    public String userAccount = UserManager.getPhone();
    public List<StoresCon> storeEvaluate;
    public List<ShopsCon> spuEvaluateList;
    public String orderNo;
    public String storeNo;
    public int storeId;
    public String storeName;
    public int goodsType;

    // 商品评分
    public static class ShopsCon {
        /**
         * Starts at 5, with an empty remark and hidden set to 1, until the user changes them.
         */
        public float grade = 5;
        public int spuId;
        public int skuId;
        public String spuName;

        public String remarks = "";
        public int hidden = 1;
        // 评价图片链接
        public ArrayList<String> imagePathList = new ArrayList<>();
    }

    // 服务评分
    public static class StoresCon {
        public float grade = 5;
        public int itemId;
    }

    public EvaluateEntity() {
    }

    /**
     * Copies the same store fields as the three-argument constructor. A null argument changes
     * nothing.
     */
    public void setInfo(EvaluatesInfoBean info) {
        if (info != null) {
            this.storeId = info.storeId;
            this.orderNo = info.ordersNo;
            this.storeNo = info.storeNo;
            this.storeName = info.storeName;
        }
    }

    /**
     * A null list leaves that field null, so readers must handle a missing list.
     */
    public EvaluateEntity(EvaluatesInfoBean info, List<ShopsCon> shopList, List<StoresCon> storeList) {
        if (info != null) {
            this.storeId = info.storeId;
            this.orderNo = info.ordersNo;
            this.storeNo = info.storeNo;
            this.storeName = info.storeName;
        }
        if (shopList != null) {
            this.spuEvaluateList = shopList;
        }
        if (storeList != null) {
            this.storeEvaluate = storeList;
        }
    }
}
