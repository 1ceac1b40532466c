/*
 * Read-only record of one agent's audit details: identity and contact strings, the names of two
 * related users, an amount, image paths, a status and remarks. It has only getters, so the fields
 * keep Java defaults (0, 0.0, null) unless filled from outside the class. What the int state
 * values mean is not defined here.
 */
package com.galbevex.swy.mvp.bean;

public class AgentAuditDetailBean {
    private int recordId;
    private String name;
    private String phone;
    private String identityCard;
    private String wechatNo;
    private String levelName;
    private String supervisorUserName;
    private String inviteUserName;
    /**
     * Kept as a double; no rounding or formatting happens in this class.
     */
    private double joinMoney;
    /**
     * Held as a string and not parsed here.
     */
    private String createTime;
    private String headImg;
    private String wechatImg;
    private String moneyImg;
    /**
     * Plain int status; its values are defined elsewhere.
     */
    private int state;
    private String remarks;

    public int getRecordId() {
        return recordId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getSupervisorUserName() {
        return supervisorUserName;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public double getJoinMoney() {
        return joinMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getWechatImg() {
        return wechatImg;
    }

    public String getMoneyImg() {
        return moneyImg;
    }

    public int getState() {
        return state;
    }

    public String getRemarks() {
        return remarks;
    }
}
