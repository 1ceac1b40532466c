/*
 * Holds a summary of finished group-buying groups: a list of FinishedGroupVosBean entries, a
 * finished-order count and a num count. Every member goes through plain getters and setters with
 * no checks. Each entry carries a group id, a name, a remainNum count, start and end times as
 * longs, and a list of head image strings.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class PTGroupMarqueeBean {
    private List<FinishedGroupVosBean> finishedGroupVos;
    private int finishedOrderNum;
    private int num;

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits show up in this bean;
     * null until set.
     */
    public List<FinishedGroupVosBean> getFinishedGroupVos() {
        return finishedGroupVos;
    }

    public void setFinishedGroupVos(List<FinishedGroupVosBean> finishedGroupVos) {
        this.finishedGroupVos = finishedGroupVos;
    }

    public int getFinishedOrderNum() {
        return finishedOrderNum;
    }

    public void setFinishedOrderNum(int finishedOrderNum) {
        this.finishedOrderNum = finishedOrderNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public static class FinishedGroupVosBean {
        /**
         * endTime :
         * groupBookingId : 0
         * groupHeadImgs : []
         * groupName :
         * remainNum : 0
         * startTime :
         */

        private long endTime;
        private int groupBookingId;
        private String groupName;
        private int remainNum;
        private long startTime;
        /**
         * Held as given: null when never set, and empty only if an empty list was passed in.
         */
        private List<String> groupHeadImgs;

        /**
         * Times are plain longs, and nothing here converts units or formats them; that is left to
         * the reader of the value.
         */
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getGroupBookingId() {
            return groupBookingId;
        }

        public void setGroupBookingId(int groupBookingId) {
            this.groupBookingId = groupBookingId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public List<String> getGroupHeadImgs() {
            return groupHeadImgs;
        }

        public void setGroupHeadImgs(List<String> groupHeadImgs) {
            this.groupHeadImgs = groupHeadImgs;
        }
    }
}
