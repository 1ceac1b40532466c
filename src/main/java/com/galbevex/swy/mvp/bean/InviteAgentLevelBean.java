/*
 * Describes one agent level with an id, name, agent type and amount, all read-only here.
 */
package com.galbevex.swy.mvp.bean;

public class InviteAgentLevelBean {
    /**
     * Public and mutable, unlike the getter-only fields below, so code can write a payable amount
     * straight onto the bean.
     */
    public double payableAmount;

    private int levelId;
    private String levelName;
    private int agentType;
    private double amount;

    public int getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getAgentType() {
        return agentType;
    }

    public double getAmount() {
        return amount;
    }
}
