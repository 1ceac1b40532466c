/*
 * Carries totals about a user's invitees, counts split by whether they placed orders, monthly and
 * overall amounts, and a list of per-invitee records held in the nested InvitedUserInfoVO. Both
 * classes are plain holders with getters and setters and no checks, so values are stored exactly
 * as passed, including null for the object-typed fields. Some accessor names differ from the
 * fields they touch, so code that maps data by field name sees different names than code that goes
 * through the accessors.
 */
package com.galbevex.swy.mvp.bean;

import java.math.BigDecimal;
import java.util.List;

public class InvitedUserInfoBean {

    private int allPlaceNum;
    private int directorInviteNum;
    private int isPlaceOrderNum;
    /**
     * Stays null until set, unlike the int counters, which default to 0, so callers doing
     * arithmetic on either amount must handle null.
     */
    private BigDecimal monthAmt;
    private int noPlaceOrderNum;
    private BigDecimal totalAmt;
    /**
     * Null until setInvitedUserInfoVO is called, and the setter keeps the given list reference
     * rather than a copy.
     */
    private  List<InvitedUserInfoVO> invitedUserInfoVO;

    public int getAllPlaceNum() {
        return allPlaceNum;
    }

    public int getDirectorInviteNum() {
        return directorInviteNum;
    }

    public List<InvitedUserInfoVO> getInvitedUserInfoVO() {
        return invitedUserInfoVO;
    }

    public BigDecimal getMonthAmt() {
        return monthAmt;
    }

    /**
     * Reads noPlaceOrderNum; the getNoPlaceNum and setNoPlaceNum pair is the only way to reach
     * that field.
     */
    public int getNoPlaceNum() {
        return noPlaceOrderNum;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    /**
     * Reads isPlaceOrderNum, which is written only through setYesPlaceNum.
     */
    public int getYesPlaceNum() {
        return isPlaceOrderNum;
    }

    public void setAllPlaceNum(int allPlaceNum) {
        this.allPlaceNum = allPlaceNum;
    }

    public void setDirectorInviteNum(int directorInviteNum) {
        this.directorInviteNum = directorInviteNum;
    }

    public void setInvitedUserInfoVO(List<InvitedUserInfoVO> invitedUserInfoVO) {
        this.invitedUserInfoVO = invitedUserInfoVO;
    }

    public void setMonthAmt(BigDecimal monthAmt) {
        this.monthAmt = monthAmt;
    }

    public void setNoPlaceNum(int noPlaceOrderNum) {
        this.noPlaceOrderNum = noPlaceOrderNum;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setYesPlaceNum(int isPlaceOrderNum) {
        this.isPlaceOrderNum = isPlaceOrderNum;
    }

    /**
     * One invitee entry; it is static, so it can be created without an outer InvitedUserInfoBean
     * instance.
     */
    public static class InvitedUserInfoVO{
        /**
         * headUrl : 头像
         * identityTypeIcon :身份标识
         * identityTypeName : 身份标识
         * levelLogo : 等级
         * levelName :等级
         * name : 姓名手机号加密
         * phone : 手机号
         * userName : 昵称
         * userOrderCount : 订单数
         */

        private String headUrl;
        private String identityTypeIcon;
        private String identityTypeName;
        private String levelLogo;
        private String levelName;
        private String name;
        private String phone;
        /**
         * Boxed Long, so an absent id stays null and unboxing it to long would throw
         * NullPointerException.
         */
        private Long userId;
        private String userName;
        /**
         * Held as text, while the outer amounts are BigDecimal, so parse it before doing
         * arithmetic.
         */
        private String userOrderAmt;
        private int userOrderCount;

        /**
         * Separate from userName and reached through getNickName and setNickName, whose capital N
         * differs from the field's spelling.
         */
        private  String nickname;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getIdentityTypeIcon() {
            return identityTypeIcon;
        }

        public String getIdentityTypeName() {
            return identityTypeName;
        }

        public String getLevelLogo() {
            return levelLogo;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public Long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserOrderAmt() {
            return userOrderAmt;
        }

        public int getUserOrderCount() {
            return userOrderCount;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setIdentityTypeIcon(String identityTypeIcon) {
            this.identityTypeIcon = identityTypeIcon;
        }

        public void setIdentityTypeName(String identityTypeName) {
            this.identityTypeName = identityTypeName;
        }

        public void setLevelLogo(String levelLogo) {
            this.levelLogo = levelLogo;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickName(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserOrderAmt(String userOrderAmt) {
            this.userOrderAmt = userOrderAmt;
        }

        public void setUserOrderCount(int userOrderCount) {
            this.userOrderCount = userOrderCount;
        }

    }
}
