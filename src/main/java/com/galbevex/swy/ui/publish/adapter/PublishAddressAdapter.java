/*
 * Binds PoiBean place results into item_publish_address rows through BaseQuickAdapter, with the
 * title on the city line and the snippet on the area line.
 */
package com.galbevex.swy.ui.publish.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.PoiBean;

public class PublishAddressAdapter extends BaseQuickAdapter<PoiBean, BaseViewHolder> {
    public PublishAddressAdapter() {
        super(R.layout.item_publish_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiBean item) {
        // The area line is shown only when the snippet is non-empty; otherwise it is hidden
        // completely.
        helper.setGone(R.id.address_area, !TextUtils.isEmpty(item.Snippet));
        helper.setText(R.id.address_city, item.title);
        helper.setText(R.id.address_area, item.Snippet);
    }
}
