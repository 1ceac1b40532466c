/*
 * Pairs a payment type string with whether it is currently checked.
 */
package com.galbevex.swy.entity;

public class PayType {

    public String type;
    public boolean checked;

    public PayType(String type, boolean checked) {
        this.type = type;
        this.checked = checked;
    }
}
