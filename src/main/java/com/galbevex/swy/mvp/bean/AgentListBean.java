/*
 * One page of agents as a list of RecordsBean entries, exposed only through getters.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class AgentListBean {
    /**
     * Null, not empty, when never filled, so callers should check before iterating.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One agent in the list: user id, name, avatar, level name, phone and a double amount.
     */
    public static class RecordsBean {
        private int userId;
        private String userName;
        private String headImg;
        private String levelName;
        private String phone;
        private double amount;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getPhone() {
            return phone;
        }

        public double getAmount() {
            return amount;
        }
    }
}
