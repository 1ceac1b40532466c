/*
 * Holds the partner center's home figures: team count, today's predicted and settled profit,
 * cumulative profit, withdrawable amount, today's paid orders and the amount soon to arrive. Each
 * is a String behind a plain getter and setter. Keeping the numbers as text, as with the sample
 * values 86.48 and 20.00, preserves their exact written form and involves no arithmetic.
 */
package com.galbevex.swy.mvp.bean;

public class PartnerCenterHomeEquityEntity {

    /**
     * teamNum : 21
     * todayPredictProfit : 0
     * todaySettlementProfit : 0
     * cumulativeProfit : 0.1
     * sureWithdraw : 86.48
     * todayPaymentOrder : 20.00
     * imminentArrival : 0.03
     */
    private String teamNum;
    private String todayPredictProfit;
    private String todaySettlementProfit;
    private String cumulativeProfit;
    private String sureWithdraw;
    private String todayPaymentOrder;
    private String imminentArrival;

    /**
     * Getters return the stored text as is, or null when never set; any caller that computes with
     * these values has to parse them first.
     */
    public String getCumulativeProfit() {
        return cumulativeProfit;
    }

    public String getImminentArrival() {
        return imminentArrival;
    }

    public String getSureWithdraw() {
        return sureWithdraw;
    }

    public String getTeamNum() {
        return teamNum;
    }

    public String getTodayPaymentOrder() {
        return todayPaymentOrder;
    }

    public String getTodayPredictProfit() {
        return todayPredictProfit;
    }

    public String getTodaySettlementProfit() {
        return todaySettlementProfit;
    }

    public void setCumulativeProfit(String cumulativeProfit) {
        this.cumulativeProfit = cumulativeProfit;
    }

    public void setImminentArrival(String imminentArrival) {
        this.imminentArrival = imminentArrival;
    }

    public void setSureWithdraw(String sureWithdraw) {
        this.sureWithdraw = sureWithdraw;
    }

    public void setTeamNum(String teamNum) {
        this.teamNum = teamNum;
    }

    public void setTodayPaymentOrder(String todayPaymentOrder) {
        this.todayPaymentOrder = todayPaymentOrder;
    }

    public void setTodayPredictProfit(String todayPredictProfit) {
        this.todayPredictProfit = todayPredictProfit;
    }

    public void setTodaySettlementProfit(String todaySettlementProfit) {
        this.todaySettlementProfit = todaySettlementProfit;
    }
}
