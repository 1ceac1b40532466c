/*
 * Holds three workbench counters in private int fields with plain getters and setters. Each
 * defaults to 0 until set and none is range-checked, so a negative value is stored as given.
 */
package com.galbevex.swy.mvp.bean;

public class WorkbenchOrderNumBean {
    private int applyReplenishOrderNum;//	代申请补单数 Integer
    private int orderNum;//代下单数	Integer
    private int reviewNum;//待复核数	Integer

    public int getApplyReplenishOrderNum() {
        return applyReplenishOrderNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setApplyReplenishOrderNum(int applyReplenishOrderNum) {
        this.applyReplenishOrderNum = applyReplenishOrderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }
}
