/*
 * Read-only record of one bill entry: names, description, a double amount, a time string and a
 * trade number.
 */
package com.galbevex.swy.mvp.bean;

public class BillRecordDetailBean {
    private String profitName;
    private String payName;
    private String incomesExpensesDescribe;
    /**
     * Kept as a double; no formatting or sign handling happens here.
     */
    private double value;
    private String createTime;
    private String tradeNo;

    public String getProfitName() {
        return profitName;
    }

    public String getPayName() {
        return payName;
    }

    public String getIncomesExpensesDescribe() {
        return incomesExpensesDescribe;
    }

    public double getValue() {
        return value;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
