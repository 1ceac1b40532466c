/*
 * Agent level entry with id, name and fee that can be shown in a wheel picker.
 */
package com.galbevex.swy.mvp.bean;

import com.galbevex.swy.wheel.wheelview.PickerViewData;

public class AuthAgentLevelBean implements PickerViewData {
    private int levelId;
    private String levelName;
    private double joinMoney;

    public int getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public double getJoinMoney() {
        return joinMoney;
    }

    /**
     * Shows levelName in the picker; null if the name was never filled.
     */
    @Override
    public String getPickerViewText() {
        return levelName;
    }
}
