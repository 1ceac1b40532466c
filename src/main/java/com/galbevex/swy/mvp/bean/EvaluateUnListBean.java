/*
 * One page of order records, typed as OrderBean.OrderInfo, with the paging counters current,
 * pages, size and total.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class EvaluateUnListBean {

    /**
     * current : 1
     * pages : 1
     * size : 10
     * total : 2
     */

    public int current;
    public int pages;
    public int size;
    public int total;
    public List<OrderBean.OrderInfo> records;

}
