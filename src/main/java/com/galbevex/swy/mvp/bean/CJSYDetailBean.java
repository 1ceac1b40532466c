/*
 * Holds one income or expense record whose fields are public and also wrapped by getters and
 * setters, so either route reads and writes the same value. Compared with BillEntity it keeps ids
 * as int and amounts as double, adds an operation type and an integral type id, and declares the
 * integral type id and name as Object. Int code fields and their String description fields are set
 * independently.
 */
package com.galbevex.swy.mvp.bean;

public class CJSYDetailBean {


    /**
     * 账户id
     */
    public int equityId;
    /**
     * 账户类型
     */
    public int accountType;

    public String accountTypeStr;// 账户类型描述
    /**
     * 操作类型
     */
    public int equityType;

    /**
     * Amounts are doubles, so they start at 0.0 when absent and carry binary rounding, for example
     * 0.1 plus 0.2 is not exactly 0.3; format before display.
     */
    public double estimateProfit;// 预估收益

    public String incomesExpensesDescribe;// 收益描述

    /**
     * Primary key as int; BillEntity holds the same key as a String.
     */
    public int incomesExpensesRecordId;// 主键

    /**
     * Has no description companion, unlike accountType, equityType, profitType and state.
     */
    public int operationType;

    /**
     * Declared Object, so the getter hands back whatever value was stored and a caller must check
     * its runtime type before casting.
     */
    public Object integralTypeId;// 积分类型id
    public Object integralTypeName;// 积分类型名称
    /**
     * 订单编号
     */
    public String orderNo;
    /**
     * 平台名称
     */

    public String platName;
    /**
     * 收益来源名称
     */
    public String profitName;
    /**
     * 收益来源类型
     */
    public int profitType;

    public String profitTypeStr;// 收益类型描述

    public double profitValue;

    /**
     * 购买用户
     */
    public String purchaseUser;
    /**
     * 备注
     */
    public String remarks;

    public double settlementProfit;// 结算收益

    /**
     * 当前状态
     */
    public int state;

    public String stateStr;// 当前状态描述

    /**
     * 交易号
     */
    public String tradeNo;
    /**
     * Timestamps stay as text, as in BillEntity.
     */
    public String createTime;
    public String updateTime;
    public String bankAccountName;


    /**
     * Getters return the public field directly, so a value written through the field is what they
     * return.
     */
    public int getAccountType() {
        return accountType;
    }

    public String getAccountTypeStr() {
        return accountTypeStr;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Equity id is an int here but a String in BillEntity; unset, it reads as 0.
     */
    public int getEquityId() {
        return equityId;
    }

    public int getEquityType() {
        return equityType;
    }

    public double getEstimateProfit() {
        return estimateProfit;
    }

    public String getIncomesExpensesDescribe() {
        return incomesExpensesDescribe;
    }

    public int getIncomesExpensesRecordId() {
        return incomesExpensesRecordId;
    }

    /**
     * Callers receive Object and need an instanceof check; a direct cast to a type the stored
     * value does not have throws ClassCastException.
     */
    public Object getIntegralTypeId() {
        return integralTypeId;
    }

    public Object getIntegralTypeName() {
        return integralTypeName;
    }

    public int getOperationType() {
        return operationType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPlatName() {
        return platName;
    }

    public String getProfitName() {
        return profitName;
    }

    public int getProfitType() {
        return profitType;
    }

    public String getProfitTypeStr() {
        return profitTypeStr;
    }

    public double getProfitValue() {
        return profitValue;
    }

    public String getPurchaseUser() {
        return purchaseUser;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getSettlementProfit() {
        return settlementProfit;
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Setters assign with no checks, and since the fields are public too, nothing here guards the
     * values.
     */
    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAccountTypeStr(String accountTypeStr) {
        this.accountTypeStr = accountTypeStr;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEquityId(int equityId) {
        this.equityId = equityId;
    }

    public void setEquityType(int equityType) {
        this.equityType = equityType;
    }

    public void setEstimateProfit(double estimateProfit) {
        this.estimateProfit = estimateProfit;
    }

    public void setIncomesExpensesDescribe(String incomesExpensesDescribe) {
        this.incomesExpensesDescribe = incomesExpensesDescribe;
    }

    public void setIncomesExpensesRecordId(int incomesExpensesRecordId) {
        this.incomesExpensesRecordId = incomesExpensesRecordId;
    }

    public void setIntegralTypeId(Object integralTypeId) {
        this.integralTypeId = integralTypeId;
    }

    public void setIntegralTypeName(Object integralTypeName) {
        this.integralTypeName = integralTypeName;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public void setProfitName(String profitName) {
        this.profitName = profitName;
    }

    public void setProfitType(int profitType) {
        this.profitType = profitType;
    }

    public void setProfitTypeStr(String profitTypeStr) {
        this.profitTypeStr = profitTypeStr;
    }

    /**
     * Takes a primitive double, so null cannot be passed and a missing amount has to be expressed
     * as 0.0.
     */
    public void setProfitValue(double profitValue) {
        this.profitValue = profitValue;
    }

    public void setPurchaseUser(String purchaseUser) {
        this.purchaseUser = purchaseUser;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSettlementProfit(double settlementProfit) {
        this.settlementProfit = settlementProfit;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
