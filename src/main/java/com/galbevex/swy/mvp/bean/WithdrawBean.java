package com.galbevex.swy.mvp.bean;

import java.util.List;

public class WithdrawBean {

    public String withdrawExamine;
    public String surplusDayQuota;
    public String dayQuota;
    public int dayFrequency;
    public int surplusFrequency;
    public String monthQuota;
    public String onceQuotaMax;
    public String onceQuotaMin;

    public String balance; //账户余额
    public String commission; //可提现佣金

    public int accountType;      //银行卡 账户类型0 储蓄卡  1 信用卡

    /**
     * The tx-prefixed fields are private and have no accessors in this class.
     */
    private Integer txDayFrequency;//  （Integer 日使用次数）
    private double txDayQuota;//	（Double 日额度）
    private double txMonthQuota;// （Double月额度）
    private double txOnceQuotaMax;//  （Double 最大额度）
    private double txOnceQuotaMin;//  （Double 最小额度）
    private double txCommission;     //（提现之后剩余佣金）

    /**
     * Codes are 1 for Alipay and 2 for bank card, unlike WithdrawSuccessBean.withdrawType, where 0
     * is Alipay and 1 is bank card.
     */
    public List<Integer> withdrawMode;   //提现方式集合  1：支付宝  2：银行卡
}
