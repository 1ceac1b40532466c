/*
 * Date, reward and user name of one invitation, all strings.
 */
package com.galbevex.swy.mvp.bean;

public class InvitationRecordBean {

    public String dateStr;
    public String reward;
    public String userName;
}
