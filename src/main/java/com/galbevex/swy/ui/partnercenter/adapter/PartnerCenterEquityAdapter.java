/*
 * Multi-type adapter for the partner centre equity page: each PartnerEquityBean's itemType selects
 * which of the two registered providers lays out the row.
 */
package com.galbevex.swy.ui.partnercenter.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.swy.mvp.bean.PartnerEquityBean;
import com.galbevex.swy.ui.partnercenter.EquityListItemProvider;
import com.galbevex.swy.ui.partnercenter.EquityUpgradeItemProvider;

import java.util.List;

/**
 * 用途：合伙人中心权益页面的RecycleView的adapter
 */

public class PartnerCenterEquityAdapter extends MultipleItemRvAdapter<PartnerEquityBean, BaseViewHolder> {

    private Context context;

    public PartnerCenterEquityAdapter(Context context, List<PartnerEquityBean> data) {
        super(data);
        this.context = context;
        // finishInitialize must run after context is stored, because it calls
        // registerItemProvider, which hands context to both providers.
        finishInitialize();
    }

    @Override
    protected int getViewType(PartnerEquityBean item) {
        // The value must match the view type of a registered provider.
        return item.itemType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new EquityListItemProvider(context));
        mProviderDelegate.registerProvider(new EquityUpgradeItemProvider(context));
    }
}
