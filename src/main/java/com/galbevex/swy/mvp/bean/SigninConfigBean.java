/*
 * Joins a success flag with the sign-in reward configuration and the user's sign-in state. The
 * configuration spells out seven days as separate field groups, each with a reward type, integral
 * amount, integral type id, and coupon code and name. The user state likewise has one flag and one
 * time per day, plus seriesDays. Because the days are fields rather than lists, code that walks
 * them must map a day number to fields by hand; for example, day three maps to threeDayRewardType,
 * threeIntegral and flagThreeDay.
 */
package com.galbevex.swy.mvp.bean;

public class SigninConfigBean {
    private boolean success;
    private SignInConfigBean signInConfig;
    private UserSignInBean userSignIn;

    public boolean isSuccess() {
        return success;
    }

    public SignInConfigBean getSignInConfig() {
        return signInConfig;
    }

    public UserSignInBean getUserSignIn() {
        return userSignIn;
    }

    public static class SignInConfigBean {
        public int oneDayRewardType;
        public double oneIntegral;
        public int oneIntegralTypeId;
        public String oneCouponCode;
        public String oneCouponName;
        public int twoDayRewardType;
        public double twoIntegral;
        public int twoIntegralTypeId;
        public String twoCouponCode;
        public String twoCouponName;
        public int threeDayRewardType;
        public double threeIntegral;
        public int threeIntegralTypeId;
        public String threeCouponCode;
        public String threeCouponName;
        public int fourDayRewardType;
        public double fourIntegral;
        public int fourIntegralTypeId;
        public String fourCouponCode;
        public String fourCouponName;
        public int fiveDayRewardType;
        public double fiveIntegral;
        public int fiveIntegralTypeId;
        public String fiveCouponCode;
        public String fiveCouponName;
        public int sixDayRewardType;
        public double sixIntegral;
        public int sixIntegralTypeId;
        public String sixCouponCode;
        public String sixCouponName;
        public int sevenDayRewardType;
        public double sevenIntegral;
        public int sevenIntegralTypeId;
        public String sevenCouponCode;
        public String sevenCouponName;
        /**
         * These closing fields apply to the configuration as a whole, not to any one day.
         */
        public int signInType;
        public String signInRule;
        public int singleDayRewardType;
        public double integral;
        public String integralTypeName;
    }

    public static class UserSignInBean {
        public String flagOneDay;
        public String flagTwoDay;
        public String flagThreeDay;
        public String flagFourDay;
        public String flagFiveDay;
        public String flagSixDay;
        public String flagSevenDay;
        public String oneDayTime;
        public String twoDayTime;
        public String threeDayTime;
        public String fourDayTime;
        public String fiveDayTime;
        public String sixDayTime;
        public String sevenDayTime;
        /**
         * A plain int beside the string day flags; nothing here derives it from them.
         */
        public int seriesDays;
    }
}
