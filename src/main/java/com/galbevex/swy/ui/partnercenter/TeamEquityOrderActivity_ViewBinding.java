/*
 * Looks up the activity's five bound views by id, stores them in its fields, and sets them back to
 * null on unbind.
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

public class TeamEquityOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind and null afterwards; unbind uses it to detect a second
   * call.
   */
  private TeamEquityOrderActivity target;

  @UiThread
  public TeamEquityOrderActivity_ViewBinding(TeamEquityOrderActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamEquityOrderActivity_ViewBinding(TeamEquityOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type, so the layout must contain all five ids.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamEquityOrderActivity target = this.target;
    // A second unbind throws. target is cleared before the fields are reset, so they are reset
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.magicIndicator = null;
    target.refreshlayout = null;
    target.mRecyclerView = null;
    target.mEditText = null;
  }
}
