/*
 * Shows centered toasts using the application context, and every call goes through the one static
 * currentToast field. Some paths reuse that toast and only change its text, some cancel it before
 * making a new one, and others replace it without cancelling. Every method below showShort returns
 * silently when App.getAppContext() is null.
 */
package com.galbevex.swy.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.galbevex.swy.base.App;

/**
 * 统一 Toast 管理。
 */
public class ToastUtil {
    private static Toast currentToast;

    /**
     * Reuses the existing toast by swapping its text instead of creating another, so rapid calls
     * update one toast. Gravity is reapplied each time because yOffset can differ between calls.
     */
    private static void showWithOffset(String message, int duration, int yOffset) {
        if(currentToast == null) {
            currentToast = Toast.makeText(App.getAppContext(), message, duration);
        } else {
            currentToast.setText(message);
        }
        currentToast.setGravity(Gravity.CENTER, 0, yOffset);
        currentToast.show();
    }

    /**
     * Cancels the current toast before creating a new one, so the newest message shows at once.
     * Empty or null messages are ignored, and exceptions are printed instead of thrown.
     */
    private static void showCancellable(String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = Toast.makeText(App.getAppContext(), message, duration);
            if (currentToast != null) {
                currentToast.setGravity(Gravity.CENTER, 0, 0);
                currentToast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the Safe variants, this checks neither for an empty message nor for a null context,
     * and it replaces the previous toast without cancelling it.
     */
    public static void showLong(String message) {
        currentToast = Toast.makeText(App.getAppContext(), message,
                Toast.LENGTH_LONG);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }

    public static void showLongSafe(String message) {
        if (App.getAppContext() == null) {
            return;
        }
        showCancellable(message, Toast.LENGTH_LONG);
    }

    public static void showShortSafe(String message) {
        if (App.getAppContext() == null) {
            return;
        }
        showCancellable(message, Toast.LENGTH_SHORT);
    }

    public static void showShort(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Replaces the shared toast without cancelling the old one.
        currentToast = Toast.makeText(App.getAppContext(), message,
                Toast.LENGTH_SHORT);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.show();
    }

    public static void showShortAt(String message, int yOffset) {
        if (App.getAppContext() == null) {
            return;
        }
        showWithOffset(message, Toast.LENGTH_SHORT, yOffset);
    }

    public static void showResString(int resId) {
        if (App.getAppContext() == null) {
            return;
        }
        // Resolves the string through the application context. An unknown id makes getString throw
        // here, outside showCancellable's try.
        showCancellable(App.getAppContext().getResources().getString(resId), Toast.LENGTH_SHORT);
    }


    public static void showNetworkError() {
        if (App.getAppContext() == null) {
            return;
        }
        showCancellable("网络连接异常，请检查网络", Toast.LENGTH_SHORT);
    }

    public static void showMessage(String message) {
        showShortSafe(message);
    }
}
