/*
 * Binds item_order_push_child rows over a list of plain objects. bindItem only looks up the nested
 * RecyclerView with id item_order_push_rcv and sets nothing on it, so each row shows the layout as
 * inflated.
 */
package com.galbevex.swy.ui.workbench.order.detail;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;

import java.util.List;

public class OrderPushChildAdapter extends BaseListAdapter<Object> {
    private Context context;

    public OrderPushChildAdapter(List<Object> datas, Context context) {
        super(datas, R.layout.item_order_push_child);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        RecyclerView recyclerView = holder.getView(R.id.item_order_push_rcv);


    }
}
