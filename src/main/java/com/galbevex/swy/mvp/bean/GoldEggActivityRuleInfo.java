/*
 * Describes a gold egg activity: its id, type code, description text and prize list. Each prize
 * gives a goods name, a level label and a count.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class GoldEggActivityRuleInfo {

    /**
     * goldEggActivityId : 1052
     * goldEggActivityType : 1
     * activityDesc : 这里是金蛋活动说明或背景
     * giftItemVos : [{"rewardGoodsName":"金蛋商品奖品A","rewardLevel":"奖品1","rewardNum":1},{"rewardGoodsName":"金蛋商品奖品A","rewardLevel":"奖品2","rewardNum":1},{"rewardGoodsName":"金蛋商品奖品A","rewardLevel":"奖品3","rewardNum":1}]
     */
    private int goldEggActivityId;
    /**
     * These fields are private with getters only, so nothing in this class changes them once set.
     * A missing prize list stays null, and getGiftItemVos returns the stored list itself.
     */
    private int goldEggActivityType;
    private String activityDesc;
    private List<GiftItemVosBean> giftItemVos;

    public String getActivityDesc() {
        return activityDesc;
    }

    public List<GiftItemVosBean> getGiftItemVos() {
        return giftItemVos;
    }

    public int getGoldEggActivityId() {
        return goldEggActivityId;
    }

    public int getGoldEggActivityType() {
        return goldEggActivityType;
    }

    public static class GiftItemVosBean {
        /**
         * rewardGoodsName : 金蛋商品奖品A
         * rewardLevel : 奖品1
         * rewardNum : 1
         */

        private String rewardGoodsName;
        private String rewardLevel;
        /**
         * The count is an int and reads 0 when unset; rewardLevel beside it is text, not a number.
         */
        private int rewardNum;

        public String getRewardGoodsName() {
            return rewardGoodsName;
        }

        public String getRewardLevel() {
            return rewardLevel;
        }

        public int getRewardNum() {
            return rewardNum;
        }
    }
}
