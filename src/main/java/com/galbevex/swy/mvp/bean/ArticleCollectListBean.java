/*
 * One page of collected articles as FindBean records, with paging counters.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class ArticleCollectListBean {
    public int current;
    public int pages;
    public List<FindBean> records;
    public int size;
    public int total;
}
