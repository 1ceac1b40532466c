/*
 * Carries two subordinate counts and a page of subordinate records. getPage returns the nested
 * PageBean, and its getRecords returns the list. Each record holds identity, level and
 * identity-type labels with icons, two replenish amounts as doubles, and a creation time. userName
 * is the only value with a setter, so code can replace a record's user name after loading, while
 * everything else stays as loaded.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class SubordinateInfoBean {
    private int subordinateNum;
    private int inviteSubordinateNum;
    private PageBean page;

    public int getSubordinateNum() {
        return subordinateNum;
    }

    public int getInviteSubordinateNum() {
        return inviteSubordinateNum;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * Inside this file the name PageBean means this nested class, which shadows any other PageBean
     * in the package and holds only records.
     */
    public static class PageBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private int userId;
            private String userName;
            private String name;
            private String phone;
            private String headImg;
            private String levelName;
            private String levelIcon;
            private String identityTypeName;
            private String identityTypeIcon;
            /**
             * Doubles, so sums can show binary rounding; for example, 0.1 + 0.2 gives
             * 0.30000000000000004, so format before display.
             */
            private double replenishAmount;
            private double monthReplenishAmount;
            private String createTime;

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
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

            public String getLevelName() {
                return levelName;
            }

            public String getLevelIcon() {
                return levelIcon;
            }

            public String getIdentityTypeName() {
                return identityTypeName;
            }

            public String getIdentityTypeIcon() {
                return identityTypeIcon;
            }

            public double getReplenishAmount() {
                return replenishAmount;
            }

            public double getMonthReplenishAmount() {
                return monthReplenishAmount;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
