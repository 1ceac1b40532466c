/*
 * Binds the header, the address list and the status-bar spacer of TakeGoodsConfirm1Activity to
 * their views. It searches the window's decor view unless another root is passed in. Each lookup
 * throws at bind time if the id is missing or the view has another type. unbind nulls the three
 * fields and throws if it is called a second time.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class TakeGoodsConfirm1Activity_ViewBinding implements Unbinder {
  private TakeGoodsConfirm1Activity target;

  @UiThread
  public TakeGoodsConfirm1Activity_ViewBinding(TakeGoodsConfirm1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeGoodsConfirm1Activity_ViewBinding(TakeGoodsConfirm1Activity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.address_recycler, "field 'recyclerView'", RecyclerView.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeGoodsConfirm1Activity target = this.target;
    // A second unbind finds target already null and fails at once instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerView = null;
    target.statusBar = null;
  }
}
