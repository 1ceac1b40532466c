/*
 * Binds a WorkBenchActivity's views to its fields and sends clicks on five views to its
 * onViewClicked; unbind undoes all of it. The two-argument constructor finds each view by id under
 * the given root, casts it to the field's type and stores it. The "Required" lookups throw if an
 * id is missing, and the description string names the field in that error. The five clickable
 * views are also kept in this object so unbind can detach their listeners. unbind may run only
 * once, after the constructor.
 */
package com.galbevex.swy.ui.workbench;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class WorkBenchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private WorkBenchActivity target;

  /**
   * Every view with a click listener is kept here. Three of them (order deal, order sure, take
   * goods) have no field on the activity, and unbind needs each one to clear its listener.
   */
  private View toLoginView;

  private View inviteView;

  private View orderDealView;

  private View orderSureView;

  private View takeGoodsView;

  @UiThread
  public WorkBenchActivity_ViewBinding(WorkBenchActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkBenchActivity_ViewBinding(final WorkBenchActivity target, View source) {
    this.target = target;

    View view;
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.gr_recyclerView = Utils.findRequiredViewAsType(source, R.id.gr_recyclerView, "field 'gr_recyclerView'", RecyclerView.class);
    target.gq_recyclerView = Utils.findRequiredViewAsType(source, R.id.gq_recyclerView, "field 'gq_recyclerView'", RecyclerView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", RoundedImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // get a listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_toLogin, "field 'tv_toLogin' and method 'onViewClicked'");
    target.tv_toLogin = Utils.castView(view, R.id.tv_toLogin, "field 'tv_toLogin'", TextView.class);
    toLoginView = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a fast double
    // tap reaches onViewClicked once. The activity tells the five sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'identity'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_money, "field 'tvMoney'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_month, "field 'tvMonth'", TextView.class);
    target.tvGRTitle = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_gr_title, "field 'tvGRTitle'", TextView.class);
    target.tvGQTitle = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_gq_title, "field 'tvGQTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_workbench_invite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = Utils.castView(view, R.id.fragment_workbench_invite, "field 'llInvite'", LinearLayout.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInvite1 = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_invite_con1, "field 'tvInvite1'", TextView.class);
    target.tvInvite2 = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_invite_con2, "field 'tvInvite2'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.fragment_workbench_num, "field 'tvOrderNum'", TextView.class);
    // There is no field on the activity for this view. It is bound only for its click, hence the
    // shorter description string.
    view = Utils.findRequiredView(source, R.id.ll_order_deal, "method 'onViewClicked'");
    orderDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dk_orderSure, "method 'onViewClicked'");
    orderSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_goods, "method 'onViewClicked'");
    takeGoodsView = view;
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
    WorkBenchActivity target = this.target;
    // A second call fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above trips on any later call.
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree.
    target.refreshlayout = null;
    target.gr_recyclerView = null;
    target.gq_recyclerView = null;
    target.ivPhoto = null;
    target.tvUsername = null;
    target.tv_toLogin = null;
    target.identity = null;
    target.tvMoney = null;
    target.tvMonth = null;
    target.tvGRTitle = null;
    target.tvGQTitle = null;
    target.llInvite = null;
    target.tvInvite1 = null;
    target.tvInvite2 = null;
    target.scrollView = null;
    target.customhead = null;
    target.tvOrderNum = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener, which captured target.
    toLoginView.setOnClickListener(null);
    toLoginView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    orderDealView.setOnClickListener(null);
    orderDealView = null;
    orderSureView.setOnClickListener(null);
    orderSureView = null;
    takeGoodsView.setOnClickListener(null);
    takeGoodsView = null;
  }
}
