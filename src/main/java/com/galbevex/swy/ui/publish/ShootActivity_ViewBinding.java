/*
 * ButterKnife binding for ShootActivity. It finds the JCameraView by id in the given root view,
 * which defaults to the window's decor view, and assigns it. unbind clears the field, and a second
 * unbind throws IllegalStateException.
 */
package com.galbevex.swy.ui.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.wxcameraview.JCameraView;

public class ShootActivity_ViewBinding implements Unbinder {
  private ShootActivity target;

  @UiThread
  public ShootActivity_ViewBinding(ShootActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShootActivity_ViewBinding(ShootActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a JCameraView, with a message naming the
    // field.
    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
