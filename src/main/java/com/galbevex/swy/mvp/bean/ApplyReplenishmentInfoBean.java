/*
 * Replenishment info used both ways: getters expose amounts and director data that are only ever
 * read, while setters fill the fields of a new application. replenishAmount, type, paymentMethod,
 * accountNumber and proofImg have setters but no getters, so within this class they can only be
 * written. parentUserId is the one field with both.
 */
package com.galbevex.swy.mvp.bean;

public class ApplyReplenishmentInfoBean {
    /**
     * amount, discount, discountAmount and actualAmount are independent doubles; no arithmetic
     * links them here.
     */
    private double amount;
    private double discount;
    private double discountAmount;
    private double actualAmount;
    private String identityTypeName;
    private int directorUserId;
    private String directorUserName;
    private String directorPhone;
    private String directorIdentityTypeName;
    private int parentUserId;
    private double replenishAmount;
    private int type;
    /**
     * An int here, while ApplyReplenishmentDetailBean keeps paymentMethod as a string.
     */
    private int paymentMethod;
    private String accountNumber;
    private String proofImg;

    public double getAmount() {
        return amount;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public int getDirectorUserId() {
        return directorUserId;
    }

    public String getDirectorUserName() {
        return directorUserName;
    }

    public String getDirectorPhone() {
        return directorPhone;
    }

    public String getDirectorIdentityTypeName() {
        return directorIdentityTypeName;
    }

    public int getParentUserId() {
        return parentUserId;
    }

    /**
     * The only field with both a getter and a setter.
     */
    public void setParentUserId(int parentUserId) {
        this.parentUserId = parentUserId;
    }

    /**
     * Write-only from here on, like the setters below it.
     */
    public void setReplenishAmount(double replenishAmount) {
        this.replenishAmount = replenishAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setProofImg(String proofImg) {
        this.proofImg = proofImg;
    }
}
