/*
 * Wires SeeActivity's views by id. The constructor fills the statusBar, group and viewpager fields
 * and routes clicks on the back view to back(); unbind reverses this. The back view is held in its
 * own field so unbind can detach its listener, because that listener captures the activity.
 */
package com.galbevex.swy.ui.mine.seecollect.see;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.NSViewPager;

public class SeeActivity_ViewBinding implements Unbinder {
  private SeeActivity target;

  private View backView;

  @UiThread
  public SeeActivity_ViewBinding(SeeActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeActivity_ViewBinding(final SeeActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.seecollect_group, "field 'group'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.seecollect_viewpager, "field 'viewpager'", NSViewPager.class);
    view = Utils.findRequiredView(source, R.id.seecollect_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.group = null;
    target.viewpager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
