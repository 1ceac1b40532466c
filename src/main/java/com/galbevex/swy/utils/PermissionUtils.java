/*
 * Runs Android runtime permission requests for an Activity and reports the outcome through one
 * callback held in static fields. requestPermissionsWithTask stores the request code and callback
 * and drops permissions already granted. It then reports onGranted at once, hands the rest to a
 * PermissionTask when a rationale should be shown, or asks the Activity. The Activity must pass
 * its own onRequestPermissionsResult to the static method here, which matches the code and reports
 * the still-denied permissions or success. Only the latest request is remembered, since each call
 * overwrites both fields.
 */
package com.galbevex.swy.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求权限工具
 */
public final class PermissionUtils {
    /**
     * -1 means no request has been made, so results arriving before any request are ignored.
     */
    private static int requestCode = -1;

    private static PermissionCallback callback;

    public static abstract class PermissionTask {
        private Context context;
        private int requestCode;
        private String[] permissions;

        /**
         * Stores what request() needs before execute() runs; request() reuses the same code, so
         * its result still matches the stored one.
         */
        void dispatch(Context context, int requestCode, String[] permissions) {
            this.context = context;
            this.requestCode = requestCode;
            this.permissions = permissions;
            execute();
        }

        @TargetApi(Build.VERSION_CODES.M)
        public void request() {
            ((Activity) context).requestPermissions(permissions, requestCode);
        }

        /**
         * 需要向用户说明权限用途时执行，之后可调用request()再次请求
         */
        protected abstract void execute();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied(String[] permission);
    }


    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Context context, int requestCode, String[] permissions, PermissionCallback callback) {
        requestPermissionsWithTask(context, requestCode, permissions, callback, null);
    }

    /**
     * Returns true as soon as one permission has no rationale to show; below Android M
     * shouldShowRationale is always false, so any non-empty array returns true there, and an empty
     * array returns false.
     */
    public static boolean hasDeniedPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!shouldShowRationale(context, permission)) return true;
        }
        return false;
    }

    /**
     * Android版本大于M并且当请求的权限有一项被拒绝了
     *
     * @param context     the context
     * @param permissions the permissions
     * @return true, if successful
     */
    private static boolean shouldShowRationale(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissionsWithTask(Context context, int requestCode,
                                                  String[] permissions, PermissionCallback callback, PermissionTask task) {
        // Checked first because both the rationale query and requestPermissions cast the context
        // to Activity.
        if (!(context instanceof Activity)) {
            throw new RuntimeException("Context must be an Activity");
        }
        PermissionUtils.requestCode = requestCode;
        PermissionUtils.callback = callback;
        //找出未授权的权限
        String[] requestPermission = filterUngrantedPermissions(context, permissions);
        //权限申请
        if (requestPermission.length > 0) {
            // With no task, the system dialog is shown even when a rationale is due.
            if (shouldShowRationale(context, requestPermission) && task != null) {
                task.dispatch(context, requestCode, requestPermission);
                return;
            }
            ((Activity) context).requestPermissions(requestPermission, requestCode);
        } else {
            if (PermissionUtils.callback != null) {
                PermissionUtils.callback.onGranted();
            }
        }
    }


    public static void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.requestCode != -1 && requestCode == PermissionUtils.requestCode) {
            // The outcome is re-read from the current grant state rather than from grantResults,
            // whose length only rules out an empty result array.
            if (callback != null && grantResults.length > 0) {
                String[] deniedPermissions = filterUngrantedPermissions(context, permissions);
                if (deniedPermissions.length > 0) {
                    callback.onDenied(deniedPermissions);
                } else {
                    callback.onGranted();
                }
            }
        }
    }


    private static String[] filterUngrantedPermissions(Context context, String[] permissions) {
        List<String> ungrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                ungrantedPermissions.add(permission);
            }
        }
        return ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]);
    }


}
