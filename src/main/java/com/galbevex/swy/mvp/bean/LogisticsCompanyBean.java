/*
 * One express company entry: id, name, number and a sort value.
 */
package com.galbevex.swy.mvp.bean;

public class LogisticsCompanyBean {

    public int expressInfoId;
    public String expressName;
    public String expressNum;
    public int sort;
}
