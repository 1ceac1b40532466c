/*
 * Map position of a nearby store, with latitude, longitude and a distance, all kept as strings.
 */
package com.galbevex.swy.mvp.bean;

public class NearbyStoreMapBean {
    private String latitude;
    private String longitude;
    private String distanceStr;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistanceStr() {
        return distanceStr;
    }
}
