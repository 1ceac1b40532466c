/*
 * Binds PublishActivity's header, list, text fields and labels from a view tree and wires eight
 * clickable views to its handlers: the three value labels plus three row views all call onClick,
 * one view calls publish and one calls save. Each clickable view is kept in a field so unbind can
 * detach its listener. The one-argument constructor searches the window's decor view; unbind may
 * run only once.
 */
package com.galbevex.swy.ui.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * These references exist only so unbind can clear the click listeners set in the constructor.
   */
  private View viewShopName;

  private View viewStoreName;

  private View viewAddressName;

  private View viewShop;

  private View viewStore;

  private View viewAddress;

  private View viewSure;

  private View viewSave;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the whole window as the search root for the required views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is by id and cast to the expected type; the string names the field for the error
    // raised when the view is absent.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_con = Utils.findRequiredViewAsType(source, R.id.publish_et_con, "field 'et_con'", EditText.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.publish_et_title, "field 'et_title'", EditText.class);
    // The three label views are both assigned to fields and made clickable, so one lookup serves
    // both uses.
    view = Utils.findRequiredView(source, R.id.publish_tv_shop_name, "field 'tv_shop' and method 'onClick'");
    target.tv_shop = Utils.castView(view, R.id.publish_tv_shop_name, "field 'tv_shop'", TextView.class);
    viewShopName = view;
    // Clicks pass through a debouncing listener before reaching onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv_store_name, "field 'tv_store' and method 'onClick'");
    target.tv_store = Utils.castView(view, R.id.publish_tv_store_name, "field 'tv_store'", TextView.class);
    viewStoreName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv_address_name, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.publish_tv_address_name, "field 'tv_address'", TextView.class);
    viewAddressName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three row views have no field in the activity and are used only as click targets for
    // onClick.
    view = Utils.findRequiredView(source, R.id.publish_tv_shop, "method 'onClick'");
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv_store, "method 'onClick'");
    viewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit view calls publish, which sends the form to the presenter.
    view = Utils.findRequiredView(source, R.id.publish_tv_sure, "method 'publish'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
    // The save view calls save, which asks for confirmation before storing a draft.
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, then each stored view loses its listener, so no click can
    // reach the released activity.
    target.customhead = null;
    target.recyclerview = null;
    target.et_con = null;
    target.et_title = null;
    target.tv_shop = null;
    target.tv_store = null;
    target.tv_address = null;

    // Listeners are removed in the same set that the constructor added, one per stored view.
    viewShopName.setOnClickListener(null);
    viewShopName = null;
    viewStoreName.setOnClickListener(null);
    viewStoreName = null;
    viewAddressName.setOnClickListener(null);
    viewAddressName = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewStore.setOnClickListener(null);
    viewStore = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
