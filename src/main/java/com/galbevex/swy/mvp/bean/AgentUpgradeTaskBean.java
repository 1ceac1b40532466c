/*
 * Data holder for an agent's upgrade task, read and written only through getters and setters. Its
 * fields form three task routes: a single gift purchase, a cumulative gift purchase and
 * recommending members. Each route has its own image and explanation text. Several amounts come as
 * an int with a String twin, and the setters never keep the two in step, so callers must set both.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

/**
 * 代理任务
 */
public class AgentUpgradeTaskBean {

    /**
     * Gift amount already purchased; alreadyPurchaseGiftAmountStr is set on its own and is not
     * derived from it.
     */
    private int alreadyPurchaseGiftAmount;
    private String alreadyPurchaseGiftAmountStr;
    /**
     * Identity type of the members to recommend, stored as an id with a separate name field,
     * recommendedIdentityTypeName.
     */
    private int recommendedIdentityTypeId;
    /**
     * Amount for the cumulative route, paired with cusumPurchaseGiftAmountStr, which is set
     * independently.
     */
    private int cusumPurchaseGiftAmount;
    /**
     * User grade of the members to recommend, as an id plus the separate recommendedUserGradeName.
     */
    private int recommendedUserGradeId;
    /**
     * A flag held as a String; no code in this class interprets its value.
     */
    private String cusumFlagTeamConsume;
    /**
     * Counterpart of recommendedMemberNum that holds the members already recommended.
     */
    private int alreadyRecommendedMemberNum;
    private String singlePurchaseGiftAmountStr;
    /**
     * The agent's own identity type id, distinct from recommendedIdentityTypeId.
     */
    private int identityTypeId;
    private String cusumPurchaseGiftAmountStr;
    private String cusumPurchaseImg;
    private String recommendedUserGradeName;
    private int recommendedMemberNum;
    /**
     * Explanation text for the single-purchase route; the cumulative and recommend routes have
     * their own fields.
     */
    private String singlePurchaseUpExplain;
    private int singlePurchaseGiftAmount;
    /**
     * Image field for the single-purchase route; cusumPurchaseImg and recommendMemberImg serve the
     * other two routes.
     */
    private String singlePurchaseImg;
    private String cusumPurchaseUpExplain;
    private String recommendMemberImg;
    private String recommendedMemberUpExplain;
    /**
     * Numeric code whose values are not interpreted anywhere in this class.
     */
    private int recommendedMemberType;
    private String recommendedIdentityTypeName;
    /**
     * Stored and returned as the same list reference, so changes a caller makes to the list are
     * visible through the getter.
     */
    private List<RecommendedMembersBean> recommendedMembers;

    public int getAlreadyPurchaseGiftAmount() {
        return alreadyPurchaseGiftAmount;
    }

    public String getAlreadyPurchaseGiftAmountStr() {
        return alreadyPurchaseGiftAmountStr;
    }

    public int getAlreadyRecommendedMemberNum() {
        return alreadyRecommendedMemberNum;
    }

    public String getCusumFlagTeamConsume() {
        return cusumFlagTeamConsume;
    }

    public int getCusumPurchaseGiftAmount() {
        return cusumPurchaseGiftAmount;
    }

    public String getCusumPurchaseGiftAmountStr() {
        return cusumPurchaseGiftAmountStr;
    }

    public String getCusumPurchaseImg() {
        return cusumPurchaseImg;
    }

    public String getCusumPurchaseUpExplain() {
        return cusumPurchaseUpExplain;
    }

    public int getIdentityTypeId() {
        return identityTypeId;
    }

    public String getRecommendMemberImg() {
        return recommendMemberImg;
    }

    public int getRecommendedIdentityTypeId() {
        return recommendedIdentityTypeId;
    }

    public String getRecommendedIdentityTypeName() {
        return recommendedIdentityTypeName;
    }

    public int getRecommendedMemberNum() {
        return recommendedMemberNum;
    }

    public int getRecommendedMemberType() {
        return recommendedMemberType;
    }

    public String getRecommendedMemberUpExplain() {
        return recommendedMemberUpExplain;
    }

    public List<RecommendedMembersBean> getRecommendedMembers() {
        return recommendedMembers;
    }

    public int getRecommendedUserGradeId() {
        return recommendedUserGradeId;
    }

    public String getRecommendedUserGradeName() {
        return recommendedUserGradeName;
    }

    public int getSinglePurchaseGiftAmount() {
        return singlePurchaseGiftAmount;
    }

    public String getSinglePurchaseGiftAmountStr() {
        return singlePurchaseGiftAmountStr;
    }

    public String getSinglePurchaseImg() {
        return singlePurchaseImg;
    }

    public String getSinglePurchaseUpExplain() {
        return singlePurchaseUpExplain;
    }

    public void setAlreadyPurchaseGiftAmount(int alreadyPurchaseGiftAmount) {
        this.alreadyPurchaseGiftAmount = alreadyPurchaseGiftAmount;
    }

    public void setAlreadyPurchaseGiftAmountStr(String alreadyPurchaseGiftAmountStr) {
        this.alreadyPurchaseGiftAmountStr = alreadyPurchaseGiftAmountStr;
    }

    public void setAlreadyRecommendedMemberNum(int alreadyRecommendedMemberNum) {
        this.alreadyRecommendedMemberNum = alreadyRecommendedMemberNum;
    }

    public void setCusumFlagTeamConsume(String cusumFlagTeamConsume) {
        this.cusumFlagTeamConsume = cusumFlagTeamConsume;
    }

    public void setCusumPurchaseGiftAmount(int cusumPurchaseGiftAmount) {
        this.cusumPurchaseGiftAmount = cusumPurchaseGiftAmount;
    }

    public void setCusumPurchaseGiftAmountStr(String cusumPurchaseGiftAmountStr) {
        this.cusumPurchaseGiftAmountStr = cusumPurchaseGiftAmountStr;
    }

    public void setCusumPurchaseImg(String cusumPurchaseImg) {
        this.cusumPurchaseImg = cusumPurchaseImg;
    }

    public void setCusumPurchaseUpExplain(String cusumPurchaseUpExplain) {
        this.cusumPurchaseUpExplain = cusumPurchaseUpExplain;
    }

    public void setIdentityTypeId(int identityTypeId) {
        this.identityTypeId = identityTypeId;
    }

    public void setRecommendMemberImg(String recommendMemberImg) {
        this.recommendMemberImg = recommendMemberImg;
    }

    public void setRecommendedIdentityTypeId(int recommendedIdentityTypeId) {
        this.recommendedIdentityTypeId = recommendedIdentityTypeId;
    }

    public void setRecommendedIdentityTypeName(String recommendedIdentityTypeName) {
        this.recommendedIdentityTypeName = recommendedIdentityTypeName;
    }

    public void setRecommendedMemberNum(int recommendedMemberNum) {
        this.recommendedMemberNum = recommendedMemberNum;
    }

    public void setRecommendedMemberType(int recommendedMemberType) {
        this.recommendedMemberType = recommendedMemberType;
    }

    public void setRecommendedMemberUpExplain(String recommendedMemberUpExplain) {
        this.recommendedMemberUpExplain = recommendedMemberUpExplain;
    }

    public void setRecommendedMembers(List<RecommendedMembersBean> recommendedMembers) {
        this.recommendedMembers = recommendedMembers;
    }

    public void setRecommendedUserGradeId(int recommendedUserGradeId) {
        this.recommendedUserGradeId = recommendedUserGradeId;
    }

    public void setRecommendedUserGradeName(String recommendedUserGradeName) {
        this.recommendedUserGradeName = recommendedUserGradeName;
    }

    public void setSinglePurchaseGiftAmount(int singlePurchaseGiftAmount) {
        this.singlePurchaseGiftAmount = singlePurchaseGiftAmount;
    }

    public void setSinglePurchaseGiftAmountStr(String singlePurchaseGiftAmountStr) {
        this.singlePurchaseGiftAmountStr = singlePurchaseGiftAmountStr;
    }

    public void setSinglePurchaseImg(String singlePurchaseImg) {
        this.singlePurchaseImg = singlePurchaseImg;
    }

    public void setSinglePurchaseUpExplain(String singlePurchaseUpExplain) {
        this.singlePurchaseUpExplain = singlePurchaseUpExplain;
    }

    /**
     * One recommended member: account and real names, nickname, avatar, phone, level id and name,
     * and creation time.
     */
    public static class RecommendedMembersBean {

        private String createTime;
        private String headImg;
        private String levelName;
        private String name;
        private String nickname;
        private String phone;
        /**
         * Numeric level id; levelName holds its display text and is set separately.
         */
        private int userLevelId;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getLevelName() {
            return levelName;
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

        public int getUserLevelId() {
            return userLevelId;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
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

        public void setUserLevelId(int userLevelId) {
            this.userLevelId = userLevelId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
