/*
 * Describes an order that is to be evaluated: its number, store id, name and store number, the
 * goods to rate and the store rating categories. Each category is given by a config id and a
 * display name.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class EvaluatesInfoBean {

    /**
     * ordersNo : 1010438
     * storeId : 14
     * storeEvaluatesList : [{"evaluateConfigId":1,"evaluateConfigName":"描述相符"},{"evaluateConfigId":2,"evaluateConfigName":"卖家服务"},{"evaluateConfigId":3,"evaluateConfigName":"配送服务"},{"evaluateConfigId":4,"evaluateConfigName":"物流速度"}]
     * storeNo : null
     */

    public String ordersNo;
    public int storeId;
    public String storeName;
    public String storeNo;
    /**
     * Each entry names one sku and spu with an image and a title. Neither list has an initializer,
     * so both are null unless assigned.
     */
    public List<EvaShopsBean> goodsEvaluateList;
    public List<EvaStoreBean> storeEvaluatesList;

    /**
     * 店铺相关评价
     */
    public static class EvaStoreBean {
        /**
         * evaluateConfigId : 1
         * evaluateConfigName : 描述相符
         */
        public int evaluateConfigId;
        /**
         * Pairs with evaluateConfigId to label one store rating row.
         */
        public String evaluateConfigName;
    }

    /**
     * 商品相关评价
     */
    public static class EvaShopsBean {
        /**
         * goodsName : 谷粒多润葡萄干160g（葡萄干 早餐坚果 休闲零食 手抓饭材料 新疆阿克苏特产）
         * goodsSkuId : 1100
         * goodsSpuId : 100
         */
        public String goodsImage;
        public String goodsName;
        public int goodsSkuId;
        public int goodsSpuId;
    }
}
