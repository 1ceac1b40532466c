/*
 * One egg activity type with its id, type code, name and remaining count.
 */
package com.galbevex.swy.mvp.bean;

public class GoldEggTypeBean {
    /**
     * activityId : 859
     * activityType : 2
     * activityTypeName : 绿豆蛋
     * remainNum : 2
     */

    private int activityId;
    private int activityType;
    private String activityTypeName;
    private int remainNum;

    public GoldEggTypeBean() {
    }

    /**
     * Sets only id and name, so activityType and remainNum stay 0 and getRemainNum reports none
     * left for such objects.
     */
    public GoldEggTypeBean(int activityId, String activityTypeName) {
        this.activityId = activityId;
        this.activityTypeName = activityTypeName;
    }

    public int getActivityId() {
        return activityId;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public int getRemainNum() {
        return remainNum;
    }

    /**
     * Public with no accessor, unlike the private fields above, and false until assigned.
     */
    public boolean check;
}
