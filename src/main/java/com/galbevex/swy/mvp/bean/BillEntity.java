/*
 * Holds one income or expense record as private fields behind plain getters and setters, with only
 * the implicit no-argument constructor, so an instance starts with null strings and zero ints and
 * is filled field by field. Each int code (account type, operation type, profit type, state) sits
 * beside a separate String description field, and the class never derives one from the other, so
 * both must be set for them to agree. Amounts and timestamps are kept as text.
 */
package com.galbevex.swy.mvp.bean;

public class BillEntity {


    /**
     * 账户id
     */
    private String equityId;
    /**
     * 账户类型
     */
    private int accountType;

    private String accountTypeStr;// 账户类型描述
    /**
     * 操作类型
     */
    private int equityType;

    /**
     * Held as a String, not a number, so any arithmetic or comparison on this amount needs parsing
     * first; CJSYDetailBean keeps the same amount as a double.
     */
    private String estimateProfit;// 预估收益

    private String incomesExpensesDescribe;// 收益描述

    /**
     * The record key is a String here; CJSYDetailBean stores the same key as an int, so moving
     * values between the two needs conversion.
     */
    private String incomesExpensesRecordId;// 主键

    private String integralTypeName;// 积分类型名称
    /**
     * 订单编号
     */
    private String orderNo;
    /**
     * 平台名称
     */

    private String platName;
    /**
     * 收益来源名称
     */
    private String profitName;
    /**
     * 收益来源类型
     */
    private int profitType;

    private String profitTypeStr;// 收益类型描述

    /**
     * Same text form as the other amounts; an unset value reads back as null rather than zero, so
     * display code has to allow for null.
     */
    private String profitValue;

    /**
     * 购买用户
     */
    private String purchaseUser;
    /**
     * 备注
     */
    private String remarks;

    private String settlementProfit;// 结算收益

    /**
     * 当前状态
     */
    private int state;

    private String stateStr;// 当前状态描述

    /**
     * 交易号
     */
    private String tradeNo;
    /**
     * Both timestamps are stored exactly as received text and nothing here parses or checks their
     * format, so sorting them as strings only matches time order if the text uses a fixed,
     * sortable layout.
     */
    private String createTime;
    private String updateTime;
    private String bankAccountName;


    /**
     * Int getters return 0 when the field was never set, which cannot be told apart from a real
     * code of 0.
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

    public String getEquityId() {
        return equityId;
    }

    public int getEquityType() {
        return equityType;
    }

    public String getEstimateProfit() {
        return estimateProfit;
    }

    public String getIncomesExpensesDescribe() {
        return incomesExpensesDescribe;
    }

    public String getIncomesExpensesRecordId() {
        return incomesExpensesRecordId;
    }

    public String getIntegralTypeName() {
        return integralTypeName;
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

    public String getProfitValue() {
        return profitValue;
    }

    public String getPurchaseUser() {
        return purchaseUser;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSettlementProfit() {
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
     * Setters store the argument as is, with no range or null check, and leave the matching
     * description field untouched.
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

    public void setEquityId(String equityId) {
        this.equityId = equityId;
    }

    public void setEquityType(int equityType) {
        this.equityType = equityType;
    }

    public void setEstimateProfit(String estimateProfit) {
        this.estimateProfit = estimateProfit;
    }

    public void setIncomesExpensesDescribe(String incomesExpensesDescribe) {
        this.incomesExpensesDescribe = incomesExpensesDescribe;
    }

    public void setIncomesExpensesRecordId(String incomesExpensesRecordId) {
        this.incomesExpensesRecordId = incomesExpensesRecordId;
    }

    public void setIntegralTypeName(String integralTypeName) {
        this.integralTypeName = integralTypeName;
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

    public void setProfitValue(String profitValue) {
        this.profitValue = profitValue;
    }

    public void setPurchaseUser(String purchaseUser) {
        this.purchaseUser = purchaseUser;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSettlementProfit(String settlementProfit) {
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
