/*
 * Connects ChangeTelActivity's annotated fields and click methods to the views of a layout. The
 * constructor finds each view by id, casts it to the field's type and stores it on the activity.
 * It also attaches debouncing click listeners to the two get-code views, which call oldCode and
 * newCode. unbind reverses all of this by nulling the fields and detaching both listeners, and it
 * can only succeed once per binding.
 */
package com.galbevex.swy.ui.setting.changetel;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class ChangeTelActivity_ViewBinding implements Unbinder {
  private ChangeTelActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View getCodeOldView;

  private View getCodeNewView;

  @UiThread
  public ChangeTelActivity_ViewBinding(ChangeTelActivity target) {
    // The one-argument form searches the window's decor view, which covers the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTelActivity_ViewBinding(final ChangeTelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_oldtel = Utils.findRequiredViewAsType(source, R.id.changetel_tv_oldtel, "field 'tv_oldtel'", TextView.class);
    target.et_oldcode = Utils.findRequiredViewAsType(source, R.id.changetel_et_oldcode, "field 'et_oldcode'", EditText.class);
    target.et_newtel = Utils.findRequiredViewAsType(source, R.id.changetel_et_newtel, "field 'et_newtel'", EditText.class);
    target.et_newcode = Utils.findRequiredViewAsType(source, R.id.changetel_et_newcode, "field 'et_newcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.changetel_getcode_old, "field 'tv_getcode_old' and method 'oldCode'");
    target.tv_getcode_old = Utils.castView(view, R.id.changetel_getcode_old, "field 'tv_getcode_old'", TextView.class);
    getCodeOldView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls oldCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oldCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.changetel_getcode_new, "field 'tv_getcode_new' and method 'newCode'");
    target.tv_getcode_new = Utils.castView(view, R.id.changetel_getcode_new, "field 'tv_getcode_new'", TextView.class);
    getCodeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTelActivity target = this.target;
    // target is cleared before the fields, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.tv_oldtel = null;
    target.et_oldcode = null;
    target.et_newtel = null;
    target.et_newcode = null;
    target.tv_getcode_old = null;
    target.tv_getcode_new = null;

    getCodeOldView.setOnClickListener(null);
    getCodeOldView = null;
    getCodeNewView.setOnClickListener(null);
    getCodeNewView = null;
  }
}
