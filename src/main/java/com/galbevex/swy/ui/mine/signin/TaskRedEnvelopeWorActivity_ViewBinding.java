/*
 * Binds the red-envelope screen's header, balance text, both exchange buttons, record list and
 * refresh layout into the activity. It routes the clicks of both buttons to the single click
 * method, which tells them apart by view id. Each lookup is required and fails at construction if
 * the id is missing or the type is wrong. The button views are kept so unbind can detach their
 * listeners, and unbind can run only once.
 */
package com.galbevex.swy.ui.mine.signin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class TaskRedEnvelopeWorActivity_ViewBinding implements Unbinder {
  private TaskRedEnvelopeWorActivity target;

  private View viewConvertBalance;

  private View viewConvertCd;

  @UiThread
  public TaskRedEnvelopeWorActivity_ViewBinding(TaskRedEnvelopeWorActivity target) {
    // The window's decor view is the root searched when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskRedEnvelopeWorActivity_ViewBinding(final TaskRedEnvelopeWorActivity target,
      View source) {
    this.target = target;

    target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.activity_task_red_envelope_wor_balance, "field 'tvBalance'", TextView.class);
    View view;
    // One local view is reused for both buttons. Each button is cast into its field and also kept
    // in a binding field for unbind.
    view = Utils.findRequiredView(source, R.id.activity_task_red_envelope_wor_convert_balance, "field 'tvBtnBalance' and method 'click'");
    target.tvBtnBalance = Utils.castView(view, R.id.activity_task_red_envelope_wor_convert_balance, "field 'tvBtnBalance'", TextView.class);
    viewConvertBalance = view;
    // Debouncing listeners filter out clicks that arrive in quick succession, then call click with
    // the pressed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_task_red_envelope_wor_convert_cd, "field 'tvBtnCd' and method 'click'");
    target.tvBtnCd = Utils.castView(view, R.id.activity_task_red_envelope_wor_convert_cd, "field 'tvBtnCd'", TextView.class);
    viewConvertCd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_task_red_envelope_wor_rcv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_task_red_envelope_wor_rf, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRedEnvelopeWorActivity target = this.target;
    // Throws if the binding is already unbound, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customHeadLayout = null;
    target.tvBalance = null;
    target.tvBtnBalance = null;
    target.tvBtnCd = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed from the kept views so the activity is no longer reachable through
    // them.
    viewConvertBalance.setOnClickListener(null);
    viewConvertBalance = null;
    viewConvertCd.setOnClickListener(null);
    viewConvertCd = null;
  }
}
