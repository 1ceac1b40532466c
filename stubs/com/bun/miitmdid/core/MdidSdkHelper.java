/*
 * Stand-in for the MSA/OAID SDK (com.bun.miitmdid.core.MdidSdkHelper): no vendor identifier service
 * is present, so the listener hears at once that none is supported.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {

    /** ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT of the SDK. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
