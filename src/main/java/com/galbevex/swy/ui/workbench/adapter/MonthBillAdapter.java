/*
 * Renders one card per month of bill records. Each card has a header with the month and its
 * totals, and an inner list of that month's records driven by a new WalletRecordAdapter. billType
 * picks the totals text: 1 and 4 show income and expense with a ¥ sign, 2 shows both without it,
 * and 3 shows income only. Any other value sets no money text. The same billType is passed to the
 * inner adapter, which forwards it when a record is opened.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.BillRecordPageBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class MonthBillAdapter extends BaseListAdapter<BillRecordPageBean.MonthBillsBean> {
    private List<BillRecordPageBean.MonthBillsBean> months;
    private RecyclerView recyclerView;
    private Context context;
    private int billType;

    public MonthBillAdapter(Context context, List<BillRecordPageBean.MonthBillsBean> datas, int billType) {
        super(datas, R.layout.item_wallet);
        this.context = context;
        this.months = datas;
        this.billType = billType;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // A null month entry returns early and leaves the holder showing whatever it last bound.
        if (months.get(position) == null) {
            return;
        }

        // The header is shown only when this month has records.
        if (!ValidateUtils.isEmptyValue(months) && !ValidateUtils.isEmptyValue(months.get(position).records)) {
            holder.setVisible(R.id.wallet_item_head, true);
        } else {
            holder.setVisible(R.id.wallet_item_head, false);
        }

        // These use the same emptiness test under which getDataCount reports zero rows. For any
        // row that actually gets bound, the record list is therefore shown and the no-data view is
        // hidden.
        holder.setVisible(R.id.wallet_item_nodata, ValidateUtils.isEmptyValue(months));
        holder.setVisible(R.id.wallet_item_recyclerview, !ValidateUtils.isEmptyValue(months));
        if (!ValidateUtils.isEmptyValue(months)) {
            holder.setText(R.id.wallet_item_time, months.get(position).month);
            if (billType == 1 || billType == 4) {
                holder.setText(R.id.wallet_item_money, "收入 ¥" + CommonUtils.formatPrice(months.get(position).totalIncome) + "\n支出 ¥" + CommonUtils.formatPrice(months.get(position).totalExpend));
            } else if (billType == 2) {
                holder.setText(R.id.wallet_item_money, "收入 " + CommonUtils.formatPrice(months.get(position).totalIncome) + "\n支出 " + CommonUtils.formatPrice(months.get(position).totalExpend));
            } else if (billType == 3) {
                holder.setText(R.id.wallet_item_money, "收入 ¥" + CommonUtils.formatPrice(months.get(position).totalIncome));
            }
            bindRecordList(holder, position);
        }
    }

    @Override
    public int getDataCount() {
        // An empty months list counts as zero rows instead of being sized directly.
        return ValidateUtils.isEmptyValue(months) ? 0 : months.size();
    }

    /**
     * Creates a new WalletRecordAdapter on each bind, so months never share an inner adapter.
     * Focus and nested scrolling are turned off so the inner list lays out inside the outer card
     * rather than scrolling on its own.
     */
    private void bindRecordList(CommonViewHolder holder, int position) {
        recyclerView = holder.getView(R.id.wallet_item_recyclerview);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        WalletRecordAdapter platformWalletRecordAdapter = new WalletRecordAdapter(context, months.get(position).records, billType);
        recyclerView.setAdapter(platformWalletRecordAdapter);
    }
}
