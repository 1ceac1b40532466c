/*
 * Stand-in for the Meiqia SDK (com.meiqia.meiqiasdk.util.MQConfig): the chat UI settings. There is
 * no Meiqia server to register with, so init never completes.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public final class MQConfig {

    public static void init(Context context, String appKey, OnInitCallback onInitCallBack) {
    }

    public static final class ui {

        public enum MQTitleGravity {
            LEFT, CENTER
        }

        public static MQTitleGravity titleGravity;
        public static int backArrowIconResId;
    }
}
