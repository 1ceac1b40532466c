/*
 * ButterKnife binding for PublishAddressActivity. The constructor finds the header, list and
 * search box by id in the given root view and writes them into the activity's fields; unbind sets
 * them to null again.
 */
package com.galbevex.swy.ui.publish;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.ClearEditText;
import com.galbevex.swy.view.CustomHeadLayout;

public class PublishAddressActivity_ViewBinding implements Unbinder {
  private PublishAddressActivity target;

  @UiThread
  public PublishAddressActivity_ViewBinding(PublishAddressActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAddressActivity_ViewBinding(PublishAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with a message naming
    // the field.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.address_search, "field 'et_search'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAddressActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.et_search = null;
  }
}
