package com.galbevex.swy.mvp.bean;

/**
 * A page of goods cards.
 */
public class ShopListBean extends BaseListBean1<HomeBean.ShopInfoBean> {
}
