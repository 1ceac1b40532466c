/*
 * Plain public-field record combining a card's details and three separate prices with a user's
 * profile, level and balance, plus gift goods typed from OrderBean.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * 开通vip的bean
 */
public class BuyVipBean {

    public List<OrderBean.GiftGoodsBean> giftGoodsSupplyOrderVoList;

    public int cardId;
    public String cardName;
    public String cardImg;
    public String cardSubtitle;
    public double cardPrice;
    public double cardBuyPrice;
    public double cardOriginalPrice;
    public int cardType;
    public int effective;
    public String flagDel;
    /**
     * Typed Object, so callers must check the runtime type before use.
     */
    public Object cardTypeName;
    public Object listCardCoupon;

    public String birthday;
    public int gender;
    public String name;
    public int  userLevelId;
    public String  levelName;
    public double balance;
}
