/*
 * Wraps a list of activity goods records. Each record keeps prices as preformatted strings, counts
 * as ints, a state code, and start and end times as longs. Only the start time has a setter, so
 * callers can overwrite it after loading, while every other value stays as loaded.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class ShopActivityListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int spuId;
        private String name;
        private String cover;
        private String minPriceStr;
        private String singleMinPriceStr;
        private int num;
        private int saleNum;
        private int state;
        private long startTimeStamp;
        private long endTimeStamp;
        /**
         * Keep this an int: isSourceAuth compares it with 1, so a stored 0 or 2 both read false.
         */
        private int isSourceAuth;

        public int getSpuId() {
            return spuId;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getMinPriceStr() {
            return minPriceStr;
        }

        public String getSingleMinPriceStr() {
            return singleMinPriceStr;
        }

        public int getNum() {
            return num;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public int getState() {
            return state;
        }

        public long getStartTimeStamp() {
            return startTimeStamp;
        }

        public void setStartTimeStamp(long startTimeStamp) {
            this.startTimeStamp = startTimeStamp;
        }

        public long getEndTimeStamp() {
            return endTimeStamp;
        }

        /**
         * Only the raw value 1 reads true.
         */
        public boolean isSourceAuth() {
            return isSourceAuth == 1;
        }
    }
}
