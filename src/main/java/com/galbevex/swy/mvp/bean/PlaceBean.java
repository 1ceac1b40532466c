/*
 * A store summary with public fields; storeId is a String here, unlike the int in PlaceInfoBean.
 */
package com.galbevex.swy.mvp.bean;

public class PlaceBean {
    public String storeId;
    public String storeNo;
    public String storeName;
    public String storeLogoUrl;
    public String storeCoverUrl;
    public int flagOwnShop;
    public int favoriteCount;
}
