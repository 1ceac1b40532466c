/*
 * Holds the result of a sign-in: whether it succeeded, the coupon code and name, the integral
 * amount with its type id and name, and the reward and sign-in type codes. Each private field is
 * read and written through a plain getter and setter pair. couponName is the exception: it is
 * public and has neither.
 */
package com.galbevex.swy.mvp.bean;

//签到后返回的数据
public class SigninSuccessBean {
    /**
     * 签到成功后得到的优惠券编码
     */
    private String couponCode;
    /**
     * 积分数量
     */
    private long integral;
    /**
     * 签到获得的积分类型ID
     */
    private long integralTypeId;
    /**
     * 签到获得的积分类型名称
     */
    private String integralTypeName;
    /**
     * 签到奖励类型
     */
    private int rewardType;
    /**
     * 签到类型
     */
    private int signInType;

    /**
     * 是否签到成功
     */
    private boolean success;
    /**
     * This field is public with no accessor, so callers read and assign it directly. That is
     * unlike every other field in this class.
     */
    public String couponName;

    public String getCouponCode() {
        return couponCode;
    }

    public long getIntegral() {
        return integral;
    }

    public long getIntegralTypeId() {
        return integralTypeId;
    }

    public String getIntegralTypeName() {
        return integralTypeName;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getSignInType() {
        return signInType;
    }

    /**
     * The boolean getter uses the is-prefix, so JavaBeans-style tools see the property as success
     * rather than isSuccess.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public void setIntegralTypeId(long integralTypeId) {
        this.integralTypeId = integralTypeId;
    }

    public void setIntegralTypeName(String integralTypeName) {
        this.integralTypeName = integralTypeName;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setSignInType(int signInType) {
        this.signInType = signInType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
