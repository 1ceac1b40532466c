/*
 * Shows the usage rules for beans: the constructor stores the rule values, and onCreate inflates
 * the layout and fills the title and two texts from templates that embed the bean name from
 * CommonUtils.
 */
package com.galbevex.swy.ui.order.downorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.CommonUtils;

public class CbeansDialog extends Dialog {
  private Context context;

  private String minAmount, maxPercent, minCount, beansPerYuan;

  private int ruleType;

  /**
   * These are instance field initializers, so the bean name is read once each time a dialog is
   * constructed. In conditionFormat the placeholders take amount, count and percent in that order,
   * and %% prints a literal percent sign.
   */
  private String
      conditionFormat =
      "1、订单金额须大于或等于%s元（不含运费）；\n2、" + CommonUtils.getBeanName() + "数量须大于或等于%s个；\n3、" + CommonUtils.getBeanName() + "支付数量不得超过每笔订单应付金额的%s%%（不含运费）；",
      useFormat = "1、%s" + CommonUtils.getBeanName() + "可抵%d元；\n",
      multipleFormat = "2、使用" + CommonUtils.getBeanName() + "数量为%s的整数倍；";

  /**
   * Leaves every rule string null and ruleType 0, so the texts show null where values go and the
   * multiple line is left out.
   */
  public CbeansDialog(@NonNull Context context) {
    super(context, R.style.BaseDialog);
    this.context = context;
  }

  public CbeansDialog(@NonNull Context context, String minAmount, String maxPercent, String minCount, String beansPerYuan, int ruleType) {
    super(context, R.style.BaseDialog);
    this.context = context;
    this.minAmount = minAmount;
    this.maxPercent = maxPercent;
    this.minCount = minCount;
    this.beansPerYuan = beansPerYuan;
    this.ruleType = ruleType;
  }

  /**
   * Example: minAmount 10, minCount 100, maxPercent 20, beansPerYuan 50 and ruleType 1 give
   * conditions with 10, 100 and 20%, then a rule of 50 beans per 1 yuan followed by a
   * multiple-of-100 line; any other ruleType drops that last line.
   */
  private void initViews() {
    findViewById(R.id.dis).setOnClickListener(v -> dismiss());
    ((TextView) findViewById(R.id.dialog_cbeans_title)).setText(CommonUtils.getBeanName() + "使用规则");
    ((TextView) findViewById(R.id.tv_equity_explain_condition)).setText(String.format(conditionFormat, minAmount, minCount, maxPercent));
    ((TextView) findViewById(R.id.tv_equity_explain_use)).setText(String.format(useFormat, beansPerYuan, 1) + (ruleType == 1 ? String.format(multipleFormat, minCount) : ""));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_cbeans);
    initViews();
  }
}
