/*
 * Holds one page of OrderBean records beside its total, page size, current page and page count.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class OrderListBean {

    /**
     * "records":[],
     * "total":0,
     * "size":10,
     * "current":1,
     * "pages":0
     */
    public List<OrderBean> records;
    public int total;
    public int size;
    public int current;
    public int pages;


}
