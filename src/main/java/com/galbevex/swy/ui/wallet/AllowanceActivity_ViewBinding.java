/*
 * Connects AllowanceActivity's annotated fields and click handler to views in a given root view.
 * The constructor looks up each view by id, casts it to the field type and assigns it. It then
 * gives each of the five clickable views a debouncing listener that forwards to onViewClicked, and
 * keeps those views so unbind can detach them. unbind nulls the target fields and listeners, and
 * it may run only once.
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

public class AllowanceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the bindings as already released.
   */
  private AllowanceActivity target;

  /**
   * This field and the four below keep the clickable views, so unbind can remove their listeners
   * after the target fields are gone.
   */
  private View norecordedQuestionView;

  private View freezeQuestionView;

  private View ruleNameView;

  private View allowanceDetailView;

  private View allowanceConvertView;

  @UiThread
  public AllowanceActivity_ViewBinding(AllowanceActivity target) {
    // With no explicit root, views are looked up under the window's decor view, which holds the
    // whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllowanceActivity_ViewBinding(final AllowanceActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, with the quoted field name
    // in the message, instead of leaving the field null.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.allowanceMoney = Utils.findRequiredViewAsType(source, R.id.activity_allowance_all_money, "field 'allowanceMoney'", TextView.class);
    target.tv_norecorded_mony = Utils.findRequiredViewAsType(source, R.id.tv_norecorded_money, "field 'tv_norecorded_mony'", TextView.class);
    target.tv_freeze_mony = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tv_freeze_mony'", TextView.class);
    target.tv_balance_text = Utils.findRequiredViewAsType(source, R.id.tv_allowance_text, "field 'tv_balance_text'", TextView.class);
    target.tv_ruleName = Utils.findRequiredViewAsType(source, R.id.tv_ruleName, "field 'tv_ruleName'", TextView.class);
    // One local is reused for each clickable view; the matching field keeps each view for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.norecorded_question, "method 'onViewClicked'");
    norecordedQuestionView = view;
    // DebouncingOnClickListener drops further clicks that arrive right after one has been handled,
    // so a quick double tap opens one screen or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeze_question, "method 'onViewClicked'");
    freezeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ruleName, "method 'onViewClicked'");
    ruleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allowance_detail, "method 'onViewClicked'");
    allowanceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_allowance_convert, "method 'onViewClicked'");
    allowanceConvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllowanceActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.scrollView = null;
    target.allowanceMoney = null;
    target.tv_norecorded_mony = null;
    target.tv_freeze_mony = null;
    target.tv_balance_text=null;
    target.tv_ruleName = null;

    // The listeners are removed so that the views no longer point back to the activity through the
    // anonymous listener classes.
    norecordedQuestionView.setOnClickListener(null);
    norecordedQuestionView = null;
    freezeQuestionView.setOnClickListener(null);
    freezeQuestionView = null;
    ruleNameView.setOnClickListener(null);
    ruleNameView = null;
    allowanceDetailView.setOnClickListener(null);
    allowanceDetailView = null;
    allowanceConvertView.setOnClickListener(null);
    allowanceConvertView = null;
  }
}
