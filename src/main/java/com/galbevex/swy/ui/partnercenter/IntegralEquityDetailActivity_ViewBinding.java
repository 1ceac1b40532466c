/*
 * Binds the activity's seven @BindView fields to their views and clears them again on unbind. The
 * one-argument constructor looks the views up in the activity's window decor view. unbind may run
 * once: it drops the target and nulls each field, and a second call throws.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IntegralEquityDetailActivity_ViewBinding implements Unbinder {
  private IntegralEquityDetailActivity target;

  @UiThread
  public IntegralEquityDetailActivity_ViewBinding(IntegralEquityDetailActivity target) {
    // Searches the whole window, so each id must be present in the layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralEquityDetailActivity_ViewBinding(IntegralEquityDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or its view has a
    // different type.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRelativeLayout'", RelativeLayout.class);
    target.tvMonthTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_total_income, "field 'tvMonthTotalIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralEquityDetailActivity target = this.target;
    // Because target is cleared on the first call, a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.magicIndicator = null;
    target.refreshlayout = null;
    target.mRecyclerView = null;
    target.tvTime = null;
    target.mRelativeLayout = null;
    target.tvMonthTotalIncome = null;
  }
}
