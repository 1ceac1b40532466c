package com.galbevex.swy.mvp.bean;

import java.util.List;

public class HouseListBean {

    /**
     * current : 当前页
     * total : 总条数
     * pages : 页数
     * size : 每页大小
     */
    public int current;
    public int total;
    public int pages;
    public int size;

    /**
     * records holds page current of pages; total counts every record.
     */
    public List<HouseBean> records;
}
