/*
 * Binds MineLiveActivity's views with ButterKnife. The constructor finds five required views by ID
 * and stores them in the activity's fields, then hooks four buttons to activity.click through
 * debouncing listeners. The button views are also kept here so that unbind can detach their
 * listeners. unbind clears everything and may be called only once per binding.
 */
package com.galbevex.swy.ui.livestream;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class MineLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private MineLiveActivity activity;

  private View withdrawButton;

  private View pushListButton;

  private View createButton;

  private View historyButton;

  @UiThread
  public MineLiveActivity_ViewBinding(MineLiveActivity activity) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLiveActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared first so that the check above fails on any later call.
    activity = null;

    target.headLayout = null;
    target.tvMoney = null;
    target.tvWaitMoney = null;
    target.tvPushNum = null;
    target.tvTotalMoney = null;

    // Removing the listeners stops these views from holding the activity through the listener
    // objects.
    withdrawButton.setOnClickListener(null);
    withdrawButton = null;
    pushListButton.setOnClickListener(null);
    pushListButton = null;
    createButton.setOnClickListener(null);
    createButton = null;
    historyButton.setOnClickListener(null);
    historyButton = null;
  }

  @UiThread
  public MineLiveActivity_ViewBinding(MineLiveActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the ID is
    // missing or the view has another type.
    activity.headLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'headLayout'", CustomHeadLayout.class);
    activity.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_mine_live_money, "field 'tvMoney'", TextView.class);
    activity.tvWaitMoney = Utils.findRequiredViewAsType(source, R.id.activity_mine_live_money_waiting, "field 'tvWaitMoney'", TextView.class);
    activity.tvPushNum = Utils.findRequiredViewAsType(source, R.id.activity_mine_live_order_push, "field 'tvPushNum'", TextView.class);
    activity.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.activity_mine_live_money_total, "field 'tvTotalMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_mine_live_withdraw_bt, "method 'click'");
    withdrawButton = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a quick double tap calls click only once. All four buttons go to the
    // same activity.click, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mine_live_push_list, "method 'click'");
    pushListButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mine_live_create, "method 'click'");
    createButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mine_live_history, "method 'click'");
    historyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.click(v);
      }
    });
  }
}
