/*
 * Binds MyHelpActivity's head layout and RecyclerView fields by id, searching the window's decor
 * view when no root is given, and sets them back to null on unbind. findRequiredViewAsType fails
 * when an id is absent or its view has another type, so the layout and the field types must agree.
 */
package com.galbevex.swy.ui.mine.help;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class MyHelpActivity_ViewBinding implements Unbinder {
  private MyHelpActivity target;

  @UiThread
  public MyHelpActivity_ViewBinding(MyHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHelpActivity_ViewBinding(MyHelpActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHelpActivity target = this.target;
    // Unbinding works once, because target is nulled on the first call and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerView = null;
  }
}
