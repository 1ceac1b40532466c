/*
 * Allowance account summary: name, rules text, and balance, cumulative, locked, unvalid and used
 * amounts as doubles.
 */
package com.galbevex.swy.mvp.bean;

public class AllowanceBean {

    public String allowanceName;
    public double balanceAmount;
    public double cumulativeAmount;
    public double lockedAmount;
    public String rules;
    public double unValidAmount;
    public double usedAmount;
}
