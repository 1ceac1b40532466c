/*
 * Update prompt built on HintDialog2 with fixed button labels, a version title and an optional
 * hidden cancel button. Instances come only from createUpdateDialog, which keeps one static
 * instance and hands back the one already showing for the same activity instead of stacking a
 * second. onActivityChanged drops that instance so the next call builds a fresh one.
 */
package com.galbevex.swy.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * 版本更新提示框：显示更新说明和新版本号；强制更新时隐藏取消按钮。
 * 同一页面上只保留一个更新提示框。
 */
public class SessionUtils extends HintDialog2 {

    /**
     * The last dialog built; reused only while it is showing and owned by the same activity.
     */
    private static SessionUtils current;

    private SessionUtils(Activity activity, String content, UpdateListener listener) {
        // Adapts UpdateListener to the parent's callback; a null listener would throw only when
        // the callback fires.
        super(activity, content, (dialog, isOk) -> listener.onResult(dialog, isOk));
        setOwnerActivity(activity);
        setSureText("立即更新");
        setCancelText("以后再说");
    }

    /**
     * 当前页面已有显示中的更新提示框时返回它，否则新建一个
     */
    public static SessionUtils createUpdateDialog(Activity activity, String content, UpdateListener listener) {
        // When an existing dialog is reused, the new content and listener are ignored and the old
        // ones stay.
        if (current == null || !current.isShowing() || current.getOwnerActivity() != activity) {
            current = new SessionUtils(activity, content, listener);
        }
        return current;
    }

    /**
     * 页面切换后，新的更新提示框属于新页面
     */
    public static void onActivityChanged() {
        current = null;
    }

    public SessionUtils setVersion(String version) {
        // A null version leaves the title ending in "V".
        setTitleText("发现新版本 V" + (version == null ? "" : version));
        return this;
    }

    public SessionUtils hideCancel() {
        hideCancelButton();
        return this;
    }

    public interface UpdateListener {
        void onResult(Dialog dialog, boolean choose);
    }
}
