/*
 * Wires the withdrawal screen's views into WithdrawActivity's fields and routes their clicks to
 * its handlers, in ButterKnife's generated-binder style. The constructor looks up each view by id
 * under the given root and stores it in the activity field. For clickable views it also attaches a
 * debouncing listener that calls the matching activity method. Views that carry a listener are
 * kept in this binder's own fields so unbind can detach them later. unbind may run only once: it
 * clears the activity's fields and the listeners, and a second call throws.
 */
package com.galbevex.swy.ui.bank.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.MoneyTextView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * Each view* field holds a clickable view only so that unbind can remove its listener. For views
   * that also have a field, the activity keeps its own reference.
   */
  private View viewWithdrawLinearBank;

  private View viewWithdrawLinearBankThird;

  private View viewWithdrawSure;

  private View viewWithdrawWxModify;

  private View viewWithdrawZfbModify;

  private View viewWithdrawRecord;

  private View viewWithdrawAll;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set when this runs or the required lookups throw.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source or the view has the wrong type,
   * and the quoted description names the field or method in that error. All activity fields are
   * set by the time the constructor returns.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'et_money'", EditText.class);
    target.withdraw_bankInfo = Utils.findRequiredViewAsType(source, R.id.withdraw_bankInfo, "field 'withdraw_bankInfo'", TextView.class);
    target.withdraw_bankInfo_third = Utils.findRequiredViewAsType(source, R.id.withdraw_bankInfo_third, "field 'withdraw_bankInfo_third'", TextView.class);
    // The untyped view is kept for the listener and the unbind bookkeeping, and castView yields
    // the typed reference for the activity field.
    view = Utils.findRequiredView(source, R.id.withdraw_linear_bank, "field 'withdraw_linear_bank' and method 'select'");
    target.withdraw_linear_bank = Utils.castView(view, R.id.withdraw_linear_bank, "field 'withdraw_linear_bank'", TextView.class);
    viewWithdrawLinearBank = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap on this row calls select once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select();
      }
    });
    // Both bank rows share select(), and nothing passed to it tells the activity which row was
    // tapped.
    view = Utils.findRequiredView(source, R.id.withdraw_linear_bank_third, "field 'withdraw_linear_bank_third' and method 'select'");
    target.withdraw_linear_bank_third = Utils.castView(view, R.id.withdraw_linear_bank_third, "field 'withdraw_linear_bank_third'", TextView.class);
    viewWithdrawLinearBankThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select();
      }
    });
    // The confirm button calls sure(), which takes no argument.
    view = Utils.findRequiredView(source, R.id.withdraw_sure, "field 'withdraw_sure' and method 'sure'");
    target.withdraw_sure = Utils.castView(view, R.id.withdraw_sure, "field 'withdraw_sure'", TextView.class);
    viewWithdrawSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.allMoney, "field 'allMoney'", MoneyTextView.class);
    target.withdrawWxInfo = Utils.findRequiredViewAsType(source, R.id.withdraw_wx_info, "field 'withdrawWxInfo'", TextView.class);
    // The wx and zfb modify buttons share onViewClicked, and the clicked view v is passed so the
    // activity can tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.withdraw_wx_modify, "field 'withdrawWxModify' and method 'onViewClicked'");
    target.withdrawWxModify = Utils.castView(view, R.id.withdraw_wx_modify, "field 'withdrawWxModify'", TextView.class);
    viewWithdrawWxModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.withdrawZfbInfo = Utils.findRequiredViewAsType(source, R.id.withdraw_zfb_info, "field 'withdrawZfbInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_zfb_modify, "field 'withdrawZfbModify' and method 'onViewClicked'");
    target.withdrawZfbModify = Utils.castView(view, R.id.withdraw_zfb_modify, "field 'withdrawZfbModify'", TextView.class);
    viewWithdrawZfbModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.withdraw_errTip = Utils.findRequiredViewAsType(source, R.id.withdraw_errTip, "field 'withdraw_errTip'", TextView.class);
    target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    target.ll_zfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    target.ll_bank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'll_bank'", LinearLayout.class);
    target.ll_bank_third = Utils.findRequiredViewAsType(source, R.id.ll_bank_third, "field 'll_bank_third'", LinearLayout.class);
    target.rb_wx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", RadioButton.class);
    target.rb_zfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rb_zfb'", RadioButton.class);
    target.rb_union = Utils.findRequiredViewAsType(source, R.id.rb_union, "field 'rb_union'", RadioButton.class);
    target.rb_union_third = Utils.findRequiredViewAsType(source, R.id.rb_union_third, "field 'rb_union_third'", RadioButton.class);
    // Bound only for its click: no activity field receives this view, so the description names
    // only the method.
    view = Utils.findRequiredView(source, R.id.withdraw_record, "method 'record'");
    viewWithdrawRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.record();
      }
    });
    // Like the record button, this view is bound for its click alone and has no activity field.
    view = Utils.findRequiredView(source, R.id.withdraw_all, "method 'all'");
    viewWithdrawAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all();
      }
    });
  }

  /**
   * Reads and clears target first so that a second call fails fast. It then nulls every activity
   * field bound above and detaches all seven listeners, so the views no longer hold listeners that
   * capture the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.et_money = null;
    target.withdraw_bankInfo = null;
    target.withdraw_bankInfo_third = null;
    target.withdraw_linear_bank = null;
    target.withdraw_linear_bank_third = null;
    target.withdraw_sure = null;
    target.radioGroup = null;
    target.allMoney = null;
    target.withdrawWxInfo = null;
    target.withdrawWxModify = null;
    target.withdrawZfbInfo = null;
    target.withdrawZfbModify = null;
    target.withdraw_errTip = null;
    target.ll_wx = null;
    target.ll_zfb = null;
    target.ll_bank = null;
    target.ll_bank_third = null;
    target.rb_wx = null;
    target.rb_zfb = null;
    target.rb_union = null;
    target.rb_union_third = null;

    viewWithdrawLinearBank.setOnClickListener(null);
    viewWithdrawLinearBank = null;
    viewWithdrawLinearBankThird.setOnClickListener(null);
    viewWithdrawLinearBankThird = null;
    viewWithdrawSure.setOnClickListener(null);
    viewWithdrawSure = null;
    viewWithdrawWxModify.setOnClickListener(null);
    viewWithdrawWxModify = null;
    viewWithdrawZfbModify.setOnClickListener(null);
    viewWithdrawZfbModify = null;
    viewWithdrawRecord.setOnClickListener(null);
    viewWithdrawRecord = null;
    viewWithdrawAll.setOnClickListener(null);
    viewWithdrawAll = null;
  }
}
