/*
 * Two enabled settings, one per payment channel, kept as raw strings with no boolean conversion
 * here.
 */
package com.galbevex.swy.mvp.bean;

public class PaymentConfigBean {
    private String enabledWechat;
    private String enabledAliPay;

    public String getEnabledWechat() {
        return enabledWechat;
    }

    public String getEnabledAliPay() {
        return enabledAliPay;
    }
}
