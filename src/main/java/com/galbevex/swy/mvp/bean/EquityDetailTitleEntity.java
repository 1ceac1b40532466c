/*
 * Holds an equity's id and name plus an integral type id; id and name have setters so code can
 * fill or change them after creation, while the integral type id is only read here.
 */
package com.galbevex.swy.mvp.bean;

public class EquityDetailTitleEntity {
    private String equityId;
    private String equityName;
    private String integralTypeId;

    public String getEquityId() {
        return equityId;
    }

    public void setEquityId(String equityId) {
        this.equityId = equityId;
    }

    public String getEquityName() {
        return equityName;
    }

    public void setEquityName(String equityName) {
        this.equityName = equityName;
    }

    public String getIntegralTypeId() {
        return integralTypeId;
    }
}
