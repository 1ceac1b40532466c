/*
 * One page of after-sale entries: the counters current, pages, size and total, the page's records
 * and a user name.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class AfterSaleListBean {

    public int current;
    public int pages;
    public int size;
    public int total;
    public String userName;
    public List<AfterSaleList> records;

    public static class AfterSaleList {
        /**
         * An int here, while the after-sale request and detail beans carry this id as a String.
         */
        public int afterSaleListId;
        public String goodsFullSpecs;
        public String goodsImg;
        public String goodsNo;
        public String goodsNum;
        public String goodsPrice;
        public String goodsTitle;
        public String orderDetailsId;
        public String orderNo;
        public int refundType;

        public int afterSaleState;//状态
        public String storeName;
    }
}
