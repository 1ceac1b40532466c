/*
 * Binds the views of the authorization form to fields of AddAuthorizationActivity and sends taps
 * on four of them to its one onViewClicked handler. The first constructor looks the views up under
 * the activity's window decor view, and the second does the work against any root view. unbind
 * undoes each step by clearing the fields and removing the listeners, and it may be called only
 * once.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class AddAuthorizationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  private AddAuthorizationActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewAddWx;

  private View viewAddPz;

  private View viewLevel;

  private View viewCommit;

  @UiThread
  public AddAuthorizationActivity_ViewBinding(AddAuthorizationActivity target) {
    // The decor view is the root of the window, so every id in the activity's layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAuthorizationActivity_ViewBinding(final AddAuthorizationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in the error message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview_wx = Utils.findRequiredViewAsType(source, R.id.recyclerview_wx, "field 'recyclerview_wx'", RecyclerView.class);
    target.recyclerview_pz = Utils.findRequiredViewAsType(source, R.id.recyclerview_pz, "field 'recyclerview_pz'", RecyclerView.class);
    // The lookup and the cast are separate steps here because the same view both fills a field and
    // gets a click listener.
    view = Utils.findRequiredView(source, R.id.iv_addWx, "field 'iv_addWx' and method 'onViewClicked'");
    target.iv_addWx = Utils.castView(view, R.id.iv_addWx, "field 'iv_addWx'", ImageView.class);
    viewAddWx = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the main thread has
    // handled the previous one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this handler, so it has to tell them apart by the id of
        // v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addPz, "field 'iv_addPz' and method 'onViewClicked'");
    target.iv_addPz = Utils.castView(view, R.id.iv_addPz, "field 'iv_addPz'", ImageView.class);
    viewAddPz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWXHint = Utils.findRequiredViewAsType(source, R.id.activity_add_authorization_wx_hint, "field 'tvWXHint'", TextView.class);
    target.tv_pz_hintText = Utils.findRequiredViewAsType(source, R.id.tv_pz_hintText, "field 'tv_pz_hintText'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.activity_add_authorization_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.activity_add_authorization_card, "field 'etCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_add_authorization_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_add_authorization_level, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.activity_add_authorization_level, "field 'tvLevel'", TextView.class);
    viewLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.activity_add_authorization_money, "field 'etMoney'", EditText.class);
    target.etWX = Utils.findRequiredViewAsType(source, R.id.activity_add_authorization_wx, "field 'etWX'", EditText.class);
    // Only a listener is attached here, because the activity has no field for the commit button.
    view = Utils.findRequiredView(source, R.id.ordersure_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAuthorizationActivity target = this.target;
    // Fails fast on a second call, which would otherwise reach the listener views after they were
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views once the bindings are torn
    // down.
    target.customhead = null;
    target.recyclerview_wx = null;
    target.recyclerview_pz = null;
    target.iv_addWx = null;
    target.iv_addPz = null;
    target.tvWXHint = null;
    target.tv_pz_hintText = null;
    target.etName = null;
    target.etCard = null;
    target.etPhone = null;
    target.tvLevel = null;
    target.etMoney = null;
    target.etWX = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // anonymous listeners that point back at the target.
    viewAddWx.setOnClickListener(null);
    viewAddWx = null;
    viewAddPz.setOnClickListener(null);
    viewAddPz = null;
    viewLevel.setOnClickListener(null);
    viewLevel = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
