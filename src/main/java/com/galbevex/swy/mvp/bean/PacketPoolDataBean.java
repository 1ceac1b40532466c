/*
 * Holds a red-packet pool's state: start and end timestamps, the identity limit, participant
 * count, draw flag, total amount, total and per-user computing power, and the user's divided and
 * received amounts. The fields are primitives, but several getters and setters use Integer and
 * Long. Values are therefore boxed on every read and unboxed on every write.
 */
package com.galbevex.swy.mvp.bean;

public class PacketPoolDataBean {
    /** 	long	时间戳单位毫秒	红包池截止时间	false */
    private long endTimeStamp;
    /** 	string	身份限制	false */
    private String identityTypeLimit;
    /** 	int	参与人数	false */
    private int attendedNum;
    /** 	int	是否可领奖 0 立即领奖  1 等待开奖	false */
    private int isDrawAward;
    /** 	long	时间戳单位毫秒	红包池开始时间	false */
    private long startTimeStamp;
    /** 	double	红包总金额	false */
    private double totalAmount;
    /** 	int	总算力值	false */
    private int totalComputingPower;
    /** 	double	瓜分红包金额	false */
    private double userDivideUpPacket;
    /** 	int	用户可获算力	false */
    private int userObtainPower;
    /** 	double	用户已领红包	false */
    private double userPacketAmount;

    /**
     * Autoboxes the int field; the result is never null because the field itself is primitive.
     */
    public Integer getAttendedNum() {
        return attendedNum;
    }

    public Long getEndTimeStamp() {
        return endTimeStamp;
    }

    public String getIdentityTypeLimit() {
        return identityTypeLimit;
    }

    /**
     * String concatenation turns a null identityTypeLimit into the text "null", so unlike
     * getIdentityTypeLimit() this never returns null.
     */
    public String getIdentityTypeLimitStr() {
        return "" + identityTypeLimit;
    }

    public Integer getIsDrawAward() {
        return isDrawAward;
    }

    public Long getStartTimeStamp() {
        return startTimeStamp;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalComputingPower() {
        return totalComputingPower;
    }

    public double getUserDivideUpPacket() {
        return userDivideUpPacket;
    }

    public Integer getUserObtainPower() {
        return userObtainPower;
    }

    public double getUserPacketAmount() {
        return userPacketAmount;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException; the same holds for every
     * Integer or Long setter in this class.
     */
    public void setAttendedNum(Integer attendedNum) {
        this.attendedNum = attendedNum;
    }

    public void setEndTimeStamp(Long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public void setIdentityTypeLimit(String identityTypeLimit) {
        this.identityTypeLimit = identityTypeLimit;
    }

    public void setIsDrawAward(Integer isDrawAward) {
        this.isDrawAward = isDrawAward;
    }

    public void setStartTimeStamp(Long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalComputingPower(Integer totalComputingPower) {
        this.totalComputingPower = totalComputingPower;
    }

    public void setUserDivideUpPacket(double userDivideUpPacket) {
        this.userDivideUpPacket = userDivideUpPacket;
    }

    public void setUserObtainPower(Integer userObtainPower) {
        this.userObtainPower = userObtainPower;
    }

    public void setUserPacketAmount(double userPacketAmount) {
        this.userPacketAmount = userPacketAmount;
    }
}
