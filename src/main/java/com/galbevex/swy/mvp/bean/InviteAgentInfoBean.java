/*
 * Read-only view of an inviting user: a user code, a name and a phone number, exposed through
 * getters with no setters in this class.
 */
package com.galbevex.swy.mvp.bean;

public class InviteAgentInfoBean {
    private String inviteUserCode;
    private String inviteName;
    private String invitePhone;

    public String getInviteUserCode() {
        return inviteUserCode;
    }

    public String getInviteName() {
        return inviteName;
    }

    public String getInvitePhone() {
        return invitePhone;
    }
}
