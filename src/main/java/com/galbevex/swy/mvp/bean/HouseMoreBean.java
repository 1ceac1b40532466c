/*
 * Pairs a paged room list with the store id and name it belongs to.
 */
package com.galbevex.swy.mvp.bean;

public class HouseMoreBean {

    public HouseListBean pageRoomSourceVo;

    public int storeId;
    public String storeName;


}
