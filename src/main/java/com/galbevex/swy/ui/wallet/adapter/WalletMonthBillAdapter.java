/*
 * Shows one row per month of trade records. Each row has the month, a totals line worded by
 * recordType, and a nested RecyclerView of that month's records. bindItem fills the header and
 * totals from the month's bean, then calls setupRecyclerView, which attaches a fresh child
 * adapter. Type 3 gets WalletRecordAdapter and every other type gets TradeRecordAdapter. The list
 * given to the constructor is kept in a field here and also passed to the base class.
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.TradeRecordPageBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class WalletMonthBillAdapter extends BaseListAdapter<TradeRecordPageBean.MonthBillsBean> {

    /**
     * Kept so getDataCount and bindItem can index the month list directly; it may be null or
     * empty, which getDataCount turns into zero rows.
     */
    private List<TradeRecordPageBean.MonthBillsBean> monthBills;
    private Context context;
    private int recordType;
    private RecyclerView recyclerView;

    public WalletMonthBillAdapter(Context context, List<TradeRecordPageBean.MonthBillsBean> monthBills, int recordType) {
        super(monthBills, R.layout.item_wallet);
        this.context = context;
        this.monthBills = monthBills;
        this.recordType = recordType;
    }

    @Override
    public int getDataCount() {
        // A null or empty month list counts as zero rows rather than throwing on size().
        return ValidateUtils.isEmptyValue(monthBills) ? 0 : monthBills.size();
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // A null month returns before any view is set, so the recycled row keeps what its previous
        // binding left.
        if (monthBills.get(position) == null) {
            return;
        }
        // The header is shown only when this month has at least one record.
        if (!ValidateUtils.isEmptyValue(monthBills) && !ValidateUtils.isEmptyValue(monthBills.get(position).records)) {
            holder.setVisible(R.id.wallet_item_head, true);
        } else {
            holder.setVisible(R.id.wallet_item_head, false);
        }
        // The no-data view and the nested list are toggled opposite to each other, based on
        // whether the whole month list is empty.
        holder.setVisible(R.id.wallet_item_nodata, ValidateUtils.isEmptyValue(monthBills));
        holder.setVisible(R.id.wallet_item_recyclerview, !ValidateUtils.isEmptyValue(monthBills));

        if (!ValidateUtils.isEmptyValue(monthBills)) {
            holder.setText(R.id.wallet_item_time, monthBills.get(position).month);
            // Types 1 and 4 show income and expense on two lines with a currency sign. Type 2
            // shows the same without the sign. Type 3 shows only a withdrawal total, read from
            // totalExpend. Other types leave the text as it was.
            switch (recordType) {
                case 1:
                case 4:
                    holder.setText(R.id.wallet_item_money, "收入 ¥" + CommonUtils.formatPrice(Double.valueOf(monthBills.get(position).totalIncome)) +
                            "\n支出 ¥" + CommonUtils.formatPrice(Double.valueOf(monthBills.get(position).totalExpend)));
                    break;
                case 2:
                    holder.setText(R.id.wallet_item_money, "收入 " + CommonUtils.formatPrice(Double.valueOf(monthBills.get(position).totalIncome)) +
                            "\n支出 " + CommonUtils.formatPrice(Double.valueOf(monthBills.get(position).totalExpend)));
                    break;
                case 3:
                    holder.setText(R.id.wallet_item_money, "提现总额 ¥" + CommonUtils.formatPrice(Double.valueOf(monthBills.get(position).totalExpend)));
                    break;
                default:
                    break;
            }
            // Runs on every bind, so a recycled row always gets a new child adapter for the month
            // at this position.
            setupRecyclerView(holder, position);
        }
    }

    private void setupRecyclerView(CommonViewHolder holder, int position) {
        // Overwritten on each bind, so the field only holds the list of the most recently bound
        // row.
        recyclerView = holder.getView(R.id.wallet_item_recyclerview);
        // 设置RecyclerView不抢夺焦点
        recyclerView.setFocusable(false);
        // 给RecyclerView设置固定大小
        recyclerView.setHasFixedSize(true);
        // 禁用RecyclerView内嵌滚动
        recyclerView.setNestedScrollingEnabled(false);
        BaseListAdapter commonCommissionAdapter;
        // Type 3 matches the withdrawal-total wording above and lists records with withdrawal
        // states; all other types use the trade record adapter.
        if (recordType == 3) {
            commonCommissionAdapter = new WalletRecordAdapter(context, monthBills.get(position).records, recordType);
        } else {
            commonCommissionAdapter = new TradeRecordAdapter(context, monthBills.get(position).records, recordType);
        }
        recyclerView.setAdapter(commonCommissionAdapter);
    }
}
