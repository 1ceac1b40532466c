/*
 * Holds the current user's name, remaining smash count, a second remaining-egg count and the list
 * of short win records, exposed through getters only.
 */
package com.galbevex.swy.mvp.bean;

import android.os.Build;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class GoldEggActivityUserInfo {
    /**
     * remainSmashGoldEggNum : 4
     * remainGoldEggNum : 4   已失效
     * goldEggWinerRecordShortVos : [{"rewardInfo":"你拿到了：奖品1（金蛋商品奖品A）","rewardTime":"2018-08-20 16:35:36"}]
     */

    private String userName;
    private int remainSmashGoldEggNum;
    private int remainGoldEggNum;
    private List<GoldEggWinerRecordShortVosBean> goldEggWinerRecordShortVos;

    /**
     * On API 24 and up, returns a new list with null entries dropped, so changes to it do not
     * reach the stored list, and a null list is returned as null. Below API 24, where
     * java.util.stream is unavailable, the stored list itself comes back and may still hold nulls,
     * so callers must check each entry.
     */
    public List<GoldEggWinerRecordShortVosBean> getGoldEggWinerRecordShortVos() {
        if (Build.VERSION.SDK_INT >= 24) {
            return goldEggWinerRecordShortVos != null ? goldEggWinerRecordShortVos.stream().filter(bean -> Objects.nonNull(bean)).collect(Collectors.toList()) : goldEggWinerRecordShortVos;
        } else {
            return goldEggWinerRecordShortVos;
        }
    }

    public int getRemainGoldEggNum() {
        return remainGoldEggNum;
    }

    public int getRemainSmashGoldEggNum() {
        return remainSmashGoldEggNum;
    }

    public String getUserName() {
        return userName;
    }

    public static class GoldEggWinerRecordShortVosBean {
        /**
         * rewardInfo : 你拿到了：奖品1（金蛋商品奖品A）  奖品任性   返回不支持自定义
         * rewardTime : 2018-08-20 16:35:36
         */

        private String rewardInfo;
        private String rewardTime;

        public String getRewardInfo() {
            return rewardInfo;
        }

        public String getRewardTime() {
            return rewardTime;
        }
    }
}
