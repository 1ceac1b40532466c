/*
 * A page of messages: paging counters plus the Msg records on that page.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表 Bean
 */
public class MsgBean {

    public int current;
    public int pages;
    public int size;
    public int total;
    public List<Msg> records;

    /**
     * Serializable on its own, unlike the page wrapper MsgBean, so a single message can be passed
     * where Serializable is required.
     */
    public static class Msg implements Serializable {

        public int classType;
        public String icon;
        public String isRead;
        public int messageRecordId;
        public String parentName;
        public Object parentNo;
        public String sendTime;
        public String sendTimeStr;
        public String text;
        public String title;
        public String tplCode;
        public int mType;  //  跳转页面类型
    }
}
