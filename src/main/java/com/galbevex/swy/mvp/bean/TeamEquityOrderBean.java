/*
 * Wraps a list of team order records, each with an order number, creation time, name and phone, a
 * goods image, a goods count and four money values. The money values are Strings, so a derived
 * figure such as order amount minus refund needs parsing first.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class TeamEquityOrderBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String orderNo;
        private String createTime;
        private String name;
        private String phone;
        private String goodsImg;
        /**
         * An int count of goods, while goodsImg holds a single string; nothing here links the two.
         */
        private int goodsSize;
        private String orderAmount;
        private String refundAmount;
        private String freightAmount;
        private String payAmount;

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public int getGoodsSize() {
            return goodsSize;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getFreightAmount() {
            return freightAmount;
        }

        public String getPayAmount() {
            return payAmount;
        }
    }
}
