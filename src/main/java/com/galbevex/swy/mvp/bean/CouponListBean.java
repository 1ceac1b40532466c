/*
 * One page of coupons: paging counters in public fields plus that page's CouponBean records.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class CouponListBean{
    public int current;
    public int pages;
    public int size;
    public int total;
    public List<CouponShopBean.CouponBean> records;

}
