/*
 * Multi-type list adapter for the gift coupon screen. Each GiftEquityCouponBean is routed by its
 * itemType to VipCouponProvider or AddMorePackageProvider, which both receive the screen's
 * context.
 */
package com.galbevex.swy.ui.vipcenter.giftequitycoupon;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.swy.mvp.bean.GiftEquityCouponBean;

import java.util.List;

public class GiftEquityCouponAdapter extends MultipleItemRvAdapter<GiftEquityCouponBean, BaseViewHolder> {

    private Context context;

    public GiftEquityCouponAdapter(Context context, List<GiftEquityCouponBean> data) {
        super(data);
        this.context = context;
        // finishInitialize leads to registerItemProvider, which reads context, so the field has to
        // be assigned before this call.
        finishInitialize();
    }

    @Override
    protected int getViewType(GiftEquityCouponBean bean) {
        // The value must equal one provider's viewType(), or no provider can draw the row.
        return bean.itemType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new VipCouponProvider(context));
        mProviderDelegate.registerProvider(new AddMorePackageProvider(context));
    }
}
