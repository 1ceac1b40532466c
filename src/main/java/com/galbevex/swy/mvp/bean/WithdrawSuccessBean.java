/*
 * Holds the result details of one withdrawal as public fields, with amounts and times kept as text
 * and withdrawType as an int code.
 */
package com.galbevex.swy.mvp.bean;

public class WithdrawSuccessBean {

    public String withdrawPrice;
    public int withdrawType; //0支付宝  1银行卡  2ETC提现
    public String serviceFee;
    public String applyPrice;
    public String bankName;
    public String tailCode;
    public String applyTime;
    public String withdrawNo;
}
