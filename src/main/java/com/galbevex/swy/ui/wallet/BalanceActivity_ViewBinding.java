/*
 * Connects five display views of the balance screen by id, and routes clicks on seven more to
 * onViewClicked. It keeps references to those seven so that unbind can detach their listeners. All
 * seven click views share one handler, which tells them apart by id.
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

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * Kept only so unbind can remove the click listener, and the same holds for the six view fields
   * below.
   */
  private View viewBalanceDetail;

  private View viewWithdrawBt;

  private View viewWithdrawRecord;

  private View viewBillDetail;

  private View viewBindBankCard;

  private View viewNorecordedQuestion;

  private View viewFreezeQuestion;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Without a source, views are looked up from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    // Reused for each click view in turn, and its value is copied into the matching field before
    // the next lookup.
    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.allmoney = Utils.findRequiredViewAsType(source, R.id.allmoney, "field 'allmoney'", TextView.class);
    target.tv_norecorded_mony = Utils.findRequiredViewAsType(source, R.id.tv_norecorded_mony, "field 'tv_norecorded_mony'", TextView.class);
    target.tv_freeze_mony = Utils.findRequiredViewAsType(source, R.id.tv_freeze_mony, "field 'tv_freeze_mony'", TextView.class);
    // findRequiredView throws if the id is missing, and the quoted method name appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.balance_detail, "method 'onViewClicked'");
    viewBalanceDetail = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // step posted by the first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_bt, "method 'onViewClicked'");
    viewWithdrawBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_record, "method 'onViewClicked'");
    viewWithdrawRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_detail, "method 'onViewClicked'");
    viewBillDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_bankCard, "method 'onViewClicked'");
    viewBindBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.norecorded_question, "method 'onViewClicked'");
    viewNorecordedQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.freeze_question, "method 'onViewClicked'");
    viewFreezeQuestion = view;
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
    BalanceActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.scrollView = null;
    target.allmoney = null;
    target.tv_norecorded_mony = null;
    target.tv_freeze_mony = null;

    // Listeners are detached before the view references are dropped, so no click reaches the
    // activity after unbind.
    viewBalanceDetail.setOnClickListener(null);
    viewBalanceDetail = null;
    viewWithdrawBt.setOnClickListener(null);
    viewWithdrawBt = null;
    viewWithdrawRecord.setOnClickListener(null);
    viewWithdrawRecord = null;
    viewBillDetail.setOnClickListener(null);
    viewBillDetail = null;
    viewBindBankCard.setOnClickListener(null);
    viewBindBankCard = null;
    viewNorecordedQuestion.setOnClickListener(null);
    viewNorecordedQuestion = null;
    viewFreezeQuestion.setOnClickListener(null);
    viewFreezeQuestion = null;
  }
}
