/*
 * Pairs a display name with a selected flag, both public and unset by default.
 */
package com.galbevex.swy.mvp.bean;

public class PartnerNameBean {

    public boolean isSelected;
    public String name;
}
