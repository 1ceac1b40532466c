package com.galbevex.swy.mvp.bean;

/**
 * A sold-out goods line of an order.
 */
public class ShopSelloutBean extends OrderBean.OrderInfo {
}
