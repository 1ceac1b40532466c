/*
 * Room basics plus a list of selectable room types, each with its own SKU id, minimum purchase,
 * and price as both a raw and a formatted string.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

//房间基础信息
public class HouseInfoBean {

    public int spuId;
    public String spuName;
    public String cover;
    public int spuMinBuy;
    public Object chooseSkuVo;
    public String lowestPrice;
    public List<HouseTypeListBean> skuStandardValueVoList;

    public static class HouseTypeListBean {
        public int minBuy;
        public int skuId;
        public Object skuImg;
        public String skuPrice;
        public String skuPriceStr;
        public String skuStandardValue;
    }
}
