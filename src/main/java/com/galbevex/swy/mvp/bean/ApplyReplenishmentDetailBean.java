/*
 * Read-only details of one replenishment order, with one group of fields for the applying user and
 * a matching group for the director user. Amounts are doubles and times are strings, all taken as
 * given with no calculation here.
 */
package com.galbevex.swy.mvp.bean;

public class ApplyReplenishmentDetailBean {
    /**
     * Int status code; its values are defined elsewhere.
     */
    private int state;
    private String orderNo;
    private int userId;
    private String userName;
    private String userHead;
    private String phone;
    private String identityTypeName;
    /**
     * The director fields mirror the user fields above: id, name, avatar, phone and identity type
     * name.
     */
    private int directorUserId;
    private String directorUserName;
    private String directorHeadUrl;
    private String directorPhone;
    private String directorIdentityTypeName;
    private String platFormIcon;
    /**
     * replenishAmount, discount and actualAmount are stored independently; this class does not
     * derive one from the others.
     */
    private double replenishAmount;
    private double discount;
    private double actualAmount;
    /**
     * A string here, while ApplyReplenishmentInfoBean keeps paymentMethod as an int.
     */
    private String paymentMethod;
    private String paymentTime;
    /**
     * The proof image stays a string reference; nothing here loads it.
     */
    private String proofImg;
    /**
     * Both time fields are strings and are not parsed.
     */
    private String createTime;
    private String updateTime;

    public int getState() {
        return state;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getPhone() {
        return phone;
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

    public String getDirectorHeadUrl() {
        return directorHeadUrl;
    }

    public String getDirectorPhone() {
        return directorPhone;
    }

    public String getDirectorIdentityTypeName() {
        return directorIdentityTypeName;
    }

    public String getPlatFormIcon() {
        return platFormIcon;
    }

    public double getReplenishAmount() {
        return replenishAmount;
    }

    public double getDiscount() {
        return discount;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getProofImg() {
        return proofImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
