/*
 * Identifies one SKU of one SPU and how many units to buy.
 */
package com.galbevex.swy.mvp.bean;

public class GoAccountBean {
    public int skuId;
    public int spuId;
    public int buyNum;
}
