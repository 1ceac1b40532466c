/*
 * Binds the header, list, top background and three clickable row containers of a
 * TeamPerformanceDetailActivity's layout into its fields. Each of the three containers is both
 * stored as a field and given a debouncing click listener that calls the activity's onViewClicked.
 * unbind nulls all six fields, removes the three listeners, and rejects a second call.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class TeamPerformanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a repeated unbind.
   */
  private TeamPerformanceDetailActivity target;

  /**
   * This and the next two fields keep the clicked views so unbind can remove their listeners after
   * the activity's fields are cleared.
   */
  private View viewRlBhyj;

  private View viewRlTjxbhyj;

  private View viewRlZtxjtdyj;

  @UiThread
  public TeamPerformanceDetailActivity_ViewBinding(TeamPerformanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamPerformanceDetailActivity_ViewBinding(final TeamPerformanceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // One lookup serves both the field and the listener, so castView checks that the same view is
    // a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_bhyj, "field 'rlBhyj' and method 'onViewClicked'");
    target.rlBhyj = Utils.castView(view, R.id.rl_bhyj, "field 'rlBhyj'", RelativeLayout.class);
    viewRlBhyj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tjxbhyj, "field 'rlTjxbhyj' and method 'onViewClicked'");
    target.rlTjxbhyj = Utils.castView(view, R.id.rl_tjxbhyj, "field 'rlTjxbhyj'", RelativeLayout.class);
    viewRlTjxbhyj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ztxjtdyj, "field 'rlZtxjtdyj' and method 'onViewClicked'");
    target.rlZtxjtdyj = Utils.castView(view, R.id.rl_ztxjtdyj, "field 'rlZtxjtdyj'", RelativeLayout.class);
    viewRlZtxjtdyj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up after the click targets; the order of lookups does not change which views are
    // bound.
    target.llTopBg = Utils.findRequiredViewAsType(source, R.id.ll_top_bg, "field 'llTopBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPerformanceDetailActivity target = this.target;
    // A second unbind throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.rlBhyj = null;
    target.rlTjxbhyj = null;
    target.rlZtxjtdyj = null;
    target.llTopBg = null;

    // Detaching the listeners removes their references to the activity held by the anonymous
    // listener classes.
    viewRlBhyj.setOnClickListener(null);
    viewRlBhyj = null;
    viewRlTjxbhyj.setOnClickListener(null);
    viewRlTjxbhyj = null;
    viewRlZtxjtdyj.setOnClickListener(null);
    viewRlZtxjtdyj = null;
  }
}
