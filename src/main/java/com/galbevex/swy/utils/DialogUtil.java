/*
 * Creates a chat launcher for an activity and keeps the most recent one in a static field,
 * replacing any earlier one.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.content.Context;

import com.galbevex.swy.base.MeiqiaChatLauncher;

public class DialogUtil {
    private DialogUtil(){
    }

    public static final String APP_KEY = "YOUR_APP_KEY";

    private static MeiqiaChatLauncher currentDialog;


    /**
     * The context is cast to Activity, so any other kind of context throws ClassCastException.
     */
    public static MeiqiaChatLauncher createDialog(Context context ,int ID) {
        currentDialog = new MeiqiaChatLauncher((Activity)context, null);
        return currentDialog;
    }
}
