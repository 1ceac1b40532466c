package com.galbevex.swy.mvp.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable, so any field added here must also be serializable, as String and HashMap are.
 */
public class SureOrderBean implements Serializable {

    //活动操作类型
    public String activityOperateType;

    //活动id
    public String marketingActivityId;

    /**
     * 拼团时使用
     * 参加拼团的id
     */
    public String groupBookingId;

    /**
     * 普通商品 结算使用字段
     * skuid为key
     * skuid对应的buynum为value
     */
    public HashMap<String, String> skuIdBuyNum;
    /**
     * 普通商品 单独结算使用的skuId
     */
    public String skuId;

    /**
     * 礼品购结算使用
     */
    public static class GiftSureOrderBean {
        //选中的商品id
        public int goodsId;
        //对应的购买数量
        public int buyNum;
    }

    /**
     * 积分购结算使用
     */
    public static class IntegralSureOrderBean {
        //商品对应sku id
        public int skuId;
        //选中的商品id
        public int goodsId;

        /**
         * Quantity to buy of the selected skuId.
         */
        public int buyNum;
    }

}
