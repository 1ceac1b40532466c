/*
 * Holds the workbench header data for one user (name, identity and consumption totals) in private
 * fields reached through getter and setter pairs, with no checks or derived values.
 */
package com.galbevex.swy.mvp.bean;

public class WorkbenchHomeBean {

    private String name;//" : "姓名",
    private String identityTypeName;//" : "创始合伙人",
    /**
     * Both amounts are doubles, so format them before display. monthReplenishAmount is not checked
     * against replenishAmount here.
     */
    private double monthReplenishAmount;//": "本月消耗补给",
    private double replenishAmount;//": "累计消耗补给",
    private int userId;//" : "用户标识",
    private int identityId;//" : "身份标识",
    /**
     * identityTypeId and identityTypeName are stored separately, and each setter updates only its
     * own field, so callers must keep the code and its name matched.
     */
    private int identityTypeId; // ": "身份类型:0：普通用户，1：创始合伙人，2：消费合伙人，3：医康康合伙人，4：创富合伙人"

    public int getIdentityId() {
        return identityId;
    }

    public int getIdentityTypeId() {
        return identityTypeId;
    }

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public double getMonthReplenishAmount() {
        return monthReplenishAmount;
    }

    public String getName() {
        return name;
    }

    public double getReplenishAmount() {
        return replenishAmount;
    }

    public int getUserId() {
        return userId;
    }

    public void setIdentityId(int identityId) {
        this.identityId = identityId;
    }

    public void setIdentityTypeId(int identityTypeId) {
        this.identityTypeId = identityTypeId;
    }

    public void setIdentityTypeName(String identityTypeName) {
        this.identityTypeName = identityTypeName;
    }

    public void setMonthReplenishAmount(double monthReplenishAmount) {
        this.monthReplenishAmount = monthReplenishAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReplenishAmount(double replenishAmount) {
        this.replenishAmount = replenishAmount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
