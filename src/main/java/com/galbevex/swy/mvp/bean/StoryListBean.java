/*
 * Holds the paging counters total, size, current and pages, and a list of store records. Each
 * record carries an id, name, area number, cover URL, goods count as a string, and a selection
 * flag.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class StoryListBean {

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<StoreBean> records;

    public static class StoreBean {

        public int storeId;
        public String storeName;
        public String areaNo;
        public String storeCoverUrl;
        public String goodsNum;
        public boolean isSelected;
    }
}
