/*
 * Binds each shop item's cover image and sale price text into a list row, and opens
 * IntegralDetailActivity with the item's integralGoodsNo when the row is tapped. The adapter keeps
 * its own reference to the list passed to the constructor and reads it by position.
 */
package com.galbevex.swy.ui.home.invitationzone;

import android.content.Context;
import android.content.Intent;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.shop.IntegralDetailActivity;

import java.util.List;

/**
 * @desc  积分兑换adpater
 */
public class IntegralGoodsAdapter extends BaseListAdapter<HomeBean.ShopInfoBean> {

    private List<HomeBean.ShopInfoBean> items;
    private Context context;

    public IntegralGoodsAdapter(Context context, List<HomeBean.ShopInfoBean> items) {

        super(items, R.layout.item_fourth);
        this.items = items;
        this.context = context;
    }



    @Override
    protected void bindItem(CommonViewHolder helper, int position) {
        helper.setImageUrl(R.id.item_img,  items.get(position).coverImg);
        helper.setText(R.id.item_text, items.get(position).salePriceStr);

        // The lambda captures position, so it looks up the item at that index at tap time, not at
        // bind time.
        helper.setOnClickListener(R.id.item_linear, v -> {
            Intent intent = new Intent(context, IntegralDetailActivity.class);
            intent.putExtra("integralGoodsNo", items.get(position).integralGoodsNo);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemViewType(int position) {

        // Each position reports itself as its view type, so no two rows share a type.
        return position;
    }
}
