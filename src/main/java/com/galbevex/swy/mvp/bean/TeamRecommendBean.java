/*
 * Wraps a list of per-user achievement records for a bill cycle: the cycle start and end as
 * strings, user identity fields, cumulative and team achievement, a ratio, total income and a team
 * count. Unlike TeamEquityOrderBean, the money-like values here are doubles, so arithmetic needs
 * no parsing but may carry binary rounding.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class TeamRecommendBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int billAchievementId;
        /**
         * The cycle bounds are Strings, so comparing them as text gives the right order only if
         * their format sorts lexically.
         */
        private String billCycleStart;
        private String billCycleEnd;
        private String userName;
        private String name;
        private String phone;
        private String headImg;
        private String identityTypeName;
        private String identityTypeIcon;
        private double cumulativeAchievement;
        private double teamAchievement;
        /**
         * Stored as given; nothing here relates it to the achievement or income values, so a
         * caller must not assume it was computed from them.
         */
        private double ratio;
        private double totalIncomeAmount;
        private int teamCount;

        public int getBillAchievementId() {
            return billAchievementId;
        }

        public String getBillCycleStart() {
            return billCycleStart;
        }

        public String getBillCycleEnd() {
            return billCycleEnd;
        }

        public String getUserName() {
            return userName;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIdentityTypeName() {
            return identityTypeName;
        }

        public String getIdentityTypeIcon() {
            return identityTypeIcon;
        }

        public double getCumulativeAchievement() {
            return cumulativeAchievement;
        }

        public double getTeamAchievement() {
            return teamAchievement;
        }

        public double getRatio() {
            return ratio;
        }

        public double getTotalIncomeAmount() {
            return totalIncomeAmount;
        }

        public int getTeamCount() {
            return teamCount;
        }
    }
}
