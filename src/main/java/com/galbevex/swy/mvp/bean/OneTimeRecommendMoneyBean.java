/*
 * Holds three one-time invitation profit amounts as private doubles with matching getters and
 * setters and no other logic.
 */
package com.galbevex.swy.mvp.bean;

/**
 * 一次性推荐获得的金额
 */
public class OneTimeRecommendMoneyBean {

    /**
     * Doubles default to 0.0, so an unset amount reads as zero rather than null, and binary
     * doubles may not hold decimal money values exactly.
     */
    private double oneTimeInviteProfit;
    private double oneTimeInvitePayProfit;
    private double oneTimeInviteReceiveProfit;

    public double getOneTimeInvitePayProfit() {
        return oneTimeInvitePayProfit;
    }

    public double getOneTimeInviteProfit() {
        return oneTimeInviteProfit;
    }

    public double getOneTimeInviteReceiveProfit() {
        return oneTimeInviteReceiveProfit;
    }

    public void setOneTimeInvitePayProfit(double oneTimeInvitePayProfit) {
        this.oneTimeInvitePayProfit = oneTimeInvitePayProfit;
    }

    public void setOneTimeInviteProfit(double oneTimeInviteProfit) {
        this.oneTimeInviteProfit = oneTimeInviteProfit;
    }

    public void setOneTimeInviteReceiveProfit(double oneTimeInviteReceiveProfit) {
        this.oneTimeInviteReceiveProfit = oneTimeInviteReceiveProfit;
    }
}
