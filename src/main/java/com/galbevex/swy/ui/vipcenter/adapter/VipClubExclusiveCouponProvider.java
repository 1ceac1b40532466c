/*
 * Binds the member-exclusive coupon row: a progress bar and a "used / total" label taken from the
 * first entry of exclusiveCouponBean, plus a row tap that opens GiftEquityCouponActivity when the
 * user is logged in.
 */
package com.galbevex.swy.ui.vipcenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.VipClubBean;
import com.galbevex.swy.ui.vipcenter.giftequitycoupon.GiftEquityCouponActivity;
import com.galbevex.swy.utils.CommonUtils;

/**
 * 会员专享优惠卷
 */
public class VipClubExclusiveCouponProvider extends BaseItemProvider<VipClubBean, BaseViewHolder> {

    private Context context;
    public VipClubExclusiveCouponProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, VipClubBean data, int position) {
        // Only element 0 is shown, so the list must be non-empty for rows of this type.
        VipClubBean.ExclusiveCouponBean exclusiveCouponBean = data.exclusiveCouponBean.get(0);
        ProgressBar progressBar = helper.getView(R.id.progress);
        // The total becomes the bar maximum and the used count its progress; with 3 used of 10,
        // the bar is 30% full and the label reads "累计已用 3张/10张".
        progressBar.setMax(exclusiveCouponBean.equityCouponTotal);
        progressBar.setProgress(exclusiveCouponBean.cumulativeEquityCoupon);
        helper.setText(R.id.content,"累计已用 "+exclusiveCouponBean.cumulativeEquityCoupon+"张/"+exclusiveCouponBean.equityCouponTotal+"张");
        helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivityIfLogin gates the coupon page on the user being logged in.
                CommonUtils.startActivityIfLogin(context, GiftEquityCouponActivity.class);
            }
        });
    }

    @Override
    public int viewType() {
        return VipClubBean.ExclusiveCoupon;
    }

    @Override
    public int layout() {
        return R.layout.vip_club_exclusive_coupon;
    }
}
