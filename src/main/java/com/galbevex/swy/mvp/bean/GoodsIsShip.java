/*
 * Two public int codes with no accessors; both default to zero.
 */
package com.galbevex.swy.mvp.bean;

public class GoodsIsShip {
    public int goodsIsShi;
    public int ltype;
}
