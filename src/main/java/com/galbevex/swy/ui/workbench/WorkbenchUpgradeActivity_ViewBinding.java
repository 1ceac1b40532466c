/*
 * Connects WorkbenchUpgradeActivity's view fields and two click handlers to a root view in the
 * ButterKnife style, and undoes the work in unbind. The constructor looks up every field by id,
 * and each lookup fails if the view is missing or has the wrong class. It keeps both clickable
 * views so their listeners can be removed later. unbind may run once; the target is nulled on the
 * first call, so a second call throws.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class WorkbenchUpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is how a repeated unbind is detected.
   */
  private WorkbenchUpgradeActivity target;

  /**
   * Held only so unbind can detach its click listener; recommendedShareView below serves the same
   * purpose.
   */
  private View cusumeMoreView;

  private View recommendedShareView;

  @UiThread
  public WorkbenchUpgradeActivity_ViewBinding(WorkbenchUpgradeActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkbenchUpgradeActivity_ViewBinding(final WorkbenchUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.task_recyclerview = Utils.findRequiredViewAsType(source, R.id.task_recyclerview, "field 'task_recyclerview'", RecyclerView.class);
    target.lvRecyclerView = Utils.findRequiredViewAsType(source, R.id.upgrade_tast_rcv, "field 'lvRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_recommended, "field 'progressBar'", ProgressBar.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommended, "field 'tvRecommend'", TextView.class);
    target.llUpgrade = Utils.findRequiredViewAsType(source, R.id.upgrade_tast_upgrade, "field 'llUpgrade'", LinearLayout.class);
    target.llUpgradeTv = Utils.findRequiredViewAsType(source, R.id.upgrade_tast_upgrade_tv, "field 'llUpgradeTv'", TextView.class);
    target.llUpgradeRl = Utils.findRequiredViewAsType(source, R.id.upgrade_tast_upgrade_rl, "field 'llUpgradeRl'", RelativeLayout.class);
    // Both clickable views call the same onViewClicked and pass the clicked view, so the activity
    // must tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.tv_cusume_more, "method 'onViewClicked'");
    cusumeMoreView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommended_share, "method 'onViewClicked'");
    recommendedShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchUpgradeActivity target = this.target;
    // Guards against a second unbind, after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.task_recyclerview = null;
    target.lvRecyclerView = null;
    target.progressBar = null;
    target.tvRecommend = null;
    target.llUpgrade = null;
    target.llUpgradeTv = null;
    target.llUpgradeRl = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that reach the activity.
    cusumeMoreView.setOnClickListener(null);
    cusumeMoreView = null;
    recommendedShareView.setOnClickListener(null);
    recommendedShareView = null;
  }
}
