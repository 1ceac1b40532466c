/*
 * Holds five per-state order counts as public ints, each 0 until assigned.
 */
package com.galbevex.swy.mvp.bean;

public class OrderNumMsg {
    public int orderState1;   //待付款
    public int orderState2;   //待发货
    public int orderState3;   //待收货
    public int orderState4;   //已完成
    public int orderState5;   //售后

    /**
     * Renders all five counts in declaration order, e.g. OrderNumMsg{orderState1=2, orderState2=0,
     * ...}.
     */
    @Override
    public String toString() {
        return "OrderNumMsg{" +
                "orderState1=" + orderState1 +
                ", orderState2=" + orderState2 +
                ", orderState3=" + orderState3 +
                ", orderState4=" + orderState4 +
                ", orderState5=" + orderState5 +
                '}';
    }
}
