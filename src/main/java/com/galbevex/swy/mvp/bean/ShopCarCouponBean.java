package com.galbevex.swy.mvp.bean;

/**
 * The coupon information of one store in the cart.
 */
public class ShopCarCouponBean {
}
