/*
 * Holds one integral type's name, rule text and balance, with both profit fields typed Object.
 */
package com.galbevex.swy.mvp.bean;

public class YoudoBean {

    public String integralTypeId;
    public String integralName;
    public Object cumulativeProfit;
    public Object outstandingProfit;
    public String integralRule;
    public double integral;


}
