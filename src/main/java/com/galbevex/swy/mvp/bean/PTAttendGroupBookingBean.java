/*
 * Describes one group booking: its ids, name, state, total and remaining counts, start and end
 * times, and the list of users already in it. Only the joined user list can be replaced after
 * creation, through setJoinedUserVos. JoinedUserVosBean has a public constructor, so code can
 * build user entries itself and set them as that list.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class PTAttendGroupBookingBean {
    private int groupBookingId;
    private int marketingActivityId;
    private String groupName;
    private int state;
    private int num;
    private int remainNum;
    private long startTime;
    private long endTime;
    private List<JoinedUserVosBean> joinedUserVos;

    public int getGroupBookingId() {
        return groupBookingId;
    }

    public int getMarketingActivityId() {
        return marketingActivityId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getState() {
        return state;
    }

    public int getNum() {
        return num;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<JoinedUserVosBean> getJoinedUserVos() {
        return joinedUserVos;
    }

    /**
     * Stores the given list reference itself with no copy, so later changes to the passed list
     * show through getJoinedUserVos.
     */
    public void setJoinedUserVos(List<JoinedUserVosBean> joinedUserVos) {
        this.joinedUserVos = joinedUserVos;
    }

    public static class JoinedUserVosBean {
        private int userId;
        private String headImg;

        /**
         * Being the only constructor, it removes Java's default no-argument one, so any code
         * creating entries must give both values.
         */
        public JoinedUserVosBean(int userId, String headImg) {
            this.userId = userId;
            this.headImg = headImg;
        }

        public int getUserId() {
            return userId;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
