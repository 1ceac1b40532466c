/*
 * Binds one row per parcel of an order: a state label with a tinted icon, carrier and tracking
 * number, item count, latest tracking message and a nested strip of item images. bindItem fills
 * the row and calls bindGoodsRecycler for the image strip. A tap on the row and a tap on any image
 * both end in openTracking, which opens OrderTrackingActivity only for parcels with ltype 1. The
 * fields goodsRecyclerView and goodsAdapter are overwritten on every bind, so they only hold the
 * most recently bound row.
 */
package com.galbevex.swy.ui.logistics.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.LogisticsBean;
import com.galbevex.swy.ui.logistics.OrderTrackingActivity;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomTextView;

import java.util.List;

public class LogisticsGoodsAdapter extends BaseListAdapter<LogisticsBean.LogisticsGoodsBean> {

    private Context context;
    private RecyclerView goodsRecyclerView;
    private GoodsImageAdapter goodsAdapter;
    private List<LogisticsBean.LogisticsGoodsBean> logisticsGoods;

    public LogisticsGoodsAdapter(Context context, List<LogisticsBean.LogisticsGoodsBean> list) {
        super(list, R.layout.item_logistics);
        this.logisticsGoods = list;
        this.context = context;
    }

    /**
     * A new GoodsImageAdapter is built on every bind because a recycled holder must show the
     * images of the parcel now at position. The click listener captures holder and position, so
     * tapping an image acts like tapping the row.
     */
    private void bindGoodsRecycler(CommonViewHolder holder, final int position) {
        this.goodsRecyclerView = (RecyclerView) holder.getView(R.id.logistics_recyclerview);
        this.goodsRecyclerView.setHasFixedSize(true);
        this.goodsAdapter = new GoodsImageAdapter(this.logisticsGoods.get(position).listOrderGoodsDetails);
        this.goodsRecyclerView.setAdapter(this.goodsAdapter);
        this.goodsAdapter.setOnItemClickListener((BaseListAdapter.OnItemClickListener) i -> {
            openTracking(holder, position);
        });
    }

    /**
     * Parcels whose ltype is not 1 do nothing here. The extras carry the tracking entries as JSON,
     * the tracking number and the carrier name. When the item list is non-empty, they also carry
     * its size and the first item's image. Any exception while building or starting the Intent is
     * printed and swallowed, so the tap then has no visible effect.
     */
    private void openTracking(CommonViewHolder holder, int position) {
        if (this.logisticsGoods.get(position).ltype == 1) {
            try {
                Intent intent = new Intent(this.context, OrderTrackingActivity.class);
                intent.putExtra("logisticsInfo", GsonUtils.toJson(this.logisticsGoods.get(position).logisticsInfo));
                // The state is read back from the row's view, so it is the label bindItem last set
                // for this holder.
                intent.putExtra("state", holder.getTextString(R.id.logistics_state));
                intent.putExtra("number", this.logisticsGoods.get(position).logisticsCode);
                intent.putExtra("name", this.logisticsGoods.get(position).shipName);
                if (!ValidateUtils.isEmptyValue(this.logisticsGoods.get(position).listOrderGoodsDetails)) {
                    intent.putExtra("size", this.logisticsGoods.get(position).listOrderGoodsDetails.size());
                    intent.putExtra("img", this.logisticsGoods.get(position).listOrderGoodsDetails.get(0).goodsImage);
                }
                this.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void bindItem(final CommonViewHolder holder, final int i) {
        bindGoodsRecycler(holder, i);
        // ltype picks the label. For 0 the order number text is cleared. For 1, a non-zero ischeck
        // selects the signed label and package_sign icon, otherwise the shipped label and
        // package_ys. For 2 the row shows shipped with a no-logistics note. Any other value leaves
        // whatever the recycled holder showed before.
        if (this.logisticsGoods.get(i).ltype == 0) {
            holder.setTextWithDrawable(R.id.logistics_state, "待发货", R.drawable.package_ws, 1);
            holder.setText(R.id.logistics_orderno, "");
        } else if (this.logisticsGoods.get(i).ltype == 1) {
            holder.setTextWithDrawable(R.id.logistics_state, this.logisticsGoods.get(i).ischeck != 0 ? "已签收" : "已发货", this.logisticsGoods.get(i).ischeck != 0 ? R.drawable.package_sign : R.drawable.package_ys, 1);
            holder.setText(R.id.logistics_orderno, this.logisticsGoods.get(i).shipName + " " + this.logisticsGoods.get(i).logisticsCode);
        } else if (this.logisticsGoods.get(i).ltype == 2) {
            holder.setTextWithDrawable(R.id.logistics_state, "已发货", R.drawable.package_ys, 1);
            holder.setText(R.id.logistics_orderno, "无需物流");
        }
        // Index 0 is the left compound drawable. mutate() gives this view its own drawable state,
        // so the tint does not spread to other views sharing the same resource.
        Drawable[] compoundDrawables = ((CustomTextView) holder.getView(R.id.logistics_state)).getCompoundDrawables();
        if (compoundDrawables != null) {
            // Tint the state icon with the primary colour
            Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(compoundDrawables[0]).mutate();
            androidx.core.graphics.drawable.DrawableCompat.setTint(wrapped, this.context.getResources().getColor(R.color.colorPrimary));
        }
        // A null item list counts as 0; for example three items give "共3件商品".
        holder.setText(R.id.logistics_num, "共" + (this.logisticsGoods.get(i).listOrderGoodsDetails == null ? 0 : this.logisticsGoods.get(i).listOrderGoodsDetails.size()) + "件商品");
        // Only the first tracking entry is shown. A null or empty logisticsInfo throws here, and
        // the catch then hides both the message and its separator line.
        try {
            holder.setText(R.id.logistics_msg, this.logisticsGoods.get(i).logisticsInfo.get(0).context);
            holder.setVisible(R.id.send_line, true);
            holder.setVisible(R.id.logistics_msg, true);
        } catch (Exception e) {
            holder.setVisible(R.id.send_line, false);
            holder.setVisible(R.id.logistics_msg, false);
            e.printStackTrace();
        }
        // Position i is captured at bind time. The single-click listener lets the row open
        // tracking without repeated launches from fast taps.
        holder.setItemClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                LogisticsGoodsAdapter.this.openTracking(holder, i);
            }
        });
    }
}
