/*
 * Binds FeedBackActivity's status bar spacer, head layout, content field and type label. It hooks
 * the type row to changetype and the submit button to commit through debouncing click listeners.
 * References to the two clicked views are kept so unbind can detach their listeners and drop them
 * together with the field references.
 */
package com.galbevex.swy.ui.mine.other;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View typeView;

  private View commitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.et_con = Utils.findRequiredViewAsType(source, R.id.feedback_et_con, "field 'et_con'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.feedback_type, "field 'tv_type'", TextView.class);
    // Click targets are looked up with findRequiredView because only their listeners are needed,
    // not a typed field.
    view = Utils.findRequiredView(source, R.id.feedback_relatvie_type, "method 'changetype'");
    typeView = view;
    // The debouncing listener filters rapid repeat clicks before changetype runs, and the activity
    // adds its own click throttle on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changetype();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_commit, "method 'commit'");
    commitView = view;
    // Submit taps go through the same debounce before commit validates and sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A repeated unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.et_con = null;
    target.tv_type = null;

    // The listeners are cleared so the released views can no longer call into the activity, and
    // the view references are then dropped.
    typeView.setOnClickListener(null);
    typeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
