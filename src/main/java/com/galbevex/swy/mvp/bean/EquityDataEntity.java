/*
 * Holds a total profit as text together with two EquityEntity lists, a full one and a visible one,
 * each with a plain getter and setter. The two lists are separate references, and nothing here
 * derives one from the other.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class EquityDataEntity {

    private String totalProfit;
    private List<EquityEntity> profitList;
    private List<EquityEntity> visibleProfitList;

    public List<EquityEntity> getProfitList() {
        return profitList;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public List<EquityEntity> getVisibleProfitList() {
        return visibleProfitList;
    }

    public void setProfitList(List<EquityEntity> profitList) {
        this.profitList = profitList;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public void setVisibleProfitList(List<EquityEntity> visibleProfitList) {
        this.visibleProfitList = visibleProfitList;
    }
}
