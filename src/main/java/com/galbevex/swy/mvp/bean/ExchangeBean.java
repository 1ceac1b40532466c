/*
 * Three display strings for one exchange entry: date, price text and title.
 */
package com.galbevex.swy.mvp.bean;

public class ExchangeBean {

    /**
     * dateStr : 2019-10-22
     * price : 12元
     */
    public String dateStr;
    public String price;
    public String title;
}
