/*
 * Binds the activity's status bar space, header and scan view by id, taking them from the window's
 * decor view or from a given root view. findRequiredViewAsType fails when a view is missing or of
 * another type. unbind nulls those fields and may be called only once.
 */
package com.galbevex.swy.wheel.zxing.ui;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.zxing.core.QRCodeView;

public class ZXingScanActivity_ViewBinding implements Unbinder {
    private ZXingScanActivity target;

    @UiThread
    public ZXingScanActivity_ViewBinding(ZXingScanActivity activity) {
        // The decor view is the window's root, so any of the three views in the content layout can
        // be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ZXingScanActivity_ViewBinding(ZXingScanActivity activity, View source) {
        this.target = activity;
        activity.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        activity.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingcode_view, "field 'mQRCodeView'", QRCodeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ZXingScanActivity activity = this.target;
        // target is cleared on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            activity.statusBar = null;
            activity.customhead = null;
            activity.mQRCodeView = null;
        }
    }
}
