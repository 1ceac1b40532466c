/*
 * Binds MessageFragment's header view to its customhead field and clears that field in unbind.
 * There is only the two-argument constructor, so the caller must pass the fragment's own root
 * view. The lookup fails if the id is missing or has another type, and a second unbind throws
 * because target is already null.
 */
package com.galbevex.swy.ui.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class MessageFragment_ViewBinding implements Unbinder {

    private MessageFragment target;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment messageFragment, View view) {
        this.target = messageFragment;
        messageFragment.customhead = Utils.findRequiredViewAsType(view, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment messageFragment = this.target;
        if (messageFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        messageFragment.customhead = null;
    }
}
