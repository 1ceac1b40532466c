/*
 * Read-only holder of an identity type name and an equity count; the class itself never assigns
 * either field.
 */
package com.galbevex.swy.mvp.bean;

public class UpgradeMessageEntity {
    private String identityTypeName;
    private int equityNum;

    public String getIdentityTypeName() {
        return identityTypeName;
    }

    public int getEquityNum() {
        return equityNum;
    }
}
