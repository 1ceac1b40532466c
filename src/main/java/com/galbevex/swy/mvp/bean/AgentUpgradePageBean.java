/*
 * One page of agent upgrade records as a list of RecordsBean entries, exposed through getters
 * only.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class AgentUpgradePageBean {
    /**
     * Null when never filled, so callers should check before use.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One upgrade record: ids, int type and state codes, display text, and three time values.
     */
    public static class RecordsBean {
        private int recordId;
        /**
         * type and state are plain ints whose codes are not defined in this class.
         */
        private int type;
        private int state;
        private String name;
        private String headImg;
        private String description;
        private String remarks;
        /**
         * The three time fields stay strings; no parsing or ordering is done here.
         */
        private String createTime;
        private String updateTime;
        private String examineTime;

        public int getRecordId() {
            return recordId;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getDescription() {
            return description;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getExamineTime() {
            return examineTime;
        }
    }
}
