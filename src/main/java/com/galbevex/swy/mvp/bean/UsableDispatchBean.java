/*
 * Public flag defaulting to false and price text defaulting to null.
 */
package com.galbevex.swy.mvp.bean;

public class UsableDispatchBean {

    public boolean isSupportDispatch;
    public String freightPrice;

}
