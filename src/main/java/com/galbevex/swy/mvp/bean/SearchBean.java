/*
 * Groups a keyword with a search parameter, city number, store id and goods name.
 */
package com.galbevex.swy.mvp.bean;

public class SearchBean {
    public String keyword;
    public String searchParameter;
    public int cityNo;
    public int storeId;
    public String spuName;
}
