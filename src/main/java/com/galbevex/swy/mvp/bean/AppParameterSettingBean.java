/*
 * Read-only parameter entry: a code, a string value and an image URL, all strings.
 */
package com.galbevex.swy.mvp.bean;

public class AppParameterSettingBean {
    private String paramCode;
    private String value;
    private String imageUrl;

    public String getParamCode() {
        return paramCode;
    }

    public String getValue() {
        return value;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
