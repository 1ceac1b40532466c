/*
 * Agent level entry carrying a fee and a supervisor that can be shown in a wheel picker.
 */
package com.galbevex.swy.mvp.bean;

import com.galbevex.swy.wheel.wheelview.PickerViewData;

public class AgentUpgradeAgentListBean implements PickerViewData {
    private int levelId;
    private String levelName;
    private double joinMoney;
    private int supervisorUserId;
    private String supervisorUserName;

    public int getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getJoinMoney() {
        return joinMoney;
    }

    public int getSupervisorUserId() {
        return supervisorUserId;
    }

    public String getSupervisorUserName() {
        return supervisorUserName;
    }

    /**
     * The picker shows levelName; a null name gives null text in the picker.
     */
    @Override
    public String getPickerViewText() {
        return levelName;
    }
}
