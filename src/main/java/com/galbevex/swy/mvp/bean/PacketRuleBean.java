package com.galbevex.swy.mvp.bean;

public class PacketRuleBean {


    /**
     * computingPowerValue : 120
     * taskConditionUnit : 1
     * taskConditionValue : 1
     * taskTypeName : 升级V1成功用户
     */

    public int computingPowerValue;
    /**
     * Read together with taskConditionValue; see the note on that field.
     */
    public int taskConditionUnit;
    public int taskConditionValue; //值得单位等于 1则不显示单位 例如升级v1条件 值为1 例如一次两次 如果为2 显示 提交订单100KB
    public String taskTypeName;

}
