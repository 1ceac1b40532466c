/*
 * Advertisement entry with image, name, value and type fields, read and written only through
 * getters and setters.
 */
package com.galbevex.swy.mvp.bean;

public class AdvertBean {

    private String advImg;
    /**
     * functionalType and linkType are plain Strings; nothing in this class checks their values.
     */
    private String functionalType;
    private String linkType;
    private String name;
    /**
     * A boxed Long, so an absent id stays null rather than becoming 0.
     */
    private Long sysAdvancedId;
    private String value;

    public String getAdvImg() {
        return advImg;
    }

    public String getFunctionalType() {
        return functionalType;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getName() {
        return name;
    }

    public Long getSysAdvancedId() {
        return sysAdvancedId;
    }

    public String getValue() {
        return value;
    }

    public void setAdvImg(String advImg) {
        this.advImg = advImg;
    }

    public void setFunctionalType(String functionalType) {
        this.functionalType = functionalType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSysAdvancedId(Long sysAdvancedId) {
        this.sysAdvancedId = sysAdvancedId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
