/*
 * Holds a year key with a list of earnings bill rows, where each ListBean row is a mutable record
 * of bill, payment and achievement fields. The outer list and key are set independently, and both
 * stay null until their setters run. Every row accessor returns its field unchanged except
 * getBillCreateTime. That getter passes the stored text to DateUtils.convertPattern and falls back
 * to the raw text when the call returns an empty string. Rows share most property names with
 * TeamEarningsDetailBean but type several of them differently.
 */
package com.galbevex.swy.mvp.bean;

import com.galbevex.swy.utils.DateUtils;

import java.util.List;

/**
 * There is no constructor and no checks. setList keeps the same list object it is given, and
 * getList returns that same reference, so a change made through either one shows in both.
 */
public class TeamEarningsListBean {

    /**
     * May be null or empty, and nothing here creates a default list, so code that iterates it
     * should check for null first.
     */
    private List<ListBean> list;
    /**
     * Kept as text with no format check, and nothing here ties it to the dates held in the rows.
     */
    private String yearKey;

    public List<ListBean> getList() {
        return list;
    }

    public String getYearKey() {
        return yearKey;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setYearKey(String yearKey) {
        this.yearKey = yearKey;
    }

    /**
     * Being static nested, a row can be created without an outer TeamEarningsListBean instance.
     * Its setters store values as given, and numbers default to 0 until set.
     */
    public static class ListBean {

        private double accumulateAmount;
        private String billCreateTime;
        private String billCycle;
        private String billCycleEnd;
        /**
         * String here but Object in TeamEarningsDetailBean; payNo, paymentExplain and
         * settlementDate go the other way, Object here and String there.
         */
        private String billCycleExplain;
        /**
         * Returned as stored, without the modulo 3 that TeamEarningsDetailBean.getBillCycleMode
         * applies. The same input can therefore read back differently in the two classes, for
         * example 4 here against 1 there.
         */
        private int billCycleMode;
        private String billCycleStart;
        private int billId;
        private String billNo;
        private int billType;
        private int calculateMode;
        private double cumulativeTotleAchievement;
        private String flagDel;
        private int identityTypeId;
        /**
         * Object-typed like paymentExplain, settlementDate and the other Object fields, so the
         * runtime type must be checked before casting.
         */
        private Object payNo;
        private int paymentAdminId;
        private Object paymentAdminName;
        private double paymentAmount;
        private Object paymentExplain;
        private int paymentType;
        private double personalAchievement;
        private Object profitBillAuditRecord;
        private double ratio;
        private Object remarks;
        private Object settlementDate;
        private int state;
        private String stateTxt;
        private double teamAchievement;
        private double totalAchievement;
        private int userId;
        private String userName;
        private Object voucherImg;

        public double getAccumulateAmount() {
            return accumulateAmount;
        }

        /**
         * Hands DateUtils.convertPattern the stored text, a full date-time source pattern and a
         * date-only target pattern. This method only checks whether the result is empty, so what
         * that call returns for text in some other form decides the outcome.
         */
        public String getBillCreateTime() {
            String str = DateUtils.convertPattern(billCreateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            // An empty result falls back to the raw stored text, so the caller sees the original
            // value instead of a blank. This line relies on convertPattern returning a non-null
            // string, because equals is called on it and a null would throw NullPointerException.
            return str.equals("") ? billCreateTime : str;
        }

        public String getBillCycle() {
            return billCycle;
        }

        public String getBillCycleEnd() {
            return billCycleEnd;
        }

        public String getBillCycleExplain() {
            return billCycleExplain;
        }

        public int getBillCycleMode() {
            return billCycleMode;
        }

        public String getBillCycleStart() {
            return billCycleStart;
        }

        public int getBillId() {
            return billId;
        }

        public String getBillNo() {
            return billNo;
        }

        public int getBillType() {
            return billType;
        }

        public int getCalculateMode() {
            return calculateMode;
        }

        public double getCumulativeTotleAchievement() {
            return cumulativeTotleAchievement;
        }

        public String getFlagDel() {
            return flagDel;
        }

        public int getIdentityTypeId() {
            return identityTypeId;
        }

        public Object getPayNo() {
            return payNo;
        }

        public int getPaymentAdminId() {
            return paymentAdminId;
        }

        public Object getPaymentAdminName() {
            return paymentAdminName;
        }

        public double getPaymentAmount() {
            return paymentAmount;
        }

        public Object getPaymentExplain() {
            return paymentExplain;
        }

        public int getPaymentType() {
            return paymentType;
        }

        public double getPersonalAchievement() {
            return personalAchievement;
        }

        public Object getProfitBillAuditRecord() {
            return profitBillAuditRecord;
        }

        public double getRatio() {
            return ratio;
        }

        public Object getRemarks() {
            return remarks;
        }

        /**
         * Declared as Object, so a caller that needs text must check the type or call toString. It
         * can also be null when it was never set.
         */
        public Object getSettlementDate() {
            return settlementDate;
        }

        public int getState() {
            return state;
        }

        public String getStateTxt() {
            return stateTxt;
        }

        public double getTeamAchievement() {
            return teamAchievement;
        }

        public double getTotalAchievement() {
            return totalAchievement;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public Object getVoucherImg() {
            return voucherImg;
        }

        public void setAccumulateAmount(double accumulateAmount) {
            this.accumulateAmount = accumulateAmount;
        }

        /**
         * Stores the raw text; only the getter converts it. Reading the value and writing it back
         * replaces the stored text with the converted one whenever the conversion gave non-empty
         * text.
         */
        public void setBillCreateTime(String billCreateTime) {
            this.billCreateTime = billCreateTime;
        }

        public void setBillCycle(String billCycle) {
            this.billCycle = billCycle;
        }

        public void setBillCycleEnd(String billCycleEnd) {
            this.billCycleEnd = billCycleEnd;
        }

        public void setBillCycleExplain(String billCycleExplain) {
            this.billCycleExplain = billCycleExplain;
        }

        public void setBillCycleMode(int billCycleMode) {
            this.billCycleMode = billCycleMode;
        }

        public void setBillCycleStart(String billCycleStart) {
            this.billCycleStart = billCycleStart;
        }

        public void setBillId(int billId) {
            this.billId = billId;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public void setBillType(int billType) {
            this.billType = billType;
        }

        public void setCalculateMode(int calculateMode) {
            this.calculateMode = calculateMode;
        }

        public void setCumulativeTotleAchievement(double cumulativeTotleAchievement) {
            this.cumulativeTotleAchievement = cumulativeTotleAchievement;
        }

        public void setFlagDel(String flagDel) {
            this.flagDel = flagDel;
        }

        public void setIdentityTypeId(int identityTypeId) {
            this.identityTypeId = identityTypeId;
        }

        public void setPayNo(Object payNo) {
            this.payNo = payNo;
        }

        public void setPaymentAdminId(int paymentAdminId) {
            this.paymentAdminId = paymentAdminId;
        }

        public void setPaymentAdminName(Object paymentAdminName) {
            this.paymentAdminName = paymentAdminName;
        }

        public void setPaymentAmount(double paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public void setPaymentExplain(Object paymentExplain) {
            this.paymentExplain = paymentExplain;
        }

        public void setPaymentType(int paymentType) {
            this.paymentType = paymentType;
        }

        public void setPersonalAchievement(double personalAchievement) {
            this.personalAchievement = personalAchievement;
        }

        public void setProfitBillAuditRecord(Object profitBillAuditRecord) {
            this.profitBillAuditRecord = profitBillAuditRecord;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public void setSettlementDate(Object settlementDate) {
            this.settlementDate = settlementDate;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStateTxt(String stateTxt) {
            this.stateTxt = stateTxt;
        }

        public void setTeamAchievement(double teamAchievement) {
            this.teamAchievement = teamAchievement;
        }

        public void setTotalAchievement(double totalAchievement) {
            this.totalAchievement = totalAchievement;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVoucherImg(Object voucherImg) {
            this.voucherImg = voucherImg;
        }
    }
}
