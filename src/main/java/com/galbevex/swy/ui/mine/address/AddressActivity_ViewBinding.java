/*
 * Connects an AddressActivity to its layout. The two-argument constructor finds the status bar
 * spacer, the custom header and the address list by id inside a source view, and assigns them to
 * the activity's fields. unbind clears those fields. The one-argument constructor uses the
 * window's decor view as the source, so the content view must already be set. unbind works only
 * once: after the first call target is null and a second call throws.
 */
package com.galbevex.swy.ui.mine.address;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    // The layout id address_recycler feeds the field recyclerView; findRequiredViewAsType throws
    // if that id is missing or the view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.recyclerView = null;
  }
}
