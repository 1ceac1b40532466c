/*
 * Read-only holder of one payment entry: id, pay way and state codes, a name, an account number
 * and a QR code URL. No code in the class assigns them, so each getter returns its field's default
 * (0 or null) unless the field was filled from outside.
 */
package com.galbevex.swy.mvp.bean;

public class WorkBenchPaymentInfoBean {
    private int id;
    private int payWay;
    private int state;
    private String name;
    private String accountNumber;
    private String qrCodeUrl;

    public int getId() {
        return id;
    }

    public int getPayWay() {
        return payWay;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
