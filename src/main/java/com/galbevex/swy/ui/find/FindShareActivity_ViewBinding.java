/*
 * Connects FindShareActivity's seven view fields, none of which has a click handler, and clears
 * them on unbind. The one-argument constructor searches the window's decor view, so it needs the
 * content view to be set already. Each lookup throws if its view is missing or of another type,
 * and a second unbind throws.
 */
package com.galbevex.swy.ui.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class FindShareActivity_ViewBinding implements Unbinder {
  private FindShareActivity target;

  @UiThread
  public FindShareActivity_ViewBinding(FindShareActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindShareActivity_ViewBinding(FindShareActivity target, View source) {
    this.target = target;

    target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.activity_find_share_content, "field 'content'", ConstraintLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.activity_find_share_img, "field 'img'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.activity_find_share_head, "field 'head'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.activity_find_share_er_code, "field 'ivCode'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.activity_find_share_name, "field 'name'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.activity_find_share_code_tv, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind is stopped by the check above before any field
    // is touched.
    this.target = null;

    target.customHeadLayout = null;
    target.content = null;
    target.img = null;
    target.head = null;
    target.ivCode = null;
    target.name = null;
    target.tvCode = null;
  }
}
