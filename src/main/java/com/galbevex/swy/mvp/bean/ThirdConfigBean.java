/*
 * Exposes three key strings for reading only. With private fields and no setters or constructor,
 * they stay null unless filled by reflection, for example by a deserializer.
 */
package com.galbevex.swy.mvp.bean;

public class ThirdConfigBean {

    private String baiduAndroidAppKeys;
    private String baiduIosAppKeys;
    private String baiduMiniProgramAppKeys;

    public String getBaiduAndroidAppKeys() {
        return baiduAndroidAppKeys;
    }

    public String getBaiduIosAppKeys() {
        return baiduIosAppKeys;
    }

    public String getBaiduMiniProgramAppKeys() {
        return baiduMiniProgramAppKeys;
    }
}
