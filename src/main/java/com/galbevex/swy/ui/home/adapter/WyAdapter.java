/*
 * Shows a strip of image entries and sets each item's left and right spacer widths by its
 * position, giving 15dp at the outer edges and 10dp between items. Taps go to HomeNavigator's
 * quick action with the entry's type and value.
 */
package com.galbevex.swy.ui.home.adapter;

import android.content.Context;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.utils.DensityUtils2;

import java.util.List;

public class WyAdapter extends BaseListAdapter<HomeBean.DetailVoListBean> {

    private Context context;
    private List<HomeBean.DetailVoListBean> items;

    public WyAdapter(Context context, List<HomeBean.DetailVoListBean> items) {
        super(items, R.layout.item_wy);
        this.items = items;
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder viewHolder, final int position) {
        // Example with three items: position 0 gets 15dp left and 10dp right, position 1 gets 0
        // and 10dp, and position 2 gets 0 and 15dp. A single item only takes this first branch, so
        // it ends with a 10dp right spacer.
        if (position == 0) {
            viewHolder.setViewWidth(R.id.item_wy_left, DensityUtils2.dp2px(context, 15.0F));
            viewHolder.setViewWidth(R.id.item_wy_right, DensityUtils2.dp2px(context, 10.0F));
        } else if (position == items.size() - 1) {
            viewHolder.setViewWidth(R.id.item_wy_left, DensityUtils2.dp2px(context, 0.0F));
            viewHolder.setViewWidth(R.id.item_wy_right, DensityUtils2.dp2px(context, 15.0F));
        } else {
            // Every branch sets both widths explicitly, so a view bound earlier at an edge
            // position cannot keep its old spacer width.
            viewHolder.setViewWidth(R.id.item_wy_left, 0);
            viewHolder.setViewWidth(R.id.item_wy_right, DensityUtils2.dp2px(context, 10.0F));
        }

        viewHolder.setImageUrl(R.id.wy_img, items.get(position).imageUrl);
        // The quick action receives the detail value followed by an empty string as its arguments.
        viewHolder.setOnClickListener(R.id.wy_img, view -> HomeNavigator.handleQuickAction(context, items.get(position).detailType, new Object[]{items.get(position).detailValue, ""}));
    }
}
