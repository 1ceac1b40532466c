/*
 * Stand-in for the Getui push SDK (com.igexin.sdk.PushManager): there is no push server to
 * register with, so no client id is ever assigned and no feedback is delivered.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /**
     * Always null here; the Getui SDK returns the client id once registration succeeds.
     */
    public String getClientid(Context context) {
        return null;
    }

    public boolean setHwBadgeNum(Context context, int num) {
        return false;
    }

    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return false;
    }
}
