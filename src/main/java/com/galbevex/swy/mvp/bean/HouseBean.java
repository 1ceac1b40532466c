/*
 * Public-field room listing with price and score as strings and standardInfo left untyped.
 */
package com.galbevex.swy.mvp.bean;

public class HouseBean {

    public String cityName;
    public String regionName;
    public String name;
    public String price;
    public String score;
    public int evaluateNum;
    public String cover;
    public Object standardInfo;
    public int spuId;
    public int lowestLiveDays;
}
