/*
 * One profit line. Its name, integral type name and this month's profit are read-only, while
 * content and value have setters, so code can fill them after loading.
 */
package com.galbevex.swy.mvp.bean;

public class ProfitOverEntity {
    private String profitName;
    private String integralTypeName;
    private String thisMonthProfit;
    private String profitContent;
    private String value;

    public String getProfitName() {
        return profitName;
    }

    public String getIntegralTypeName() {
        return integralTypeName;
    }

    public String getThisMonthProfit() {
        return thisMonthProfit;
    }

    public String getProfitContent() {
        return profitContent;
    }

    public void setProfitContent(String profitContent) {
        this.profitContent = profitContent;
    }

    public String getValue() {
        return value;
    }

    /**
     * value is separate from thisMonthProfit; setting one never changes the other.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
