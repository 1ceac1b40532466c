/*
 * Generic paging holder: counters plus one page of records.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class BaseListBean1<T> {

    public int total;
    public int size;
    public int current;
    public int pages;
    public List<T> records;
}
