/*
 * Wraps a wrap-content PopupWindow tied to a parent view: show() centres it over the parent when
 * the screen can host it, and dismissPopup() closes it; both can be called again without harm.
 */
package com.galbevex.swy.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

/**
 * Popup shown in the middle of a screen over its parent view. Its window is public so that a
 * caller can change its size and touch settings before showing it.
 */
public class LoadingDialog {
    public PopupWindow popupWindow;
    private final FragmentActivity activity;
    private final View parent;

    public LoadingDialog(FragmentActivity activity, View parent, View contentView, PopupWindow.OnDismissListener dismissListener) {
        this.activity = activity;
        this.parent = parent;
        // Left non-focusable and not outside-touchable, so neither an outside touch nor the back
        // key closes it unless a caller changes popupWindow.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(dismissListener);
    }

    public void show() {
        // Skips a finishing activity, a missing parent or a popup already up, so repeated show()
        // calls never stack windows.
        if (activity == null || activity.isFinishing() || parent == null || popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
