/*
 * One message group with its id, text and a list of message types, each carrying counts, read
 * state and template code.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class MsgTypeBean {

    public int groupId;
    public String groupText;
    public List<GroupListBean> groupList;

    public static class GroupListBean {

        public int classType;
        public String isRead;
        public int msgCount;
        public String msgTypeName;
        public int oId;
        public String text;
        public String title;
        public String tplCode;
    }
}
