/*
 * Binds the activity's five view fields by id through ButterKnife and fails with the quoted field
 * name if a view is missing or of the wrong type. unbind nulls the fields and drops the target.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @ Description:权益订单
 */


public class EquityOrderActivity_ViewBinding implements Unbinder {
  private EquityOrderActivity target;

  @UiThread
  public EquityOrderActivity_ViewBinding(EquityOrderActivity target) {
    // With no explicit root view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquityOrderActivity_ViewBinding(EquityOrderActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityOrderActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.magicIndicator = null;
    target.refreshlayout = null;
    target.mRecyclerView = null;
    target.mEditText = null;
  }
}
