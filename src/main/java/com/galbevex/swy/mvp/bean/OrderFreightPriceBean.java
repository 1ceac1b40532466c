/*
 * Carries the data for pricing an order's postage. The top level holds the city, store, order
 * total and goods type, plus lists of SPU and SKU purchase lines. FreightPriceBean holds one price
 * figure tied to a store id. Every field is public and there is no logic, so callers fill and read
 * the fields directly.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * 邮费价格
 */
public class OrderFreightPriceBean {

    /**
     * cityCode : 2105
     * storeId : 1
     * freightPriceSpuDtoList : [{"buyNum":2,"spuId":1}]
     * freightPriceSkuDtoList : [{"skuId":1,"buyNum":1,"spuId":1,"skuTotalPrice":"0"}]
     */

    public String cityCode;
    public int storeId;
    /**
     * Kept as text, like skuTotalPrice below, so this class does no rounding or number parsing of
     * amounts.
     */
    public String orderTotalAmount;
    public int goodsType;

    public List<FreightPriceSpuDtoListBean> freightPriceSpuDtoList;
    public List<FreightPriceSkuDtoListBean> freightPriceSkuDtoList;

    public static class FreightPriceSpuDtoListBean {
        /**
         * buyNum : 2
         * spuId : 1
         */

        public int buyNum;
        public int spuId;
    }

    public static class FreightPriceSkuDtoListBean {
        /**
         * skuId : 1
         * buyNum : 1
         * spuId : 1
         * skuTotalPrice : 0
         */

        public int skuId;
        public int buyNum;
        public int spuId;
        public String skuTotalPrice;
    }


    public static class FreightPriceBean {

        /**
         * freightPrice : 0.1
         * storeId : 0
         */

        public double freightPrice;
        public int storeId;
    }
}
