/*
 * Connects a HelpListActivity to its layout. The constructor binds the header and the recycler
 * view to the activity's fields and routes clicks on helplist_kf to kefu. The click view is kept
 * in helpKefuView so unbind can detach the listener. unbind clears the fields and the listener
 * once; a second call throws IllegalStateException.
 */
package com.galbevex.swy.ui.mine.help;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class HelpListActivity_ViewBinding implements Unbinder {
  private HelpListActivity target;

  private View helpKefuView;

  @UiThread
  public HelpListActivity_ViewBinding(HelpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpListActivity_ViewBinding(final HelpListActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.helplist_kf, "method 'kefu'");
    helpKefuView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a fast double tap calls kefu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class's hold on target, so the activity is no
    // longer referenced through the view.
    helpKefuView.setOnClickListener(null);
    helpKefuView = null;
  }
}
