/*
 * Describes one sign-in day in a single object, matching one day group of SigninConfigBean field
 * for field, with two int icons and a boolean big-gift marker added.
 */
package com.galbevex.swy.mvp.bean;

public class SigninInfoBean {
    public int dayRewardType;
    public double integral;
    public int integralTypeId;
    public String couponCode;
    public String couponName;
    public String flagDay;
    public String oneDayTime;
    public int signinDayIcon;
    public int signinedDayIcon;
    public boolean isBigGift;
}
