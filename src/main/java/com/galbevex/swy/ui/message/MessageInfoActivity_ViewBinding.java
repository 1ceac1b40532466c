/*
 * Fills MessageInfoActivity's status bar spacer, header, list and refresh layout fields, and
 * clears them in unbind. The recyclerview field is looked up by the id msginfo_recycler, so a
 * layout change must keep that id. Each lookup fails at bind time if its id is missing or the view
 * has a different type.
 */
package com.galbevex.swy.ui.message;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class MessageInfoActivity_ViewBinding implements Unbinder {

    private MessageInfoActivity target;

    @UiThread
    public MessageInfoActivity_ViewBinding(MessageInfoActivity messageInfoActivity) {
        // Uses the decor view, so the activity's content view must already be set.
        this(messageInfoActivity, messageInfoActivity.getWindow().getDecorView());
    }

    @UiThread
    public MessageInfoActivity_ViewBinding(MessageInfoActivity messageInfoActivity, View view) {
        this.target = messageInfoActivity;

        messageInfoActivity.statusBar = Utils.findRequiredViewAsType(view, R.id.statusBar, "field 'statusBar'", Space.class);
        messageInfoActivity.customhead = Utils.findRequiredViewAsType(view, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
        messageInfoActivity.recyclerview = Utils.findRequiredViewAsType(view, R.id.msginfo_recycler, "field 'recyclerview'", RecyclerView.class);
        messageInfoActivity.refreshlayout = Utils.findRequiredViewAsType(view, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageInfoActivity messageInfoActivity = target;
        if (messageInfoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws IllegalStateException instead of
        // clearing the fields again.
        target = null;

        messageInfoActivity.statusBar = null;
        messageInfoActivity.customhead = null;
        messageInfoActivity.recyclerview = null;
        messageInfoActivity.refreshlayout = null;
    }
}
