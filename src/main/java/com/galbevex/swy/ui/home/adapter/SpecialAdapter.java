/*
 * Binds a custom area's advertising entries as image tiles. A tap routes through HomeNavigator
 * using the entry's link type, functional type and value, and the extra string given at
 * construction is passed as the only extra argument.
 */
package com.galbevex.swy.ui.home.adapter;

import android.content.Context;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.ui.home.HomeNavigator;

import java.util.List;

public class SpecialAdapter extends BaseListAdapter<HomeBean.CustomAreaGoodsVoListBean.ListAdvertisingDetailsBean> {

    private Context context;
    private String extra;
    /**
     * This is the same list passed to the base adapter. Binding and clicks index this reference
     * directly instead of calling getData().
     */
    private List<HomeBean.CustomAreaGoodsVoListBean.ListAdvertisingDetailsBean> items;
    private SpecialActionListener listener;

    public SpecialAdapter(Context context, List<HomeBean.CustomAreaGoodsVoListBean.ListAdvertisingDetailsBean> items, String extra) {
        super(items, R.layout.item_special);
        this.items = items;
        this.context = context;
        this.extra = extra;
    }

    @Override
    protected void bindItem(CommonViewHolder viewHolder, final int position) {
        viewHolder.setImageUrl(R.id.item_special_img, items.get(position).img);
        viewHolder.setOnClickListener(R.id.item_relative, view -> {
            try {
                // The entry is read at tap time using the captured position. An out-of-range index
                // or any failure during routing is caught and printed, so it cannot escape the
                // click handler.
                HomeBean.CustomAreaGoodsVoListBean.ListAdvertisingDetailsBean item = items.get(position);
                HomeNavigator.handleRouteLink(context, item.linkType, item.functionalType, item.value, new Object[]{extra});
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void setListener(SpecialActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, as in GuessLikeAdapter.
        return position;
    }

    public interface SpecialActionListener {
        void onAction();
    }
}
