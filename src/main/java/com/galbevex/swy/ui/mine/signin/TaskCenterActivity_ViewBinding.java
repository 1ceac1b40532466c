/*
 * Binds the task-center activity's single header view into its customhead field and clears that
 * field on unbind, which may run only once.
 */
package com.galbevex.swy.ui.mine.signin;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
  }
}
