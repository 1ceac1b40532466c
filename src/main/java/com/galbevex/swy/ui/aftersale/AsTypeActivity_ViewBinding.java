/*
 * Binds AsTypeActivity's seven view fields from a root view and attaches debounced click listeners
 * to the two type options. Both listeners call typetk with the clicked view. The option views are
 * not stored in the activity, only here, so unbind can detach their listeners after nulling the
 * activity fields. unbind may run once; a second call throws.
 */
package com.galbevex.swy.ui.aftersale;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AsTypeActivity_ViewBinding implements Unbinder {
  private AsTypeActivity target;

  /**
   * The only handles to the two option views, since the activity has no fields for them.
   */
  private View viewTk;

  private View viewTkth;

  @UiThread
  public AsTypeActivity_ViewBinding(AsTypeActivity target) {
    // Searches from the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsTypeActivity_ViewBinding(final AsTypeActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'iv_img'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'tv_name'", TextView.class);
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.order_standard, "field 'tv_standard'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'tv_num'", TextView.class);
    target.relative_thtk = Utils.findRequiredViewAsType(source, R.id.astype_relative_thtk, "field 'relative_thtk'", RelativeLayout.class);
    target.rlTk = Utils.findRequiredViewAsType(source, R.id.rl_tk, "field 'rlTk'", RelativeLayout.class);
    // Looked up without a cast because the view only receives a listener and fills no field; a
    // missing id throws with a message naming typetk.
    view = Utils.findRequiredView(source, R.id.astype_tk, "method 'typetk'");
    viewTk = view;
    // Debouncing drops repeat taps until the current click has been handled, so one double tap
    // opens AsWriteActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typetk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.astype_tkth, "method 'typetk'");
    viewTkth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typetk(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls target before clearing anything, so the null check throws on any second call.
    AsTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_standard = null;
    target.tv_num = null;
    target.relative_thtk = null;
    target.rlTk = null;

    // Detaching the listeners releases the activity they captured through the final target
    // parameter.
    viewTk.setOnClickListener(null);
    viewTk = null;
    viewTkth.setOnClickListener(null);
    viewTkth = null;
  }
}
