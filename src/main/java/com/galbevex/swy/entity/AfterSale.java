/*
 * Plain holder for one after-sale record. Every field is public and set once through the
 * constructor. The numeric state and type sit beside display-ready strings for time, amount and
 * order number.
 */
package com.galbevex.swy.entity;

/**
 * 单条售后记录数据实体类
 */

public class AfterSale {
    public int state;
    public int type;
    //信息描述，简单描述
    public String info;
    //时间显示
    public String time;
    //金额显示
    public String money;
    public String reason;
    //订单号
    public String ordernum;

    public AfterSale(int state, int type, String info, String time, String money, String reason, String ordernum) {
        this.state = state;
        this.type = type;
        this.info = info;
        this.time = time;
        this.money = money;
        this.reason = reason;
        this.ordernum = ordernum;
    }

    /**
     * Prints type and the text fields in quotes but leaves out state.
     */
    @Override
    public String toString() {
        return "AfterSale{" +
            "type='" + type + '\'' +
            ", info='" + info + '\'' +
            ", time='" + time + '\'' +
            ", money='" + money + '\'' +
            ", reason='" + reason + '\'' +
            ", ordernum='" + ordernum + '\'' +
            '}';
    }
}
