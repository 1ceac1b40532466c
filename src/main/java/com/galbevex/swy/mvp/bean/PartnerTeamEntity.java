/*
 * Holds a partner's team summary: direct and indirect subordinate counts, month and total
 * achievement text, a page field and a list of PartnerTeamItemEntity members. The page field is
 * typed as PartnerTeamEntity itself, so the structure can nest. A member list may be reached
 * through getRecords() here or through getPage().getRecords(). Each member carries profile,
 * identity, level, integral and earnings strings plus an int team count, all through plain getters
 * and setters. Only getFlagPlatformPresent() alters what it returns, turning null into an empty
 * string.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class PartnerTeamEntity {

    /**
     * directSubordinatesNum : 1
     * indirectSubordinateNum : 2
     * monthAchievement :
     * page : {"current":1,"total":8,"size":5,"pages":2}
     * totalAchievement :
     */

    private int directSubordinatesNum;
    private int indirectSubordinateNum;
    private String monthAchievement;
    /**
     * Self-typed, so the nested object has exactly the same fields and getters as this one; it is
     * null until set.
     */
    private PartnerTeamEntity page;
    private String totalAchievement;
    /**
     * Holds the inner item type, so each element is bound to some enclosing PartnerTeamEntity
     * instance.
     */
    private List<PartnerTeamItemEntity> records;

    /**
     * Counts default to 0 when never set, while the achievement values are Strings and default to
     * null.
     */
    public int getDirectSubordinatesNum() {
        return directSubordinatesNum;
    }

    public void setDirectSubordinatesNum(int directSubordinatesNum) {
        this.directSubordinatesNum = directSubordinatesNum;
    }

    public int getIndirectSubordinateNum() {
        return indirectSubordinateNum;
    }

    public void setIndirectSubordinateNum(int indirectSubordinateNum) {
        this.indirectSubordinateNum = indirectSubordinateNum;
    }

    public String getMonthAchievement() {
        return monthAchievement;
    }

    public void setMonthAchievement(String monthAchievement) {
        this.monthAchievement = monthAchievement;
    }

    /**
     * Returns the nested object without a null check, so getPage().getRecords() throws
     * NullPointerException when no page was set.
     */
    public PartnerTeamEntity getPage() {
        return page;
    }

    public void setPage(PartnerTeamEntity page) {
        this.page = page;
    }

    public String getTotalAchievement() {
        return totalAchievement;
    }

    public void setTotalAchievement(String totalAchievement) {
        this.totalAchievement = totalAchievement;
    }

    /**
     * Returns the stored list reference, so edits by a caller change this object's list.
     */
    public List<PartnerTeamItemEntity> getRecords() {
        return records;
    }

    public void setRecords(List<PartnerTeamItemEntity> records) {
        this.records = records;
    }

    /**
     * Inner, not static, so an instance can only be created through an enclosing
     * PartnerTeamEntity, e.g. team.new PartnerTeamItemEntity(), and it keeps a hidden reference to
     * that object.
     */
    public class PartnerTeamItemEntity implements Serializable {
        private String name; // 名字
        private String flagPlatformPresent; // 标识
        private String profitName;
        private String phone;
        private String monthAchievement;
        private int teamNum;
        private String createTime;
        private String sort;
        /**
         * userId, equityId, integralTypeId and userLevelId are all Strings, so comparing them
         * needs equals, since == compares references.
         */
        private String userId;

        private String headImg;
        private String nickname;
        private String equityId;
        private String identityTypeName;
        private String identityTypeIcon;
        private String integralTypeId;
        private String integralTypeName;
        private String levelIcon;
        private String levelName;
        private String totalAchievement;
        private String thisMonthProfit;
        private String userLevelId;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public String getEquityId() {
            return equityId;
        }

        /**
         * The only getter here with a fallback: null becomes "" so callers can call equals or
         * length on the result without their own null check.
         */
        public String getFlagPlatformPresent() {
            if (null == flagPlatformPresent) {
                return "";
            }
            return flagPlatformPresent;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIdentityTypeIcon() {
            return identityTypeIcon;
        }

        public String getIdentityTypeName() {
            return identityTypeName;
        }

        public String getIntegralTypeId() {
            return integralTypeId;
        }

        public String getIntegralTypeName() {
            return integralTypeName;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getMonthAchievement() {
            return monthAchievement;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getProfitName() {
            return profitName;
        }

        public String getSort() {
            return sort;
        }

        /**
         * teamNum is the only numeric member field; it defaults to 0, so a member whose count was
         * never set reads the same as one with an empty team.
         */
        public int getTeamNum() {
            return teamNum;
        }

        /**
         * thisMonthProfit and monthAchievement are separate fields, and neither getter derives one
         * from the other.
         */
        public String getThisMonthProfit() {
            return thisMonthProfit;
        }

        /**
         * This member-level totalAchievement is distinct from the outer class's field of the same
         * name; each getter reads only its own object.
         */
        public String getTotalAchievement() {
            return totalAchievement;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserLevelId() {
            return userLevelId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEquityId(String equityId) {
            this.equityId = equityId;
        }

        /**
         * Stores null as given; the null-to-empty mapping happens only when reading through
         * getFlagPlatformPresent().
         */
        public void setFlagPlatformPresent(String flagPlatformPresent) {
            this.flagPlatformPresent = flagPlatformPresent;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setIdentityTypeIcon(String identityTypeIcon) {
            this.identityTypeIcon = identityTypeIcon;
        }

        public void setIdentityTypeName(String identityTypeName) {
            this.identityTypeName = identityTypeName;
        }

        public void setIntegralTypeId(String integralTypeId) {
            this.integralTypeId = integralTypeId;
        }

        public void setIntegralTypeName(String integralTypeName) {
            this.integralTypeName = integralTypeName;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setMonthAchievement(String monthAchievement) {
            this.monthAchievement = monthAchievement;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProfitName(String profitName) {
            this.profitName = profitName;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        /**
         * No range check, so negative counts are stored unchanged.
         */
        public void setTeamNum(int teamNum) {
            this.teamNum = teamNum;
        }

        public void setThisMonthProfit(String thisMonthProfit) {
            this.thisMonthProfit = thisMonthProfit;
        }

        public void setTotalAchievement(String totalAchievement) {
            this.totalAchievement = totalAchievement;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLevelId(String userLevelId) {
            this.userLevelId = userLevelId;
        }

        /**
         * userName, nickname and name are three independent fields; setting one leaves the others
         * untouched.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
