/*
 * Plain public-field record of identity, parent user, invitation and team data.
 */
package com.galbevex.swy.mvp.bean;

public class CkCenterBean {

    /**
     * 身份名
     */
    public String identityName;
    /**
     * 身份id
     */
    public String identityId;

    /**
     * 身份类型
     */
    public String identityType;
    /**
     * 身份logo
     */
    public String identityLogo;
    /**
     * 直属上级身份名称
     */
    public String parentIdentityName;
    /**
     * 上级用户名
     */
    public String parentName;
    /**
     * 上级用户手机号
     */
    public String parentMobile;


    public String areaName;

    public String userName;
    public String nickname;

    /**
     * 微信名称
     */
    public String parentNickname;

    /**
     * 是否可以邀请用户
     */
    public boolean flagInviteUser;

    public int teamNum;

    /**
     * 邀请码
     */
    public String invitationCode;

    /**
     * 名片背景图
     */
    public String identityBusinessCardImg ;

    /**
     * 是否为专享码
     */
    public String flagAppOnly ;



    /**
     * Sets only the identity name and logo, so every other field stays null, 0 or false, with
     * teamNum 0 and flagInviteUser false until assigned. Declaring this constructor removes the
     * implicit no-argument one.
     */
    public CkCenterBean(String identityName, String identityLogo) {
        this.identityName = identityName;
        this.identityLogo = identityLogo;
    }
}
