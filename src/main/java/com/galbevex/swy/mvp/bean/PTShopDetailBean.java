/*
 * Read-only details of one goods item: ids, name, cover, two prices kept as strings, a sold count
 * and a purchase limit.
 */
package com.galbevex.swy.mvp.bean;

public class PTShopDetailBean {
    private int spuId;
    private int storeId;
    private String spuName;
    private String cover;
    /**
     * Prices are Strings, so any arithmetic needs parsing, and the caller must handle a null or
     * non-numeric value.
     */
    private String price;
    private String singlePrice;
    private int saledNum;
    private int limitPurchaseNum;

    public int getSpuId() {
        return spuId;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public int getSaledNum() {
        return saledNum;
    }

    public int getLimitPurchaseNum() {
        return limitPurchaseNum;
    }
}
