/*
 * Connects ECityActivity's five view fields to views by id, and clears them on unbind. No click
 * handlers are attached here; the activity sets its own listeners.
 */
package com.galbevex.swy.ui.city;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class ECityActivity_ViewBinding implements Unbinder {
  private ECityActivity target;

  @UiThread
  public ECityActivity_ViewBinding(ECityActivity target) {
    // Uses the decor view as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ECityActivity_ViewBinding(ECityActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails straight away, with an error naming the field.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerOne = Utils.findRequiredViewAsType(source, R.id.cityone_recycler, "field 'recyclerOne'", RecyclerView.class);
    target.recyclerTwo = Utils.findRequiredViewAsType(source, R.id.citytwo_recycler, "field 'recyclerTwo'", RecyclerView.class);
    target.recyclerThree = Utils.findRequiredViewAsType(source, R.id.citythree_recycler, "field 'recyclerThree'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ECityActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.recyclerOne = null;
    target.recyclerTwo = null;
    target.recyclerThree = null;
  }
}
