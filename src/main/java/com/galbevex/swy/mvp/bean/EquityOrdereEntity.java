/*
 * Describes an equity order in a shape whose records list holds the same type, so one class serves
 * both as an outer wrapper and as each order with its state, total profit, profit breakdown,
 * number and creation time.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class EquityOrdereEntity {
    private List<EquityOrdereEntity> records;
    private String state;
    private String totalProfit;
    /**
     * Each ProfitOverEntity entry is one profit line, whose content and value can be set after
     * loading.
     */
    private List<ProfitOverEntity> profitDetails;
    private String orderNo;
    private String createTime;

    public List<EquityOrdereEntity> getRecords() {
        return records;
    }

    public String getState() {
        return state;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public List<ProfitOverEntity> getProfitDetails() {
        return profitDetails;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
