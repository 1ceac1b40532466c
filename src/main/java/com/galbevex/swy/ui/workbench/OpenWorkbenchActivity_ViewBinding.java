/*
 * Stores the title bar and checkbox in the open-workbench activity and routes clicks on the open
 * button and the agreement text to its click method. The two clickable views are also kept here so
 * unbind can remove their listeners.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class OpenWorkbenchActivity_ViewBinding implements Unbinder {
    private OpenWorkbenchActivity target;

    private View workbenchBtn;


    private View checkTextView;

    @UiThread
    public OpenWorkbenchActivity_ViewBinding(OpenWorkbenchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenWorkbenchActivity_ViewBinding(OpenWorkbenchActivity target, View source) {
        this.target = target;
        target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.activity_open_workbench_check, "field 'checkBox'", CheckBox.class);

        // Throws with "method 'click'" in the message if the button id is missing from the layout.
        View workbenchView = Utils.findRequiredView(source, R.id.activity_open_workbench_btn, "method 'click'");
        workbenchBtn = workbenchView;
        // The debouncing listener ignores taps that arrive while an earlier tap is still being
        // dispatched, which limits repeated server requests from fast tapping.
        workbenchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View checkView = Utils.findRequiredView(source, R.id.activity_open_workbench_check_tv, "method 'click'");
        checkTextView = checkView;
        checkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenWorkbenchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.customHeadLayout = null;
        target.checkBox = null;
        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        workbenchBtn.setOnClickListener(null);
        workbenchBtn = null;
        checkTextView.setOnClickListener(null);
        checkTextView = null;
    }
}
