/*
 * Serializable address record; flagDefault and flagDel are String flags rather than booleans, and
 * both times are Strings.
 */
package com.galbevex.swy.mvp.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    public int addressId;
    public String areaNo;
    public String areaName;
    public String name;
    public String phone;
    public String address;
    public String flagDefault;//默认地址
    public String flagDel;
    public int userId;
    public String createTime;
    public String uptTime;
}
