/*
 * Plain public fields describing one resident tied to an app user, with card and phone.
 */
package com.galbevex.swy.mvp.bean;

/**
 * 入住人
 */
public class OrderMan {

    public int id;
    public String appUserId;
    public String appUserName;
    public String residentName;
    public String cardType;
    public String cardNo;
    public String phone;
}
