/*
 * Lists payment methods as checkable rows with an icon, a name and the remaining balance. A tap
 * clears every item's checked flag, checks the tapped item, redraws and reports the position to
 * the listener. After any tap, only the tapped row is checked.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.widget.CheckBox;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.entity.PayType;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.util.List;

public class WorkbenchPayAdapter extends BaseListAdapter<PayType> {
    /**
     * Icons and names are picked by row position, so the list order must match these arrays.
     */
    int[] iconResIds = {R.drawable.icon_pay_type_hkzf, R.drawable.pay_weix, R.drawable.pay_ali_new};

    String[] typeNames = {"货款支付", "支付宝支付,支付宝安全支付"};
    private OnItemClickListener onItemClickListener;


    private List<PayType> items;

    private double balance;

    public WorkbenchPayAdapter(List<PayType> items, String balance) {
        super(items, R.layout.item_pay_workben);
        this.items = items;
        try {
            // A balance string that Double.valueOf cannot parse falls back to 0.0; for example,
            // "12.5" becomes 12.5 and "abc" becomes 0.0.
            this.balance = Double.valueOf(balance);
        } catch (Exception e) {
            this.balance = 0.0;
            e.printStackTrace();
        }
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final int position) {
        holder.setImageRes(R.id.item_pay_workben_type_img, iconResIds[position]);
        holder.setText(R.id.item_pay_workben_type, typeNames[position]);
        holder.setText(R.id.item_pay_workben_money, String.format("剩余：" + balance));
        CheckBox ck = ((CheckBox) holder.getView(R.id.item_pay_workben_ck));
        ck.setChecked(items.get(position).checked);

        holder.getConvertView().setOnClickListener((v) -> {
            // Every flag is cleared first, so the single-choice rule holds even if several items
            // started out checked.
            for (PayType item : items) {
                item.checked = false;
            }
            items.get(position).checked = true;
            notifyDataSetChanged();
            // The listener runs after the flags are already updated, so it sees the new selection.
            onItemClickListener.onItemClick(position);
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
