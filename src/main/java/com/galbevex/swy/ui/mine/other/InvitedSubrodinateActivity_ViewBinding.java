/*
 * Binds the header, refresh layout and recycler view of InvitedSubrodinateActivity by id, and
 * clears them on unbind.
 */
package com.galbevex.swy.ui.mine.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class InvitedSubrodinateActivity_ViewBinding implements Unbinder {
  private InvitedSubrodinateActivity target;

  @UiThread
  public InvitedSubrodinateActivity_ViewBinding(InvitedSubrodinateActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitedSubrodinateActivity_ViewBinding(InvitedSubrodinateActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message when the id is missing or the view has
    // a different type.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.invited_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitedSubrodinateActivity target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
