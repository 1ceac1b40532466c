/*
 * Holds one materials category as an int id and a display name, both read-only here.
 */
package com.galbevex.swy.mvp.bean;

public class PartnerMaterialCategoryBean {
    private int materialsCategoryId;
    private String materialsCategoryName;

    public int getMaterialsCategoryId() {
        return materialsCategoryId;
    }

    public String getMaterialsCategoryName() {
        return materialsCategoryName;
    }
}
