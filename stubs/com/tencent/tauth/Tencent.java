/*
 * Stand-in for the QQ open SDK (com.tencent.tauth.Tencent): QQ is not there to share to, so a
 * share request is reported as cancelled; it never completes.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * The activity and params are ignored, and onCancel is called at once on the caller's thread;
     * the QQ SDK instead opens QQ and reports the outcome later through the activity result.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
