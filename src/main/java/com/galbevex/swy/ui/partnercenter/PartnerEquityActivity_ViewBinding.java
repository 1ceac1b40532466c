/*
 * Assigns PartnerEquityActivity's customhead and recyclerview fields from views under a given
 * root, by default the window's decor view. unbind nulls both fields and the stored target, so
 * calling it a second time throws IllegalStateException.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class PartnerEquityActivity_ViewBinding implements Unbinder {
  private PartnerEquityActivity target;

  @UiThread
  public PartnerEquityActivity_ViewBinding(PartnerEquityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerEquityActivity_ViewBinding(PartnerEquityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerEquityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
  }
}
