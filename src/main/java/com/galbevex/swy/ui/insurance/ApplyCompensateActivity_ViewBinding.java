/*
 * Binds ApplyCompensateActivity's annotated view fields to the views found under a root view, and
 * sends clicks on the commit button to the activity's click method. The one-argument constructor
 * uses the activity window's decor view as that root. unbind undoes every binding and may run only
 * once per instance.
 */
package com.galbevex.swy.ui.insurance;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class ApplyCompensateActivity_ViewBinding implements Unbinder {
  private ApplyCompensateActivity target;

  /**
   * Kept so unbind can detach the click listener from the commit button.
   */
  private View commitView;

  @UiThread
  public ApplyCompensateActivity_ViewBinding(ApplyCompensateActivity target) {
    // The decor view is the window's top view, so every id in the activity layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCompensateActivity_ViewBinding(final ApplyCompensateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type, so a layout change shows up at bind time.
    target.customHeadLayout = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customHeadLayout'", CustomHeadLayout.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.activity_apply_compensate_shop_img, "field 'ivShopImg'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.activity_apply_compensate_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopStandard = Utils.findRequiredViewAsType(source, R.id.activity_apply_compensate_shop_standard, "field 'tvShopStandard'", TextView.class);
    target.tvShopMul = Utils.findRequiredViewAsType(source, R.id.activity_apply_compensate_shop_mul, "field 'tvShopMul'", TextView.class);
    target.tvInsuranceNo = Utils.findRequiredViewAsType(source, R.id.activity_apply_compensate_no, "field 'tvInsuranceNo'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.activity_apply_compensate_money, "field 'etMoney'", EditText.class);
    target.etExplain = Utils.findRequiredViewAsType(source, R.id.activity_apply_compensate_explain, "field 'etExplain'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_apply_compensate_commit, "method 'click'");
    commitView = view;
    // The debouncing listener ignores further clicks that come right after one, guarding against a
    // double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCompensateActivity target = this.target;
    // A second unbind call throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customHeadLayout = null;
    target.ivShopImg = null;
    target.tvShopName = null;
    target.tvShopStandard = null;
    target.tvShopMul = null;
    target.tvInsuranceNo = null;
    target.etMoney = null;
    target.etExplain = null;
    target.recyclerview = null;

    // Removing the listener drops its reference to the activity through target.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
