/*
 * Binds FilterActivity's annotated fields to views found under a source view, and routes clicks on
 * filter_sure to sure(). Every lookup is required, so construction must happen after the content
 * view exists. unbind reverses each assignment and may run only once.
 */
package com.galbevex.swy.ui.place.filter;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View sureView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.filter_sure, "method 'sure'");
    sureView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a burst of clicks reaches sure()
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.recyclerView = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
