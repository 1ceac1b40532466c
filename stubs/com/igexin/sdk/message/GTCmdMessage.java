/*
 * Stand-in for the Getui push SDK (com.igexin.sdk.message.GTCmdMessage): the receipt of an SDK
 * command.
 */
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
