/*
 * Pairs one activity's info with a page of shop goods.
 */
package com.galbevex.swy.mvp.bean;

public class ActivityBean {
    public ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activityVO;
    public ShopListBean goodsPageVO;

}
