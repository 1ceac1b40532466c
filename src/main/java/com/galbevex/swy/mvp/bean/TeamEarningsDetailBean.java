/*
 * Carries one earnings bill as a mutable record of amounts, bill-cycle fields, payment fields and
 * state, each with a getter and a setter. Every accessor passes its field through unchanged except
 * getBillCycleMode, which reduces the stored number modulo 3, so that one property does not
 * round-trip. Fields hold Java defaults, 0 for numbers and null for strings and Object values,
 * until a setter runs. It has more properties than TeamEarningsListBean.ListBean, adding income
 * totals, and types several of the shared properties differently.
 */
package com.galbevex.swy.mvp.bean;

/**
 * There is no constructor and no validation, so any value is stored as given, including negative
 * amounts or null text. Instances have no synchronization, so filling one from several threads
 * needs outside locking.
 */
public class TeamEarningsDetailBean {

    /**
     * Money and achievement values in this class are held as double, so a decimal amount such as
     * 0.1 is stored as the nearest binary value and sums can drift by tiny amounts. Round or
     * format these values before showing or comparing them.
     */
    private double accumulateAmount;
    private String billCreateTime;
    private String billCycle;
    private String billCycleEnd;
    /**
     * Declared as Object, unlike the String used for this property in
     * TeamEarningsListBean.ListBean, so callers must check the runtime type before casting. The
     * same applies to every other Object field in this class.
     */
    private Object billCycleExplain;
    /**
     * Holds the number exactly as it was passed to setBillCycleMode; only the getter applies the
     * modulo.
     */
    private int billCycleMode;
    private String billCycleStart;
    private int billId;
    private String billNo;
    private int billType;
    private int calculateMode;
    /**
     * Spelled cumulativeTotalAchievement here but cumulativeTotleAchievement in
     * TeamEarningsListBean.ListBean, so code that copies values between the two classes by
     * property name will not match this one.
     */
    private double cumulativeTotalAchievement;
    private String flagDel;
    private int identityTypeId;
    /**
     * incomeAmount, teamIncomeAmount and totalIncomeAmount exist only in this class and not in
     * TeamEarningsListBean.ListBean, so a list row cannot supply them.
     */
    private double incomeAmount;
    /**
     * payNo, paymentExplain and settlementDate are String here but Object in
     * TeamEarningsListBean.ListBean.
     */
    private String payNo;
    private int paymentAdminId;
    private Object paymentAdminName;
    private double paymentAmount;
    private String paymentExplain;
    private int paymentType;
    private double personalAchievement;
    private Object profitBillAuditRecord;
    private double ratio;
    private Object remarks;
    private String settlementDate;
    /**
     * state and stateTxt are set independently, and nothing here keeps the text in step with the
     * number.
     */
    private int state;
    private String stateTxt;
    private double teamAchievement;
    private double teamIncomeAmount;
    private double totalAchievement;
    private double totalIncomeAmount;
    private int userId;
    private String userName;
    private Object voucherImg;

    public double getAccumulateAmount() {
        return accumulateAmount;
    }

    /**
     * Returns the stored text unchanged, unlike TeamEarningsListBean.ListBean.getBillCreateTime,
     * which passes it through DateUtils first.
     */
    public String getBillCreateTime() {
        return billCreateTime;
    }

    public String getBillCycle() {
        return billCycle;
    }

    public String getBillCycleEnd() {
        return billCycleEnd;
    }

    public Object getBillCycleExplain() {
        return billCycleExplain;
    }

    /**
     * Applies Java's remainder operator, so the sign follows the stored number: 0 gives 0, 4 gives
     * 1, 5 gives 2 and -1 gives -1. The result therefore lies in -2..2, not 0..2.
     */
    public int getBillCycleMode() {
        return billCycleMode%3;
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

    public double getCumulativeTotalAchievement() {
        return cumulativeTotalAchievement;
    }

    public String getFlagDel() {
        return flagDel;
    }

    public int getIdentityTypeId() {
        return identityTypeId;
    }

    public double getIncomeAmount() {
        return incomeAmount;
    }

    public String getPayNo() {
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

    public String getPaymentExplain() {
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

    public String getSettlementDate() {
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

    public double getTeamIncomeAmount() {
        return teamIncomeAmount;
    }

    public double getTotalAchievement() {
        return totalAchievement;
    }

    public double getTotalIncomeAmount() {
        return totalIncomeAmount;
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

    public void setBillCreateTime(String billCreateTime) {
        this.billCreateTime = billCreateTime;
    }

    public void setBillCycle(String billCycle) {
        this.billCycle = billCycle;
    }

    public void setBillCycleEnd(String billCycleEnd) {
        this.billCycleEnd = billCycleEnd;
    }

    public void setBillCycleExplain(Object billCycleExplain) {
        this.billCycleExplain = billCycleExplain;
    }

    /**
     * Stores the raw value, but reading it back returns the reduced one. Passing
     * getBillCycleMode() back into this setter turns a stored 5 into 2.
     */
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

    public void setCumulativeTotalAchievement(double cumulativeTotalAchievement) {
        this.cumulativeTotalAchievement = cumulativeTotalAchievement;
    }

    public void setFlagDel(String flagDel) {
        this.flagDel = flagDel;
    }

    public void setIdentityTypeId(int identityTypeId) {
        this.identityTypeId = identityTypeId;
    }

    public void setIncomeAmount(double incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setPayNo(String payNo) {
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

    public void setPaymentExplain(String paymentExplain) {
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

    public void setSettlementDate(String settlementDate) {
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

    public void setTeamIncomeAmount(double teamIncomeAmount) {
        this.teamIncomeAmount = teamIncomeAmount;
    }

    public void setTotalAchievement(double totalAchievement) {
        this.totalAchievement = totalAchievement;
    }

    public void setTotalIncomeAmount(double totalIncomeAmount) {
        this.totalIncomeAmount = totalIncomeAmount;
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
