/*
 * Binds every @BindView field of PartnerBillDetailActivity to its view and clears those fields
 * again on unbind. The constructor looks up each id under a root view and assigns the typed result
 * to the matching field on the activity. unbind drops the activity reference first and then nulls
 * each field. A new @BindView field in the activity needs both a lookup here and a matching null
 * in unbind.
 */
package com.galbevex.swy.ui.partnercenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.view.CustomHeadLayout;

public class PartnerBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  private PartnerBillDetailActivity target;

  @UiThread
  public PartnerBillDetailActivity_ViewBinding(PartnerBillDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be inflated
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerBillDetailActivity_ViewBinding(PartnerBillDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is absent
    // or the view has another type. A missing layout view therefore fails at binding time, not at
    // first use.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvTransactionName = Utils.findRequiredViewAsType(source, R.id.tv_transaction_name, "field 'tvTransactionName'", TextView.class);
    target.tvTransactionType = Utils.findRequiredViewAsType(source, R.id.tv_transaction_type, "field 'tvTransactionType'", TextView.class);
    target.tvPurchaseUser = Utils.findRequiredViewAsType(source, R.id.tv_purchase_user, "field 'tvPurchaseUser'", TextView.class);
    target.tvTransactionContent = Utils.findRequiredViewAsType(source, R.id.tv_transaction_content, "field 'tvTransactionContent'", TextView.class);
    target.tvOrderDetail = Utils.findRequiredViewAsType(source, R.id.tv_order_detail, "field 'tvOrderDetail'", TextView.class);
    target.tvEstimateProfit = Utils.findRequiredViewAsType(source, R.id.tv_estimate_profit, "field 'tvEstimateProfit'", TextView.class);
    target.tvSettlementProfit = Utils.findRequiredViewAsType(source, R.id.tv_settlement_profit, "field 'tvSettlementProfit'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    target.tvUpdateIime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateIime'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.rlRemarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'rlRemarks'", RelativeLayout.class);
    target.rl_wallect_d_account = Utils.findRequiredViewAsType(source, R.id.rl_wallect_d_account, "field 'rl_wallect_d_account'", RelativeLayout.class);
    target.rlSettlementProfit = Utils.findRequiredViewAsType(source, R.id.rl_settlement_profit, "field 'rlSettlementProfit'", RelativeLayout.class);
    target.rlUpdateTime = Utils.findRequiredViewAsType(source, R.id.rl_update_time, "field 'rlUpdateTime'", RelativeLayout.class);
    target.tvUpdateTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_update_time_content, "field 'tvUpdateTimeContent'", TextView.class);
    // The header is bound last, although it is declared first in the activity; each lookup is
    // independent, so the order does not matter.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy so the field can be cleared before the views are released.
    PartnerBillDetailActivity target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views of the closed layout.
    target.ivIcon = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvBillType = null;
    target.tvPaytype = null;
    target.tvTransactionName = null;
    target.tvTransactionType = null;
    target.tvPurchaseUser = null;
    target.tvTransactionContent = null;
    target.tvOrderDetail = null;
    target.tvEstimateProfit = null;
    target.tvSettlementProfit = null;
    target.tvCreateTime = null;
    target.tvOrderNo = null;
    target.tvTradeNo = null;
    target.tvUpdateIime = null;
    target.tvRemarks = null;
    target.rlRemarks = null;
    target.rl_wallect_d_account = null;
    target.rlSettlementProfit = null;
    target.rlUpdateTime = null;
    target.tvUpdateTimeContent = null;
    target.customhead = null;
  }
}
