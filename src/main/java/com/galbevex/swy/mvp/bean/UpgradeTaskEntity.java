/*
 * Holds the state of one upgrade task as a mutable record: identity ids, a recommended-member
 * target with a list of recommended members, and single and cumulative purchase requirements with
 * their explanation and image texts. Each gift amount is kept twice, once as a double and once as
 * a String, through separate setters, and nothing here keeps the two in step. Every accessor
 * passes its field through unchanged, and fields hold 0 or null until set.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class UpgradeTaskEntity {
    /**
     * Held as text, like the other identity ids here, unlike the int identityTypeId in the
     * earnings beans, so comparing across them needs a conversion.
     */
    private String cusumFlagTeamConsume;
    private String identityTypeId;
    private String recommendedIdentityTypeId;
    private String recommendedIdentityTypeName;
    /**
     * An int, while alreadyRecommendedMemberNum is a String, so comparing progress with this
     * target means parsing that text first. A non-numeric value would make Integer.parseInt throw.
     */
    private int recommendedMemberNum;
    private String recommendedMemberType;
    private String recommendedMemberUpExplain;
    /**
     * Null until set. The setter stores the list reference as is, so later changes to that list
     * show through the getter.
     */
    private List<RecommendedMemberEntity> recommendedMembers;
    private String recommendedUserGradeId;
    private String singlePurchaseImg;
    private String singlePurchaseUpExplain;
    private String cusumPurchaseUpExplain;
    private String cusumPurchaseImg;

    /**
     * cusumPurchaseGiftAmount and cusumPurchaseGiftAmountStr have independent setters, and setting
     * one leaves the other as it was. For example, setting 100.0 leaves the String null.
     */
    private double cusumPurchaseGiftAmount;
    private String cusumPurchaseGiftAmountStr;
    private String alreadyRecommendedMemberNum;

    /**
     * alreadyPurchaseGiftAmount and its String twin likewise change only through their own
     * setters. Because the amount is a double, sums built from it can carry small binary rounding
     * differences.
     */
    private double alreadyPurchaseGiftAmount;
    private String alreadyPurchaseGiftAmountStr;
    private double singlePurchaseGiftAmount;

    /**
     * Reads a field declared further down; Java lets methods use fields declared later in the
     * class body.
     */
    public String getSinglePurchaseGiftAmountStr() {
        return singlePurchaseGiftAmountStr;
    }

    public void setSinglePurchaseGiftAmountStr(String singlePurchaseGiftAmountStr) {
        this.singlePurchaseGiftAmountStr = singlePurchaseGiftAmountStr;
    }

    public double getSinglePurchaseGiftAmount() {
        return singlePurchaseGiftAmount;
    }

    public void setSinglePurchaseGiftAmount(double singlePurchaseGiftAmount) {
        this.singlePurchaseGiftAmount = singlePurchaseGiftAmount;
    }

    /**
     * Pairs with singlePurchaseGiftAmount above and, like the other String twins, is never derived
     * from the double.
     */
    private String singlePurchaseGiftAmountStr;

    public String getCusumPurchaseUpExplain() {
        return cusumPurchaseUpExplain;
    }

    public void setCusumPurchaseUpExplain(String cusumPurchaseUpExplain) {
        this.cusumPurchaseUpExplain = cusumPurchaseUpExplain;
    }

    public String getCusumPurchaseImg() {
        return cusumPurchaseImg;
    }

    public void setCusumPurchaseImg(String cusumPurchaseImg) {
        this.cusumPurchaseImg = cusumPurchaseImg;
    }

    public String getSinglePurchaseImg() {
        return singlePurchaseImg;
    }

    public void setSinglePurchaseImg(String singlePurchaseImg) {
        this.singlePurchaseImg = singlePurchaseImg;
    }

    public String getSinglePurchaseUpExplain() {
        return singlePurchaseUpExplain;
    }

    public void setSinglePurchaseUpExplain(String singlePurchaseUpExplain) {
        this.singlePurchaseUpExplain = singlePurchaseUpExplain;
    }

    public String getCusumFlagTeamConsume() {
        return cusumFlagTeamConsume;
    }

    public String getIdentityTypeId() {
        return identityTypeId;
    }

    public String getRecommendedIdentityTypeId() {
        return recommendedIdentityTypeId;
    }

    public String getRecommendedIdentityTypeName() {
        return recommendedIdentityTypeName;
    }

    public int getRecommendedMemberNum() {
        return recommendedMemberNum;
    }

    public String getRecommendedMemberType() {
        return recommendedMemberType;
    }

    public String getRecommendedMemberUpExplain() {
        return recommendedMemberUpExplain;
    }

    public List<RecommendedMemberEntity> getRecommendedMembers() {
        return recommendedMembers;
    }

    public String getRecommendedUserGradeId() {
        return recommendedUserGradeId;
    }

    public void setCusumFlagTeamConsume(String cusumFlagTeamConsume) {
        this.cusumFlagTeamConsume = cusumFlagTeamConsume;
    }

    public void setIdentityTypeId(String identityTypeId) {
        this.identityTypeId = identityTypeId;
    }

    public void setRecommendedIdentityTypeId(String recommendedIdentityTypeId) {
        this.recommendedIdentityTypeId = recommendedIdentityTypeId;
    }

    public void setRecommendedIdentityTypeName(String recommendedIdentityTypeName) {
        this.recommendedIdentityTypeName = recommendedIdentityTypeName;
    }

    public void setRecommendedMemberNum(int recommendedMemberNum) {
        this.recommendedMemberNum = recommendedMemberNum;
    }

    public void setRecommendedMemberType(String recommendedMemberType) {
        this.recommendedMemberType = recommendedMemberType;
    }

    public void setRecommendedMemberUpExplain(String recommendedMemberUpExplain) {
        this.recommendedMemberUpExplain = recommendedMemberUpExplain;
    }

    public void setRecommendedMembers(List<RecommendedMemberEntity> recommendedMembers) {
        this.recommendedMembers = recommendedMembers;
    }

    public void setRecommendedUserGradeId(String recommendedUserGradeId) {
        this.recommendedUserGradeId = recommendedUserGradeId;
    }

    /**
     * Being static nested, a member can be built without an outer instance. Every field is text,
     * including createTime and flagComplete, and each starts as null.
     */
    public static class RecommendedMemberEntity {
        private String createTime;
        private String flagComplete;
        private String headImg;
        private String name;
        private String nickname;
        private String phone;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns the raw text, and nothing here maps it to a boolean, so callers must decide
         * which values count as complete.
         */
        public String getFlagComplete() {
            return flagComplete;
        }

        public String getHeadImg() {
            return headImg;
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

        public String getUserName() {
            return userName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFlagComplete(String flagComplete) {
            this.flagComplete = flagComplete;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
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

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public void setCusumPurchaseGiftAmount(double cusumPurchaseGiftAmount) {
        this.cusumPurchaseGiftAmount = cusumPurchaseGiftAmount;
    }

    public void setCusumPurchaseGiftAmountStr(String cusumPurchaseGiftAmountStr) {
        this.cusumPurchaseGiftAmountStr = cusumPurchaseGiftAmountStr;
    }

    public double getCusumPurchaseGiftAmount() {
        return cusumPurchaseGiftAmount;
    }

    public String getCusumPurchaseGiftAmountStr() {
        return cusumPurchaseGiftAmountStr;
    }

    /**
     * Stores the count as text, so any string, including an empty one, is accepted without a
     * check.
     */
    public void setAlreadyRecommendedMemberNum(String alreadyRecommendedMemberNum) {
        this.alreadyRecommendedMemberNum = alreadyRecommendedMemberNum;
    }

    public String getAlreadyRecommendedMemberNum() {
        return alreadyRecommendedMemberNum;
    }

    public void setAlreadyPurchaseGiftAmount(double alreadyPurchaseGiftAmount) {
        this.alreadyPurchaseGiftAmount = alreadyPurchaseGiftAmount;
    }

    public void setAlreadyPurchaseGiftAmountStr(String alreadyPurchaseGiftAmountStr) {
        this.alreadyPurchaseGiftAmountStr = alreadyPurchaseGiftAmountStr;
    }

    public double getAlreadyPurchaseGiftAmount() {
        return alreadyPurchaseGiftAmount;
    }

    public String getAlreadyPurchaseGiftAmountStr() {
        return alreadyPurchaseGiftAmountStr;
    }
}
