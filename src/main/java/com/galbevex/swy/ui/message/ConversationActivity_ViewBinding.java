/*
 * Connects ConversationActivity to its layout. It looks up the title TextView and the back and
 * go-to-store views, and wires their clicks to back() and gostore(). unbind reverses this and
 * works only once, since a second call finds target null and throws.
 */
package com.galbevex.swy.ui.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    private ConversationActivity target;
    private View viewBack;
    private View viewGoStore;

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity conversationActivity) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(conversationActivity, conversationActivity.getWindow().getDecorView());
    }

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity conversationActivity, View view) {
        this.target = conversationActivity;
        conversationActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.conversation_tv_title, "field 'tv_title'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.conversation_ib_back, "method 'back'");
        this.viewBack = findRequiredView;
        // The debouncing listener ignores clicks that follow too closely, so rapid taps do not
        // call back() twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                conversationActivity.back();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.conversation_tv_gostore, "method 'gostore'");
        this.viewGoStore = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                conversationActivity.gostore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationActivity conversationActivity = this.target;
        if (conversationActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        conversationActivity.tv_title = null;
        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through these anonymous listeners.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewGoStore.setOnClickListener(null);
        this.viewGoStore = null;
    }
}
