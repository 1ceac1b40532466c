/*
 * Pairs a title name with an equity classification number. The single constructor takes both, so
 * every instance built in code starts with both values, and the setters can replace them later.
 */
package com.galbevex.swy.mvp.bean;

public class EquityDetailTitleBean {
    public EquityDetailTitleBean(String name, int equityClassification) {
        this.name = name;
        this.equityClassification = equityClassification;
    }

    private String name;
    private int equityClassification;

    public int getEquityClassification() {
        return equityClassification;
    }

    public String getName() {
        return name;
    }

    public void setEquityClassification(int equityClassification) {
        this.equityClassification = equityClassification;
    }

    public void setName(String name) {
        this.name = name;
    }
}
