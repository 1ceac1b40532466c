/*
 * Validation result: an int result code and a message, both read-only.
 */
package com.galbevex.swy.mvp.bean;

public class AuthValidateBean {
    private int resultType;
    private String msg;

    public int getResultType() {
        return resultType;
    }

    public String getMsg() {
        return msg;
    }
}
