/*
 * Shows one month's income and expense records as rows with a description, a signed amount and a
 * creation time. Tapping a row opens CJSYDetailActivity with the record's id and the recordType
 * given at construction, which MonthBillAdapter supplies. The state and type-label views are
 * hidden on every bind.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.content.Context;
import android.content.Intent;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.ui.workbench.CJSYDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;

import java.util.List;

public class WalletRecordAdapter extends BaseListAdapter<BillRecordPageBean.PageBean.RecordsBean> {
    private String[] walletStateTexts = {"待审核", "待打款", "提现成功", "提现失败", "待打款"};
    private String[] incomeStatusTexts = {"未入账", "", "不计入"};
    private String[] incomeStatusColors = {"#FF572A", "#999999"};
    private List<BillRecordPageBean.PageBean.RecordsBean> records;
    private Context context;
    private int recordType;


    public WalletRecordAdapter(Context context, List<BillRecordPageBean.PageBean.RecordsBean> records, int recordType) {
        super(records, R.layout.layout_wallet);
        this.records = records;
        this.context = context;
        this.recordType = recordType;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        holder.setText(R.id.wallet_item_title, records.get(position).incomesExpensesDescribe);

        holder.setVisible(R.id.wallet_item_state, false);
        // The plus sign is added only for values above zero, so zero and negative values get no
        // prefix here. For example, 12.5 shows "+" followed by formatPrice(12.5).
        holder.setText(R.id.wallet_item_money, (records.get(position).value > 0 ? "+" : "") + CommonUtils.formatPrice(records.get(position).value));
        holder.setVisible(R.id.wallect_typeStr, false);
        holder.setText(R.id.wallect_item_time, formatCreateTime(position));

        // position is captured at bind time. recordType comes from the constructor, so every row
        // in one list sends the same type.
        holder.setItemClickListener(v -> {
            Intent intent = new Intent(context, CJSYDetailActivity.class);
            intent.putExtra("id", records.get(position).incomesExpensesRecordId);
            intent.putExtra("type", recordType);
            context.startActivity(intent);
        });
    }

    /**
     * Reformats createTime to "yyyy-MM-dd HH:mm" through DateUtils.reformatDate.
     */
    private String formatCreateTime(int position) {
        return DateUtils.reformatDate(records.get(position).createTime, "yyyy-MM-dd HH:mm");
    }


}
