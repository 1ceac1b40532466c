/*
 * Carries counts of invited users together with one page of invited user records. The three
 * counters sit at the top level, while the records are nested two levels deep:
 * getAppInvitedUserVOPage returns the page wrapper, and its getRecords gives the list of
 * RecordBean. Reading a record therefore needs both the wrapper and its list to be non-null, since
 * nothing here supplies defaults.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class InvitedUserBean {
    private int totalALlUserIdsNum;
    private int directorUserIdsNum;
    private int indirectUserIdsNum;
    private AppInvitedUserVOPageBean appInvitedUserVOPage;

    public int getTotalALlUserIdsNum() {
        return totalALlUserIdsNum;
    }

    public int getDirectorUserIdsNum() {
        return directorUserIdsNum;
    }

    public int getIndirectUserIdsNum() {
        return indirectUserIdsNum;
    }

    public AppInvitedUserVOPageBean getAppInvitedUserVOPage() {
        return appInvitedUserVOPage;
    }

    public static class AppInvitedUserVOPageBean {
        private List<RecordBean> records;

        public List<RecordBean> getRecords() {
            return records;
        }

        public static class RecordBean {
            private int userId;
            private String userName;
            private String name;
            private String headUrl;
            private String phone;
            private String createTime;
            /**
             * An Integer rather than an int, so it stays null when never filled; unboxing it into
             * an int then throws NullPointerException.
             */
            private Integer directorInviteNum;

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getName() {
                return name;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getPhone() {
                return phone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Integer getDirectorInviteNum() {
                return directorInviteNum;
            }
        }
    }
}
