/*
 * Describes one partner identity level for display. itemType, the only value the constructor sets,
 * tells entries apart. The class defines Equity (4001) and Upgrade (4002) for it but stores any
 * int given. Alongside many public identity, recommendation, purchase and display strings, it
 * carries selection and visibility booleans and two nested lists: EquityBean entries with equity
 * names, ids and icons, and UpgradeBean entries with image, title and level text.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * 合伙人权益
 */

public class PartnerEquityBean {

    /**
     * Marker values for itemType; nothing in this class checks that itemType actually holds one of
     * them.
     */
    public static final int Equity = 4001;
    public static final int Upgrade = 4002;

    public int itemType;
    public String identityTypeId;
    public String parentIdentityTypeId;
    public String identityTypeName;
    public String identityTypeIcon;
    public String recommendedMemberType;
    public String recommendedIdentityTypeId;
    public String recommendedUpBrief;
    public String recommendedMemberUpExplain;
    public String recommendGradeId;
    public String recommendedUserGradeId;
    public String cusumFlagTeamConsume;
    public String cusumPurchaseImg;
    public String cusumPurchaseUpBrief;
    public String cusumPurchaseUpExplain;
    public String cusumPurchaseGiftAmount;
    public String singlePurchaseImg;
    public String singlePurchaseUpBrief;
    public String singlePurchaseUpExplain;
    public String singlePurchaseGiftAmount;
    public String recommendedMemberNum;
    public String submemberNeedPurchaseGift;
    public String recommendNeedPurchaseGift;
    public String recommendMemberImg;
    public String recommendMemberType;
    public String recommendIdentityTypeId;
    /**
     * Both booleans start false, and no constructor or method here changes them.
     */
    public boolean isSelected;
    public String upgradeTip;
    public String areaType;
    public String flagPossess;
    public String bgImage;
    public String bgColor;
    /**
     * Typed as List<Object>, so callers cast or convert each id themselves; the names sit
     * separately in the single equityRuleNames String.
     */
    public List<Object> equityRuleIds;
    public String equityRuleNames;
    public boolean isShow;
    public List<EquityBean> equityBeanList;
    public List<UpgradeBean> upgradeBeanList;


    public static class EquityBean {
        public String equityClassification;
        public String equityId;
        public String equityRuleId;
        public String equityName;
        public String equityInitIcon;
        public String equityActiveIcon;
        public String flagUnlock;
    }

    public static class UpgradeBean {
        public String imgUrl;
        public String title;
        public String levelBrief;
        public String levelContent;
    }

    /**
     * With this constructor declared there is no no-argument one, so code building an instance
     * must supply an item type.
     */
    public PartnerEquityBean(int itemType) {
        this.itemType = itemType;
    }
}
