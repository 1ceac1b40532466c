/*
 * Plain data holder for one SKU option. It keeps the image, price, stock, purchase and exchange
 * limits, exchange values, an optional list of tiered prices, and a checked flag and a user
 * discount set by the caller.
 */
package com.galbevex.swy.entity;

import java.util.List;

public class HouseType {
    
    public String skuImg;
    public int skuId;
    public int valueId;
    public String valueName;
    public String skuPrice;
    public int stockNum;
    public String stockUnit;
    public int residentDays;
    public int minBuy;
    public String exchangeIntegralStr;
    public String exchangeAmountStr;
    public int isUseUserDiscount;
    public int exchangeLimit;
    public int isExchange;
    public int isExistLadder;
    public List<LadderVoListBean> spuLadderVoList;
    //兑换积分
    public String exchangePointValue;
    public String exchangeCashValue;
    
    public boolean checked;
    public double userDiscount;
    
    /**
     * One price tier. Its bounds, price and exchange values are kept as strings, so callers must
     * parse them before comparing.
     */
    public static class LadderVoListBean {
        
        public String numMin;
        public String numMax;
        public String intervalPrice;
        //阶梯兑换积分
        public String exchangeIntervalPointValue;
        public String exchangeIntervalCashValue;
        public String level;
        
    }
}
