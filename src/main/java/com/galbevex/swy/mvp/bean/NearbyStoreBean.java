/*
 * Details of one store: contact numbers, address, identifiers and two lists of image strings, all
 * as public fields without logic.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class NearbyStoreBean {

    public String businessDayStr;
    public String customerServicePhone;
    public String storeAddress;
    public int storeId;
    public String storeImg;
    public String storeName;
    public String storeNo;
    public String userPhone;
    public List<String> otherCertificateImgs;
    public List<String> storeRealImgs;
}
