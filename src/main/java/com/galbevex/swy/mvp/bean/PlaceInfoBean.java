/*
 * Store details with service text, booking rules, an int collect flag and a list of banner images.
 */
package com.galbevex.swy.mvp.bean;

import java.util.List;

public class PlaceInfoBean {
    public int storeId;
    public String storeName;
    public String sellerService;
    public String groupBookingRules;
    public int flagCollect;
    public List<BannerBean> banners;
}
