/*
 * A BaseListBean1 of person records, each with public ids, names, avatar, counts and an int follow
 * flag the caller interprets.
 */
package com.galbevex.swy.mvp.bean;

public class PersonBean extends BaseListBean1<PersonBean.RecordsBean> {

    public static class RecordsBean {
        public int userId;
        public String userName;
        public String nickName;
        public String headImg;
        public int articleCount;
        public int followerCount;
        public int isFollower;
    }
}
