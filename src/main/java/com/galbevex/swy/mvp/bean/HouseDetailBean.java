/*
 * Room detail payload: store and location data, images, price range, description texts, and a
 * nested record for the latest review.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class HouseDetailBean {

    public String spuName;
    public int storeId;
    public String storeNo;
    public String storeName;
    public String regionName;
    public String detailAddress;
    /**
     * Coordinates are strings, so map use needs parsing to numbers first.
     */
    public String latitude;
    public String longitude;
    public String flagCombo;
    public String spuScore;
    public int isFavorited;
    public int isUsable;
    public String cityName;
    public HouseEvaluate newestGoodsEvaluate;
    public int evaluateNum;

    public List<BannerBean> spuImgList;

    /**
     * Price bounds are strings; comparing them as text orders "100" before "99".
     */
    public String originPriceMax;
    public String originPriceMin;

    public String exceptDesc;
    public String detailDesc;
    public String otherDesc;
    public String expenseDesc;


    /**
     * These section lists are typed Object, so their contents must be checked and cast before use.
     */
    public Object entranceCarSpuList;   //入住礼包
    public Object majordomoSpuList;     //入住管家
    public Object mainComboSpuList;     //房型推荐
    public Object tripActivitySpuList;  //行程出发
    public Object occupancyBaseSpuList; //住客须知
    public Object leaveBaseSpuList;     //离开须知
    public Object insuranceSpuList;     //保险以及更多

    public List<String> systematicServiceList;   //服务体系


    public static class HouseEvaluate {
        public String evaluateDate;
        public String evaluateContent;
        public String headImg;
        public String userName;
    }
}
