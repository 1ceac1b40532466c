/*
 * Groups shop entries under a single date string.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class HistoryBean {
    public String dateString;

    public List<HomeBean.ShopInfoBean> shopInfoBeanList;
}
