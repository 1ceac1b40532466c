/*
 * Holds two ProfitBean summaries, each with two double amounts and an int profit type.
 */
package com.galbevex.swy.mvp.bean;

public class InComeBean {
    public ProfitBean manage;
    public ProfitBean invite;


    public static class ProfitBean {
        public double inAccount;
        public double inTheWay;
        public int profitType;
    }
}
