/*
 * Holds an order summary for the workbench: a double total, a list of item strings and a timeout
 * value typed Object, each with a plain getter and setter.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class WorkerbenchOrderBean {

    private double orderAmountTotal;
    private List<String> orderItemsList;
    /**
     * Typed Object, so any value can be stored; check its runtime type before casting.
     */
    private Object orderTimeOut;

    public double getOrderAmountTotal() {
        return orderAmountTotal;
    }

    /**
     * Returns the list reference itself, or null if none was set.
     */
    public List<String> getOrderItemsList() {
        return orderItemsList;
    }

    public void setOrderAmountTotal(double orderAmountTotal) {
        this.orderAmountTotal = orderAmountTotal;
    }

    public void setOrderItemsList(List<String> orderItemsList) {
        this.orderItemsList = orderItemsList;
    }

    public Object getOrderTimeOut() {
        return orderTimeOut;
    }

    public void setOrderTimeOut(Object orderTimeOut) {
        this.orderTimeOut = orderTimeOut;
    }


}
