/*
 * Wraps a list of poster records, each giving a platform icon and name, a url, content and a
 * creation time, all read-only strings.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class PosterBean {
    private List<RecordsBean> records;

    /**
     * Returns the stored list itself: it is null if never filled, and changes made to it alter
     * this bean.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String platformIcon;
        private String platformName;
        private String url;
        private String content;
        private String createTime;

        public String getPlatformIcon() {
            return platformIcon;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
