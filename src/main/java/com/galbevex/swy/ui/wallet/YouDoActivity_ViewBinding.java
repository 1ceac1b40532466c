/*
 * Connects YouDoActivity's annotated fields and click handler to its layout, with ButterKnife's
 * internal Utils. The constructor looks up each field view by id and type. It then gives five
 * clickable views listeners that forward to onViewClicked and keeps those views so unbind can
 * detach the listeners. unbind nulls the activity fields, removes the listeners and marks the
 * binding released.
 */
package com.galbevex.swy.ui.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MyScrollView;

public class YouDoActivity_ViewBinding implements Unbinder {
  private YouDoActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View norecordedQuestionView;

  private View freezeQuestionView;

  private View withdrawRecordView;

  private View billDetailView;

  private View bindBankCardView;

  @UiThread
  public YouDoActivity_ViewBinding(YouDoActivity target) {
    // Binds against the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouDoActivity_ViewBinding(final YouDoActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is missing or has another view class. The quoted
    // name is used in that message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    target.tv_norecorded_mony = Utils.findRequiredViewAsType(source, R.id.tv_norecorded_mony, "field 'tv_norecorded_mony'", TextView.class);
    target.tv_freeze_mony = Utils.findRequiredViewAsType(source, R.id.tv_freeze_mony, "field 'tv_freeze_mony'", TextView.class);
    target.tv_balance_text = Utils.findRequiredViewAsType(source, R.id.tv_balance_text, "field 'tv_balance_text'", TextView.class);
    target.tv_givenName = Utils.findRequiredViewAsType(source, R.id.tv_givenName, "field 'tv_givenName'", TextView.class);
    target.tv_ruleName = Utils.findRequiredViewAsType(source, R.id.tv_ruleName, "field 'tv_ruleName'", TextView.class);
    // Reused for each clickable view in turn; the matching field keeps its own reference.
    View view;
    view = Utils.findRequiredView(source, R.id.norecorded_question, "method 'onViewClicked'");
    norecordedQuestionView = view;
    // The DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not open
    // two dialogs or start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onViewClicked, which tells them apart by view
        // id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeze_question, "method 'onViewClicked'");
    freezeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_record, "method 'onViewClicked'");
    withdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_detail, "method 'onViewClicked'");
    billDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bankCard, "method 'onViewClicked'");
    bindBankCardView = view;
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
    YouDoActivity target = this.target;
    // A second call throws, so the binding can be released once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled first, then each listener is removed and its kept view
    // reference dropped.
    target.customhead = null;
    target.scrollView = null;
    target.allmoney = null;
    target.tv_norecorded_mony = null;
    target.tv_freeze_mony = null;
    target.tv_balance_text = null;
    target.tv_givenName = null;
    target.tv_ruleName = null;

    // Removing the listener breaks the link from the view back to the activity held by the
    // anonymous class.
    norecordedQuestionView.setOnClickListener(null);
    norecordedQuestionView = null;
    freezeQuestionView.setOnClickListener(null);
    freezeQuestionView = null;
    withdrawRecordView.setOnClickListener(null);
    withdrawRecordView = null;
    billDetailView.setOnClickListener(null);
    billDetailView = null;
    bindBankCardView.setOnClickListener(null);
    bindBankCardView = null;
  }
}
