/*
 * Shows a single-choice list of payment methods, one row per PayType. Each row's icon and two-part
 * label come from parallel lists, looked up by row position. Tapping a row clears the checked flag
 * on every PayType, sets it on the tapped one and redraws all rows so each checkbox follows its
 * flag, then reports the position to the ItemClickListener. The PayType objects are the caller's
 * own, so the caller can read the selection back from them.
 */
package com.galbevex.swy.ui.pay.paytype;

import android.view.View;
import android.widget.CheckBox;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.entity.PayType;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.util.List;

public class PayTypeAdapter extends BaseListAdapter<PayType> {

    int[] payIcons = {R.drawable.pay_weix, R.drawable.pay_ali_new};
    private List<PayType> payTypes;
    private double amount;

    private List<String> payLabels;
    private List<Integer> payIconIds;
    String[] payDescrips = {"微信支付,微信安全支付", "支付宝支付,支付宝安全支付"};

    /**
     * payImgIds and payLabels need an entry for every row in data. A null or non-numeric amount
     * falls back to 0, so "12.5" gives 12.5 and "abc" gives 0.
     */
    public PayTypeAdapter(List<PayType> data, String amount, List<Integer> payImgIds, List<String> payLabels) {
        super(data, R.layout.item_pay);
        this.payTypes = data;
        this.payIconIds = payImgIds;
        this.payLabels = payLabels;
        try {
            this.amount = Double.valueOf(amount);
        } catch (Exception e) {
            this.amount = 0;
            e.printStackTrace();
        }
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        holder.setImageRes(R.id.pay_img, payIconIds.get(position));
        // Each label is split on commas into a name and an info part, so an entry without a comma
        // has no index 1 and fails here.
        holder.setText(R.id.pay_name, payLabels.get(position).split(",")[0]);
        holder.setText(R.id.pay_info,
                payLabels.get(position).split(",")[1]
        );
        CheckBox checkBox = holder.getView(R.id.pay_checkbox);
        checkBox.setChecked(payTypes.get(position).checked);

        holder.getConvertView().setOnClickListener((View v) -> {
            for (PayType payType : payTypes) {
                payType.checked = false;
            }
            payTypes.get(position).checked = true;
            // Refreshing every row is what unchecks the previously selected one.
            notifyDataSetChanged();
            // There is no null check, so setItemClickListener must be called before the first tap.
            itemClickListener.onItemClick(position);
        });
    }

    public static interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
