/*
 * Binds one row per month of allowance records, showing the month label and total income above a
 * nested list whose rows come from AllowanceRecordAdapter. bindItem sets the header and
 * empty-state visibility, fills the text, then calls setupRecyclerView, which builds a fresh
 * nested adapter for that month on every bind. The same months list is handed to the base class
 * and kept here, and both getDataCount and bindItem read it.
 */
package com.galbevex.swy.ui.wallet.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.AllowanceRecordPageBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.util.List;

public class AllowanceMonthAdapter extends BaseListAdapter<AllowanceRecordPageBean.MonthBillsBean> {
    private RecyclerView recyclerView;
    private Context context;
    private List<AllowanceRecordPageBean.MonthBillsBean> months;
    public AllowanceMonthAdapter(Context context,List<AllowanceRecordPageBean.MonthBillsBean> months){
        super(months, R.layout.item_wallet);
        this.context = context;
        this.months = months;
    }
    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // A null month entry returns early, so the recycled row keeps whatever its previous bind
        // left in its views.
        if(months.get(position)==null)return;
        if (ValidateUtils.isEmptyValue(months) || ValidateUtils.isEmptyValue(months.get(position).records)){
            holder.setVisible(R.id.wallet_item_head, false);
        }else{
            holder.setVisible(R.id.wallet_item_head, true);
        }
        // The no-data view and the nested list depend on the whole months list being empty, not on
        // this month's records; a month with no records only hides its header.
        holder.setVisible(R.id.wallet_item_nodata, ValidateUtils.isEmptyValue(months));
        holder.setVisible(R.id.wallet_item_recyclerview, !ValidateUtils.isEmptyValue(months));

        if(!ValidateUtils.isEmptyValue(months)) {
            holder.setText(R.id.wallet_item_time, months.get(position).year);
            holder.setText(R.id.wallet_item_money, "总收入 ：" + CommonUtils.formatPrice(months.get(position).totalIncome));
        }
        setupRecyclerView(holder, position);
    }

    @Override
    public int getDataCount() {
        return ValidateUtils.isEmptyValue(months) ? 0 : months.size();
    }
    /**
     * Shows the records of the month at the given position in the nested list.
     */
    private void setupRecyclerView(CommonViewHolder holder, int position){
        // The field is overwritten on each bind, so it refers only to the most recently bound
        // row's nested list.
        recyclerView = (RecyclerView)holder.getView(R.id.wallet_item_recyclerview);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A new adapter per bind replaces whatever records the recycled row showed before.
        AllowanceRecordAdapter adapter = new AllowanceRecordAdapter(context,months.get(position).records);
        recyclerView.setAdapter(adapter);
    }
}
