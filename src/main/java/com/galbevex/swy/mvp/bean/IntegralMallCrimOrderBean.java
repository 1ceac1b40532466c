/*
 * Flat public-field record mixing SPU, SKU, store, freight and balance data. Integral and amount
 * values appear both as doubles and as preformatted strings such as exchangeAmountStr.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * description: 积分商城立即兑换订单数据类
 **/
public class IntegralMallCrimOrderBean {
    public int buyNum;
    /**
     * Amounts are doubles, so adding several can show binary rounding error; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    public double deductionIntegral;
    public double exchangeAmount;
    public String exchangeAmountStr;
    public double exchangeIntegral;
    public String exchangeIntegralStr;
    public int exchangeRules;
    public int storeId;
    public String storeName;
    public int spuId;
    public String spu;
    public String spuName;
    public double totalCommodityPrice;
    public int isDispatchArea;
    public int exchangeLimit;
    public int goodsId;
    public double userExchangeIntegral;
    public String integralGoodsNo;
    public double freightAmount;
    public String cityAreaNoStr;
    public String skuImg;
    public double skuOriginPrice;
    public int skuId;
    public double skuPrice;
    public List<String> skuStandardValues;
    public double balance;
}
