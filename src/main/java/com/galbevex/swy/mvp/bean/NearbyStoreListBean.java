/*
 * A page of nearby stores: paging counters plus RecordsBean entries.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class NearbyStoreListBean {

    public int current;
    public int pages;
    public int size;
    public int total;
    public List<RecordsBean> records;

    public static class RecordsBean {

        public String areaNo;
        /**
         * Numeric distance kept alongside the text form distanceStr; latitude and longitude below
         * are strings, so parse them before any computation.
         */
        public double distance;
        public String distanceStr;
        public int flagStar;
        public String latitude;
        public String longitude;
        public int state;
        public String storeAddress;
        public int storeId;
        public String storeImg;
        public String storeName;
        public String storeNo;
        public String uptTime;
    }
}
