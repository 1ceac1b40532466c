/*
 * Binds one row per month of wallet bills: each row shows the month, a totals line whose format
 * depends on the bill type given at construction, and a nested list of that month's records.
 * bindItem sets header and empty-state visibility and writes the totals. It then hands the month's
 * records to a fresh WalletRecordAdapter2 in the row's inner RecyclerView, passing the same bill
 * type on as that adapter's income type.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.LoansInComeBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class MonthBillsAdapter extends BaseListAdapter<LoansInComeBean.MonthBillsBean> {

    private Context context;
    private List<LoansInComeBean.MonthBillsBean> items;
    /**
     * Holds only the inner list of the row bound most recently; each bind overwrites it.
     */
    private RecyclerView recyclerView;

    /**
     * Picks the totals format in bindItem and is forwarded to every nested record adapter.
     */
    private int billType;


    public MonthBillsAdapter(Context context, List<LoansInComeBean.MonthBillsBean> items, int billType) {
        super(items, R.layout.item_wallet);
        this.context = context;
        this.items = items;
        this.billType = billType;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final int position) {
        // A null month entry returns before anything is set, so the row keeps whatever its view
        // showed before.
        if (items.get(position) == null) {
            return;
        }

        // The month header is hidden when that month has no records.
        if (ValidateUtils.isEmptyValue(items) || ValidateUtils.isEmptyValue(items.get(position).records)) {
            holder.setVisible(R.id.wallet_item_head, false);
        } else {
            holder.setVisible(R.id.wallet_item_head, true);
        }

        holder.setVisible(R.id.wallet_item_nodata, ValidateUtils.isEmptyValue(items));
        holder.setVisible(R.id.wallet_item_recyclerview, !ValidateUtils.isEmptyValue(items));

        if (ValidateUtils.isEmptyValue(items)) {
            return;
        }

        holder.setText(R.id.wallet_item_time, items.get(position).month);

        // Types 1 and 4 show income and expense on two lines with a ¥ sign, 2 shows both without
        // the sign, and 3 shows income only; any other value leaves the money text untouched.
        switch (billType) {
            case 1:
            case 4:
                holder.setText(R.id.wallet_item_money,
                        "收入" + " "
                                + "¥" + CommonUtils.formatPrice(items.get(position).totalIncome) + "\n"
                                + "支出" + " "
                                + "¥" + CommonUtils.formatPrice(items.get(position).totalExpend));
                break;
            case 2:
                holder.setText(R.id.wallet_item_money,
                        "收入" + " " + CommonUtils.formatPrice(items.get(position).totalIncome) + "\n"
                                + "支出" + " " + CommonUtils.formatPrice(items.get(position).totalExpend));
                break;
            case 3:
                holder.setText(R.id.wallet_item_money,
                        "收入" + " "
                                + "¥" + CommonUtils.formatPrice(items.get(position).totalIncome));
                break;
        }

        bindRecords(holder, position);
    }


    @Override
    public int getDataCount() {
        // Counts zero rows whenever ValidateUtils treats the list as empty, instead of calling
        // size().
        return ValidateUtils.isEmptyValue(items) ? 0 : items.size();
    }

    private void bindRecords(CommonViewHolder holder, final int position) {
        // A new adapter is built on every bind, so the inner list always matches the month now
        // bound to this holder.
        recyclerView = (RecyclerView) holder.getView(R.id.wallet_item_recyclerview);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the inner list does not scroll by itself and moves with the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        WalletRecordAdapter2 recordAdapter = new WalletRecordAdapter2(context, items.get(position).records, billType);
        recyclerView.setAdapter(recordAdapter);
    }

}
