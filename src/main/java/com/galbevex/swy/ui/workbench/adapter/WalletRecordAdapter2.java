/*
 * Binds wallet income and expense records: a title, a withdrawal state label, a signed and colored
 * amount, an optional type tag and a reformatted creation time. Tapping a row of type 5 opens
 * WithdrawDetailActivity with the record as JSON. Any other type opens IncomeDetailActivity with
 * the record id and the income type given at construction.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.LoansInComeBean;
import com.galbevex.swy.ui.bank.withdraw.WithdrawDetailActivity;
import com.galbevex.swy.ui.workbench.IncomeDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class WalletRecordAdapter2 extends BaseListAdapter<LoansInComeBean.PageBean.RecordsBean> {

    private Context context;
    private List<LoansInComeBean.PageBean.RecordsBean> items;

    /**
     * Forwarded as the "type" extra to IncomeDetailActivity; MonthBillsAdapter passes its bill
     * type here.
     */
    private int incomeType;

    private String[] payStatusTexts = {"未入账", "", "不计入"};
    private String[] stateColors = {"#FF572A", "#999999"};
    /**
     * The index is the state minus 1, so state 1 maps to the first text and state 5 to the last.
     */
    private String[] withdrawStateTexts = {"待审核", "待打款", "提现成功", "提现失败", "待打款"};

    public WalletRecordAdapter2(Context context, List<LoansInComeBean.PageBean.RecordsBean> items, int incomeType) {
        super(items, R.layout.layout_wallet);
        this.items = items;
        this.context = context;
        this.incomeType = incomeType;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final int position) {
        holder.setText(R.id.wallet_item_title, items.get(position).getIncomesExpensesDescribe());

        // -1 stands for "no withdrawal info". It fails the 1 to 5 check, so no state text is set,
        // and the label is hidden, as it is for state 3.
        int withdrawState = items.get(position).getWithdrawInfo() == null ? -1 : items.get(position).getWithdrawInfo().state;
        // For example, state 2 reads withdrawStateTexts[1]; outside 1 to 5 the text view keeps
        // whatever it held before.
        if (withdrawState > 0 && withdrawState <= 5) {
            holder.setText(R.id.wallet_item_state, withdrawStateTexts[withdrawState - 1]);
        }


        // Hiding the label outside 1 to 5 also keeps a reused view's old text from showing for
        // those states.
        holder.setVisible(R.id.wallet_item_state, withdrawState > 0 && withdrawState <= 5 && withdrawState != 3);

        /**
         * 提现状态
         * 待审核(1)、待打款(2)、待打款(5)->FF572A，其余->999999
         * 提现成功(3) 隐藏
         */
        holder.setTextColor(R.id.wallet_item_state, Color.parseColor((withdrawState == 1 || withdrawState == 2 || withdrawState == 5) ?
                stateColors[0] : stateColors[1]));

        // A positive operation type means money added and gets a plus sign, while zero or negative
        // gets a minus; for example, type 1 with value 20 shows "+" followed by the formatted 20.
        holder.setText(R.id.wallet_item_money, (items.get(position).getOperationType() > 0 ? "+" : "-")
                + CommonUtils.formatPrice(items.get(position).getValue()));

        // The tag is hidden when ValidateUtils finds the type string empty, but its text is still
        // set.
        holder.setVisible(R.id.wallect_typeStr, !ValidateUtils.isEmptyValue(items.get(position).getIncomesExpensesTypeStr()));
        holder.setText(R.id.wallect_typeStr, items.get(position).getIncomesExpensesTypeStr());
        holder.setText(R.id.wallect_item_time, formatCreateTime(position));
        //增加余额的金额显示为 #FF572A，否则显示为 #333333
        holder.setTextColor(R.id.wallet_item_money, items.get(position).getOperationType() > 0 ?
                Color.parseColor("#FF572A") : Color.parseColor("#333333"));


        holder.setItemClickListener(view -> {
            //类型 5 打开提现详情，其余打开收入详情
            if (items.get(position).getIncomesExpensesType() == 5) {
                Intent intent = new Intent(context, WithdrawDetailActivity.class);
                intent.putExtra("bean", GsonUtils.toJson(items.get(position)));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, IncomeDetailActivity.class);
                intent.putExtra("id", items.get(position).getIncomesExpensesRecordId());
                intent.putExtra("type", incomeType);
                context.startActivity(intent);
            }
        });
    }

    //格式化创建时间
    private String formatCreateTime(int position) {
        // Reformats the record's creation time into the yyyy-MM-dd HH:mm pattern through
        // DateUtils.
        return DateUtils.reformatDate(items.get(position).getCreateTime(), "yyyy-MM-dd HH:mm");
    }

}
