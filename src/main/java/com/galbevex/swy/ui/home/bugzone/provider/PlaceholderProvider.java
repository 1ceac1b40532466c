/*
 * Supplies the row kind for the hot-goods view type. It inflates the buy_zone_wy layout and binds
 * nothing, so each such row shows the layout as inflated, whatever data it carries.
 */
package com.galbevex.swy.ui.home.bugzone.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.BuyZoneBean;
import com.galbevex.swy.ui.home.bugzone.BuyZoneAdapter;

public class PlaceholderProvider extends BaseItemProvider<BuyZoneBean, BaseViewHolder> {
    private Context context;

    public PlaceholderProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, BuyZoneBean data, int position) {

    }

    @Override
    public int viewType() {
        return BuyZoneAdapter.TYPE_HOT_GOODS;
    }

    @Override
    public int layout() {
        return R.layout.buy_zone_wy;
    }
}
