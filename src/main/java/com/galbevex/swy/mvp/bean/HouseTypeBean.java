/*
 * A standard's id, name and platform id with its HouseType value list.
 */
package com.galbevex.swy.mvp.bean;

import com.galbevex.swy.entity.HouseType;

import java.util.List;

public class HouseTypeBean {

    public int standardId;
    public String standardName;
    public int platformId;
    public List<HouseType> relSkuStandardValueVoList;
}
