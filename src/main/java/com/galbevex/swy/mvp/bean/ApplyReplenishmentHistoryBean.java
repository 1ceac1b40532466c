/*
 * One page of replenishment history as a list of RecordsBean entries, exposed only through
 * getters.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class ApplyReplenishmentHistoryBean {
    /**
     * Null when never filled, so callers should check before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One history entry: order id, status, the applicant and director names and identity types,
     * and two amounts.
     */
    public static class RecordsBean {
        /**
         * A string id, unlike the int user ids in the same record.
         */
        private String orderId;
        private int state;
        private String userName;
        private String userHead;
        private String identityTypeName;
        /**
         * Named parentUserId here, while the detail bean holds directorUserId for the director.
         */
        private int parentUserId;
        private String directorUserName;
        private String directorIdentityTypeName;
        /**
         * replenishAmount and actualAmount are two separate doubles; nothing here relates them.
         */
        private double replenishAmount;
        private double actualAmount;
        private String createTime;

        public String getOrderId() {
            return orderId;
        }

        public int getState() {
            return state;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHead() {
            return userHead;
        }

        public String getIdentityTypeName() {
            return identityTypeName;
        }

        public int getParentUserId() {
            return parentUserId;
        }

        public String getDirectorUserName() {
            return directorUserName;
        }

        public String getDirectorIdentityTypeName() {
            return directorIdentityTypeName;
        }

        public double getReplenishAmount() {
            return replenishAmount;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
