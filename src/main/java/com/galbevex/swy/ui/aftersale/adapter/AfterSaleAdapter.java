/*
 * Binds each after-sale entry to an item_asorder row showing store, state text, goods image,
 * title, specs, price, quantity and refund kind. A tap starts AsDetailActivity through the context
 * given to the constructor, with the entry's afterSaleListId as the "id" extra. The state text is
 * looked up in the states array by afterSaleState.
 */
package com.galbevex.swy.ui.aftersale.adapter;

import android.content.Context;
import android.content.Intent;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.AfterSaleListBean;
import com.galbevex.swy.ui.aftersale.AsDetailActivity;
import com.galbevex.swy.utils.CommonUtils;

import java.util.List;

/**
 * Rows of the after-sale list. A tap opens the after-sale detail by its id.
 */
public class AfterSaleAdapter extends BaseListAdapter<AfterSaleListBean.AfterSaleList> {

    /**
     * Indexed by afterSaleState, the same states the detail screen shows.
     */
    private String[] states = {"", "等待商家处理", "退款成功", "等待平台处理", "退款失败", "待退货", "等待商家收货并退款", "退款关闭"};
    private Context context;

    public AfterSaleAdapter(List<AfterSaleListBean.AfterSaleList> list, Context context) {
        super(list, R.layout.item_asorder);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        AfterSaleListBean.AfterSaleList item = getData().get(position);
        holder.setText(R.id.asorder_item_store, item.storeName);
        // The bounds check turns unknown states into an empty label instead of an exception; e.g.
        // afterSaleState 2 shows 退款成功, while -1 or 8 shows nothing.
        holder.setText(R.id.asorder_item_state, item.afterSaleState >= 0 && item.afterSaleState < states.length ? states[item.afterSaleState] : "");
        holder.setImageUrl(R.id.asorder_item_img, item.goodsImg);
        holder.setText(R.id.asorder_item_title, item.goodsTitle);
        holder.setText(R.id.asorder_item_specs, item.goodsFullSpecs);
        holder.setText(R.id.asorder_item_price, "¥" + CommonUtils.formatPrice(item.goodsPrice));
        holder.setText(R.id.asorder_item_num, "×" + item.goodsNum);
        // Only refundType 1 means refund only; every other value, 0 included, shows
        // return-and-refund.
        holder.setText(R.id.asorder_item_type, item.refundType == 1 ? "仅退款" : "退货退款");
        // The lambda captures this position's item, so the id sent is the one bound here and
        // changes when the holder is rebound.
        holder.setItemClickListener(v -> {
            Intent intent = new Intent(context, AsDetailActivity.class);
            intent.putExtra("id", item.afterSaleListId);
            context.startActivity(intent);
        });
    }
}
