/*
 * One ranking row: position, three name fields, avatar and achievement, all strings exposed only
 * through getters.
 */
package com.galbevex.swy.mvp.bean;

public class PersonalEquityRankEntity {
    private String ranking;
    private String userName;
    private String nickname;
    private String name;
    private String headImg;
    private String achievement;

    /**
     * ranking is a String, so sorting it as text puts "10" before "2"; parse it first for numeric
     * order.
     */
    public String getRanking() {
        return ranking;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getAchievement() {
        return achievement;
    }
}
