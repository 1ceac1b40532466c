/*
 * Binds the three views of TeamEarningsListActivity by id with ButterKnife helpers and clears them
 * again in unbind. Each lookup checks both presence and type, so a layout lacking one of these ids
 * fails during binding. unbind throws on a second call because the first call sets target to null.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class TeamEarningsListActivity_ViewBinding implements Unbinder {
  private TeamEarningsListActivity target;

  @UiThread
  public TeamEarningsListActivity_ViewBinding(TeamEarningsListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamEarningsListActivity_ViewBinding(TeamEarningsListActivity target, View source) {
    this.target = target;

    target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamEarningsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customHeadLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
