/*
 * Shows one image per order item in a nested horizontal strip; LogisticsGoodsAdapter creates one
 * for each parcel row, passing that parcel's item list, and handles its clicks.
 */
package com.galbevex.swy.ui.logistics.adapter;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.OrderBean;

import java.util.List;

public class GoodsImageAdapter extends BaseListAdapter<OrderBean.OrderInfo> {

    private List<OrderBean.OrderInfo> goodsList;

    GoodsImageAdapter(List<OrderBean.OrderInfo> list) {
        super(list, R.layout.item_goodsimg);
        this.goodsList = list;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int i) {
        // Reads from the same list passed to the base class, so index i matches the row being
        // bound.
        holder.setImageUrl(R.id.goodsimg_img, this.goodsList.get(i).goodsImage);
    }
}
