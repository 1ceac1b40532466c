/*
 * Carries a user's profile detail as private fields with plain getters and setters: identity,
 * invite and level data, contact and WeChat fields, birthday, gender and a replenish amount.
 * getName is the only accessor with logic. It falls back from name to nickname to userName, and
 * finally to an empty string, so it never returns null. Several fields are typed Object, so their
 * contents are whatever was stored and must be cast by the reader.
 */
package com.galbevex.swy.mvp.bean;

public class SubordinateDetailBean {

    /**
     * This field is typed Object, so any value here must be cast before use. The same holds for
     * email, identityCard, orderNums, registerTime and supervisorUserName.
     */
    private Object authTime;
    private String birthday;
    private Object email;
    private int gender;
    private String headImg;
    private Object identityCard;
    private String identityNo;
    private String identityTypeIcon;
    private String inviteUserCode;
    private String inviteUserName;
    private String name;
    private String nickname;
    private Object orderNums;
    private String phone;
    private Object registerTime;
    /**
     * Held as a double, so the amount is subject to binary floating-point rounding when summed or
     * compared.
     */
    private double replenishAmount;
    private Object supervisorUserName;
    private int userId;
    private String userIdentify;
    private String userLevelName;
    private String userName;
    private String wechatImg;
    private String wechatNo;

    public Object getAuthTime() {
        return authTime;
    }

    public String getBirthday() {
        return birthday;
    }

    public Object getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public Object getIdentityCard() {
        return identityCard;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getIdentityTypeIcon() {
        return identityTypeIcon;
    }

    public String getInviteUserCode() {
        return inviteUserCode;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    /**
     * Returns the first non-null of name, nickname and userName, in that order. For example, with
     * name null and both nickname and userName set, the nickname wins. Only null is tested, so an
     * empty-string name is returned as is and blocks the fallback.
     */
    public String getName() {

        if (name != null) {
            return name;
        } else if (nickname != null) {
            return nickname;
        } else if (userName != null) {
            return userName;
        }
        // Reached only when name, nickname and userName are all null. Returning an empty string
        // lets callers display the result without a null check.
        return "";
    }

    /**
     * Returns the raw field, which may be null, unlike the fallback chain in getName.
     */
    public String getNickname() {
        return nickname;
    }

    public Object getOrderNums() {
        return orderNums;
    }

    public String getPhone() {
        return phone;
    }

    public Object getRegisterTime() {
        return registerTime;
    }

    public double getReplenishAmount() {
        return replenishAmount;
    }

    public Object getSupervisorUserName() {
        return supervisorUserName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public String getUserName() {
        return userName;
    }

    public String getWechatImg() {
        return wechatImg;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setAuthTime(Object authTime) {
        this.authTime = authTime;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIdentityCard(Object identityCard) {
        this.identityCard = identityCard;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setIdentityTypeIcon(String identityTypeIcon) {
        this.identityTypeIcon = identityTypeIcon;
    }

    public void setInviteUserCode(String inviteUserCode) {
        this.inviteUserCode = inviteUserCode;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    /**
     * Setting name to null lets getName fall back to nickname or userName again.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderNums(Object orderNums) {
        this.orderNums = orderNums;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegisterTime(Object registerTime) {
        this.registerTime = registerTime;
    }

    public void setReplenishAmount(double replenishAmount) {
        this.replenishAmount = replenishAmount;
    }

    public void setSupervisorUserName(Object supervisorUserName) {
        this.supervisorUserName = supervisorUserName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWechatImg(String wechatImg) {
        this.wechatImg = wechatImg;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }
}
