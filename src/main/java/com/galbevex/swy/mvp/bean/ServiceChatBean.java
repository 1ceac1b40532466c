/*
 * A chat user's id and name alongside a store id and name, all strings.
 */
package com.galbevex.swy.mvp.bean;

public class ServiceChatBean {
    public String imUserId;
    public String imName;
    public String storeId;
    public String storeName;
}
