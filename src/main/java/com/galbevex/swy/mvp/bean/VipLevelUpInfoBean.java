/*
 * Holds one membership level's display images, upgrade conditions and growth figures as public
 * fields with no logic. The condition flags are ints paired with double amounts such as
 * singleConsumptionAmount, while configStatus, equityTypeId and equityRulesId are Strings.
 */
package com.galbevex.swy.mvp.bean;

public class VipLevelUpInfoBean {

    public int membershipId;
    public String membershipLevel;
    public String levelName;
    public String levelLogo;
    public String levelBackgroundImg;
    public String levelBackgroundColor;
    public String cardBackgroundImg;
    public int cardTypeId;
    public int flagSingleConsumption;
    public double singleConsumptionAmount;
    public String singleBackgroundImg;
    public int flagTotalConsumption;
    public double totalConsumptionAmount;
    public String totalConsumptionBackgroundImg;
    public int flagBuyCard;
    public String equityTypeId;
    public String equityRulesId;
    public String configStatus;
    public String updateTime;
    public String createBy;
    public String createTime;
    public double growupExp;
    public double growupRatio;
    public int flagUpgradeReminder;
    public int flagEquityCoupon;
    public int flagCourseCoupon;
}
