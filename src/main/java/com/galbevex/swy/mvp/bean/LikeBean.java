/*
 * Holds a like operation's reply: success flag, message, operation type.
 */
package com.galbevex.swy.mvp.bean;

public class LikeBean {

    public boolean isSuccess;
    public String msg;
    public int operGreatType;
}
