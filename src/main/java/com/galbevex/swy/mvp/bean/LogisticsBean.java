/*
 * Describes the shipments of one order: each LogisticsGoodsBean groups a courier number, tracking
 * entries, order lines and two gift lists. All members are public fields with no logic, so absent
 * lists stay null.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class LogisticsBean {

    /**
     * 下单时间
     */
    public String orderTime;
    /**
     * 物流信息列表
     */
    public List<LogisticsGoodsBean> listLogisticsGoods;

    public String orderNo;

    public static class LogisticsGoodsBean {

        public String courierNumber;
        public int ischeck;
        public String logisticsCode;
        public String shipCode;
        public String shipName;
        public int ltype;
        public List<LogisticsInfoBean> logisticsInfo;
        /**
         * Reuses OrderBean.OrderInfo, so order lines here have the same shape as in OrderBean.
         */
        public List<OrderBean.OrderInfo> listOrderGoodsDetails;
        public List<listGoodsDetailGiftRelBean> listGoodsDetailGiftRel;
        /**
         * Uses the same element type as listGoodsDetailGiftRel, so one routine can process both
         * gift lists.
         */
        public List<listGoodsDetailGiftRelBean> listActivityGiftRel;

        /**
         * One tracking step made of a text and two time strings, all kept as received.
         */
        public static class LogisticsInfoBean {
            public String context;
            public String ftime;
            public String time;
        }

        public static class listGoodsDetailGiftRelBean {

            public String barCode;
            public int buyNum;
            public int deliverGoodsNum;
            public String giftGoodsId;
            public int giftGoodsNum;
            public int giftGoodsNumber;
            public String giftGoodsName;
            public String goodsImage;
            public String isShip;
            public String orderDetailId;
            public String sku;
            public double skuCostPrice;
            public int skuId;
            public String skuImg;
            public String spu;
            public int spuId;
            public String standardName;
            public String orderGiftRelId;
            public int xsendNum;
        }
    }
}
