/*
 * Stand-in for Umeng share (com.umeng.socialize.UMShareAPI): no share platform is installed, so
 * there is no share result to take from onActivityResult.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI singleton;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (singleton == null) {
            singleton = new UMShareAPI();
        }
        return singleton;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
