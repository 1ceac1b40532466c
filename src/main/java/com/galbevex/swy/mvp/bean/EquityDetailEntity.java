/*
 * One income or expense record for an equity, with times, ids, names, a state and a value, all
 * stored as strings except profitType. Getters and setters pass values through unchanged, with one
 * exception: getProfitType returns the stored number minus one, while setProfitType stores its
 * argument as given. Callers therefore see a type one lower than the number held in the field.
 */
package com.galbevex.swy.mvp.bean;

public class EquityDetailEntity {

    private String createTime;
    private String equityId;
    private String equityType;
    private String incomesExpensesDescribe;
    private String incomesExpensesRecordId;
    private String integralTypeName;
    private String month;
    private String profitName;
    private int profitType;
    private String state;
    private String updateTime;
    private String value;

    public String getCreateTime() {
        return createTime;
    }

    public String getEquityId() {
        return equityId;
    }

    public String getEquityType() {
        return equityType;
    }

    public String getIncomesExpensesDescribe() {
        return incomesExpensesDescribe;
    }

    public String getIncomesExpensesRecordId() {
        return incomesExpensesRecordId;
    }

    /**
     * Reads integralTypeName; the accessor pair for it is named getIntegralTypeNam and
     * setIntegralTypeNam.
     */
    public String getIntegralTypeNam() {
        return integralTypeName;
    }

    public String getMonth() {
        return month;
    }

    public String getProfitName() {
        return profitName;
    }

    /**
     * Shifts the stored type down by one: a stored 1 reads back as 0 and a stored 2 as 1, and an
     * absent key leaves 0, which reads back as -1. setProfitType does not add the one back, so
     * each call of setProfitType(getProfitType()) lowers the stored value by one.
     */
    public int getProfitType() {
        return profitType-1;
    }

    public String getState() {
        return state;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValue() {
        return value;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEquityId(String equityId) {
        this.equityId = equityId;
    }

    public void setEquityType(String equityType) {
        this.equityType = equityType;
    }

    public void setIncomesExpensesDescribe(String incomesExpensesDescribe) {
        this.incomesExpensesDescribe = incomesExpensesDescribe;
    }

    public void setIncomesExpensesRecordId(String incomesExpensesRecordId) {
        this.incomesExpensesRecordId = incomesExpensesRecordId;
    }

    public void setIntegralTypeNam(String integralTypeName) {
        this.integralTypeName = integralTypeName;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setProfitName(String profitName) {
        this.profitName = profitName;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
