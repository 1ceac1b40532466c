/*
 * Models the rows of the VIP club screen. Each VipClubBean carries an itemType fixed by its
 * constructor, plus list and object fields for every kind of row; which of these is filled for a
 * given itemType is not enforced here. The nested classes hold the membership, activity, coupon,
 * upgrade-rule, equity, centre-user and member-list records that fill those fields.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class VipClubBean {
    /**
     * These four constants are the only itemType values named here. The constructor accepts any
     * int, so a value outside 2001 to 2004 is stored as given.
     */
    public static final int GradeEquity = 2001;//等级权益
    public static final int UpgradeRules = 2002;//升级规则
    public static final int ExclusiveCoupon = 2003;//专属卡券
    public static final int VipActivity = 2004;//vip活动


    public List<GradeEquityBean> gradeEquityBeanList;//等级权益
    public List<UpgradeRulesBean> upgradeRulesBeanList;//升级规则
    public List<ExclusiveCouponBean> exclusiveCouponBean;//专属卡券
    public VipActivityBean vipActivityBean;//vip活动
    public String nextLevelName;

    /**
     * Public and not final, so it can still be changed after construction.
     */
    public int itemType;

    /**
     * Sets only itemType. Every list and object field starts null, so the row content must be
     * assigned before it is read.
     */
    public VipClubBean(int itemType) {
        this.itemType = itemType;
    }

    public static class MembershipBean {

        public int membershipId;
        public int cardTypeId;
        public String levelName;
        public String levelLogo;
        public String levelBackgroundImg;
        public String levelBackgroundColor;
        public String cardBackgroundImg;
        public String membershipLevel;
        public String flagSingleConsumption;
        /**
         * Amounts here are double while the matching flags are String. In MemberListBean the same
         * flags are int and the amounts are Object, so values cannot be copied between the two
         * classes without conversion.
         */
        public double singleConsumptionAmount;
        public String singleBackgroundImg;
        public String flagTotalConsumption;
        public double totalConsumptionAmount;
        public String totalConsumptionBackgroundImg;
        public String flagBuyCard;
        public int equityCouponTotal;
        public int cumulativeEquityCoupon;
    }

    public static class VipActivityBean {
        public String equityId;//权益id
        public String name;//名称
        public String imgUrl;
        public String tipText;
    }

    public static class ExclusiveCouponBean {

        public int equityCouponTotal;
        public int cumulativeEquityCoupon;
    }

    public static class UpgradeRulesBean {

        public int type;
        public int cardTypeId;
        public int flag;
        public String gackgroundImg;
    }

    public static class GradeEquityBean {

        public int equityId;
        public int equityRuleId;
        public String equityName;
        public String equityInitIcon;
        public String equityActiveIcon;
        public String equityExplain;
        public String equityBanner;
        public String equitySubtitle;
        public String flagUnlock;
        public int equityType;
        public int equityClassification;
        public int sort;
    }

    public static class VipClubCenterUserBean {

        /**
         * name, userLevelName and todayGrowupExp are typed Object, so they accept any value; cast
         * them only after checking the runtime type.
         */
        public Object name;
        public Object userLevelName;
        public String headImg;
        public String nickname;
        public String phone;
        public String registrationDays;
        public String userName;
        public int userId;
        public int userLevelId;
        public double levelExperience;
        public Object todayGrowupExp;
    }

    public static class MemberListBean {


        public int membershipId;
        public String membershipLevel;
        public String nextLevelName;
        public String levelLogo;
        public String levelBackgroundImg;
        public String levelBackgroundColor;
        public String cardBackgroundImg;
        public String updateBy;
        public String createTime;
        public String updateTime;
        public Object totalConsumptionAmount;
        public String equityTypeId;
        public String equityRulesId;
        public int configStatus;
        public String flagEquityCoupon;
        public double growupExp;
        public String totalConsumptionBackgroundImg;
        public int flagTotalConsumption;
        public int flagCourseCoupon;
        public String createBy;
        public int nextMembershipId;
        public int flagBuyCard;
        /**
         * growupExp, nextGrowupExp and growupRatio are independent doubles, and nothing here
         * derives the ratio from the other two.
         */
        public double nextGrowupExp;
        public String levelName;
        public double growupRatio;
        public int current;
        public String nextMembershipLevel;
        public int flagSingleConsumption;
        public String flagUpgradeReminder;
        public int flagWuyouCoupon;
        public int cardTypeId;
        public String singleBackgroundImg;
        public Object singleConsumptionAmount;


    }
}
