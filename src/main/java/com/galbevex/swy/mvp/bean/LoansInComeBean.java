/*
 * Adds only a public getter for the page field inherited from the parent reply type.
 */
package com.galbevex.swy.mvp.bean;

/**
 * The income and expense page of a loan account; the same reply as TradeRecordPageBean.
 */
public class LoansInComeBean extends TradeRecordPageBean {

    public PageBean getPage() {
        return page;
    }
}
