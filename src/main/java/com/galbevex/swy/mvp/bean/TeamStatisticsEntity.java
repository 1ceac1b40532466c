/*
 * Holds two counts as text with plain getters and setters; both stay null until set, and nothing
 * here parses or checks them as numbers.
 */
package com.galbevex.swy.mvp.bean;

public class TeamStatisticsEntity {
    private String teamTotalNum;
    private String todayAddNum;

    public String getTeamTotalNum() {
        return teamTotalNum;
    }

    public String getTodayAddNum() {
        return todayAddNum;
    }

    public void setTeamTotalNum(String teamTotalNum) {
        this.teamTotalNum = teamTotalNum;
    }

    public void setTodayAddNum(String todayAddNum) {
        this.todayAddNum = todayAddNum;
    }

}
