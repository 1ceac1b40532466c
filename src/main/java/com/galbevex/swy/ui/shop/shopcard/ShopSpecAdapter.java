/*
 * Holds a list of strings for item_shopspe rows; bindItem writes nothing into the holder, so each
 * row shows the layout as inflated.
 */
package com.galbevex.swy.ui.shop.shopcard;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.util.List;

public class ShopSpecAdapter extends BaseListAdapter<String> {
    public ShopSpecAdapter(List<String> shops) {
        super(shops, R.layout.item_shopspe);
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {

    }
}
