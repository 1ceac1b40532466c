/*
 * Looks up SetPwdActivity's header and its four input fields and assigns them to the activity's
 * fields. It wires the two password-visibility toggles to show1 and show2 and the confirm view to
 * sure. unbind clears the fields, detaches the three listeners and throws if called twice.
 */
package com.galbevex.swy.ui.mian.login;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SetPwdActivity targetActivity;

  private View viewShow1;

  private View viewShow2;

  private View viewSure;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Searches from the decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity targetActivity, View source) {
    this.targetActivity = targetActivity;

    targetActivity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    targetActivity.et_UserName = Utils.findRequiredViewAsType(source, R.id.setpwd_et_userName, "field 'et_UserName'", EditText.class);
    targetActivity.et_repwd = Utils.findRequiredViewAsType(source, R.id.setpwd_et_repwd, "field 'et_repwd'", EditText.class);
    targetActivity.et_pwd = Utils.findRequiredViewAsType(source, R.id.setpwd_et_pwd, "field 'et_pwd'", EditText.class);
    targetActivity.et_incode = Utils.findRequiredViewAsType(source, R.id.setpwd_et_incode, "field 'et_incode'", EditText.class);
    View view;
    // The toggle is cast to CompoundButton, so setpwd_show1 must be a checkable view or binding
    // fails with a ClassCastException.
    view = Utils.findRequiredView(source, R.id.setpwd_show1, "method 'show1'");
    viewShow1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        targetActivity.show1(isChecked);
      }
    });
    // Same as the first toggle, but its checked state is passed to show2 for the repeat-password
    // field.
    view = Utils.findRequiredView(source, R.id.setpwd_show2, "method 'show2'");
    viewShow2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        targetActivity.show2(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.setpwd_sure, "method 'sure'");
    viewSure = view;
    // The debouncing listener drops rapid repeat taps, so one tap produces one call to sure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        targetActivity.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target locally, then clears the field so the activity can no longer be reached
    // through this object.
    SetPwdActivity targetActivity = this.targetActivity;
    if (targetActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.targetActivity = null;

    targetActivity.customhead = null;
    targetActivity.et_UserName = null;
    targetActivity.et_repwd = null;
    targetActivity.et_pwd = null;
    targetActivity.et_incode = null;

    ((CompoundButton) viewShow1).setOnCheckedChangeListener(null);
    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // released activity.
    viewShow1 = null;
    ((CompoundButton) viewShow2).setOnCheckedChangeListener(null);
    viewShow2 = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
