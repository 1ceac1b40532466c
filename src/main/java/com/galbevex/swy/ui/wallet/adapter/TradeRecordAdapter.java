/*
 * Binds one wallet transaction record per row: description, rebate type, type label, formatted
 * time, signed amount and status label. The status comes from stateStr when the record has no
 * withdrawal info, otherwise from the withdrawal state mapped through local tables. A tap opens
 * the withdrawal detail for withdrawal types or the general wallet detail for every other type.
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.ui.bank.withdraw.WithdrawDetailActivity;
import com.galbevex.swy.ui.wallet.WalletDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

/**
 * 交易记录列表
 */
public class TradeRecordAdapter extends BaseListAdapter<TradeRecordPageBean.PageBean.RecordsBean> {
    private List<TradeRecordPageBean.PageBean.RecordsBean> recordList;
    private String[] incomeStatusTexts = {"待入账", "已结算", "已失效"};
    private String[] incomeStatusColors = {"#FF572A", "#085ac8", "#999999"};
    private String[] withdrawStatusColors = {"#999999", "#FF572A", "#085ac8", "#085ac8", "#999999", "#FF572A"};
    /**
     * This table is read with state - 1, so withdrawal states 1 to 5 map to its five entries, and
     * states 2 and 5 share a label.
     */
    private String[] withdrawStatusTexts = {"待审核", "待打款", "提现成功", "提现失败", "待打款"};
    private Context context;
    private int walletType;

    public TradeRecordAdapter(Context context, List<TradeRecordPageBean.PageBean.RecordsBean> recordList, int walletType) {
        super(recordList, R.layout.layout_wallet);
        this.recordList = recordList;
        this.context = context;
        this.walletType = walletType;
    }

    @Override
    protected void bindItem(CommonViewHolder mHolder, int position) {
        mHolder.setText(R.id.wallet_item_title, recordList.get(position).incomesExpensesDescribe);
        mHolder.setText(R.id.wallect_item_info, recordList.get(position).rebateTypeName);
        if (recordList.get(position).withdrawInfo == null) {
            mHolder.setVisible(R.id.wallet_item_state, true);
            mHolder.setText(R.id.wallet_item_state, recordList.get(position).stateStr);
            // The colour index is state modulo 6, so, for example, state 7 gets the same colour as
            // state 1.
            mHolder.setTextColor(R.id.wallet_item_state, Color.parseColor(withdrawStatusColors[recordList.get(position).state % 6]));
        } else {
            int withdrawStatus = recordList.get(position).withdrawInfo == null ? -1 : recordList.get(position).withdrawInfo.state;
            // Only withdrawal states 1 to 5 set a label; any other value keeps whatever text the
            // reused row had. State 3 hides the label. States 1, 2 and 5 use the first income
            // colour, and all other states use the second.
            if (withdrawStatus > 0 && withdrawStatus <= withdrawStatusTexts.length) {
                mHolder.setText(R.id.wallet_item_state, withdrawStatusTexts[withdrawStatus - 1]);
            }
            mHolder.setVisible(R.id.wallet_item_state, !(withdrawStatus == 3));
            mHolder.setTextColor(R.id.wallet_item_state, Color.parseColor(withdrawStatus == 1 || withdrawStatus == 2 || withdrawStatus == 5 ? incomeStatusColors[0] : incomeStatusColors[1]));
        }
        String value;
        // Profit type 10 displays exceptValue instead of value.
        if (recordList.get(position).profitType == 10) {
            value = recordList.get(position).exceptValue;
        } else {
            value = recordList.get(position).value;
        }
        // An operationType of zero or below gets a minus sign, and the amount passes through
        // CommonUtils.formatPrice.
        mHolder.setText(R.id.wallet_item_money,
                (recordList.get(position).operationType > 0 ? ("+") : "-")
                        + CommonUtils.formatPrice(value));
        mHolder.setVisible(R.id.wallect_typeStr, !ValidateUtils.isEmptyValue(recordList.get(position).incomesExpensesTypeStr));
        mHolder.setText(R.id.wallect_typeStr, recordList.get(position).incomesExpensesTypeStr);
        mHolder.setText(R.id.wallect_item_time, formatCreateTime(position));
        mHolder.setTextColor(R.id.wallet_item_money, recordList.get(position).operationType > 0 ?
                Color.parseColor("#FF572A") : Color.parseColor("#333333"));
        // The listener reads the record at the position captured at bind time. Types 5 and 51 pass
        // the whole record as JSON under "bean", while the others pass the record id and
        // walletType.
        mHolder.setItemClickListener(v -> {
            if (recordList.get(position).incomesExpensesType == 5 || recordList.get(position).incomesExpensesType == 51) {
                Intent intent = new Intent(context, WithdrawDetailActivity.class);
                intent.putExtra("bean", GsonUtils.toJson(recordList.get(position)));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, WalletDetailActivity.class);
                intent.putExtra("id", recordList.get(position).incomesExpensesRecordId);
                intent.putExtra("type", walletType);
                context.startActivity(intent);
            }
        });
    }

    private String formatCreateTime(int position) {
        // DateUtils.reformatDate rewrites createTime as year-month-day hour:minute.
        return DateUtils.reformatDate(recordList.get(position).createTime, "yyyy-MM-dd HH:mm");
    }
}
