/*
 * Serializable file record used for banners; the constructor fills only fileLocation, leaving
 * numeric ids at 0 and other references null.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

    public long fileId;
    public int fileParentId;
    public int fileParentType;
    public String fileName;
    public Object fileSize;
    public String fileType;
    public String fileLocation;

    public BannerBean(String fileLocation) {
        this.fileLocation = fileLocation;
    }
}
