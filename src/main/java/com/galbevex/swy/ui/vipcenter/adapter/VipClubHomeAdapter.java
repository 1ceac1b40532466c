/*
 * Routes each VipClubBean in the club home list to one of four item providers (grade equity,
 * upgrade rules, exclusive coupon, VIP activity) by matching the bean's itemType with each
 * provider's viewType.
 */
package com.galbevex.swy.ui.vipcenter.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.swy.mvp.bean.VipClubBean;

import java.util.List;

/**
 * Every provider gets the context passed to this adapter, not the one held by the base class.
 */
public class VipClubHomeAdapter extends MultipleItemRvAdapter<VipClubBean, BaseViewHolder> {

    private Context context;

    public VipClubHomeAdapter(Context context, List<VipClubBean> data) {
        super(data);
        this.context = context;
        // The providers built in registerItemProvider need context, so it is assigned before
        // finishInitialize, which sets up the provider delegate.
        finishInitialize();
    }

    @Override
    protected int getViewType(VipClubBean vipClubBean) {
        // itemType must equal one of the four registered viewType constants for the row to find a
        // provider.
        return vipClubBean.itemType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new VipClubGradeEquityProvider(context));
        mProviderDelegate.registerProvider(new VipClubUpgradeRulesProvider(context));
        mProviderDelegate.registerProvider(new VipClubExclusiveCouponProvider(context));
        mProviderDelegate.registerProvider(new VipClubActivityProvider(context));
    }
}
