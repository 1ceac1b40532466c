/*
 * Describes one downloadable compensation material: an id, a name, a URL, an update time and a
 * delete flag, each with a plain getter and setter. No getter converts its value. flagDel is a
 * String here, while CompensateDetailBean keeps its flagDel as an int.
 */
package com.galbevex.swy.mvp.bean;

public class CompensateDownloadBean {

    private int compensateMaterialId;
    private String flagDel;
    private String materialName;
    private String materialUrl;
    private String updateTime;

    public int getCompensateMaterialId() {
        return compensateMaterialId;
    }

    public String getFlagDel() {
        return flagDel;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCompensateMaterialId(int compensateMaterialId) {
        this.compensateMaterialId = compensateMaterialId;
    }

    public void setFlagDel(String flagDel) {
        this.flagDel = flagDel;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
