/*
 * Renders the rights coupon row: an unused/total count line, and a horizontal list of the user's
 * coupons taken from rightsCouponInfoBean.userRightsCoupons. An empty coupon list shows the
 * layout_vipcoupon_empty view. Tapping the count opens CouponActivity, and tapping a coupon's
 * action opens GiftBagZoneActivity, both through CommonUtils.startActivityIfLogin. A new layout
 * manager and adapter are attached on every bind.
 */
package com.galbevex.swy.ui.vipcenter.giftequitycoupon;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.swy.R;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.mvp.bean.GiftEquityCouponBean;
import com.galbevex.swy.ui.coupon.CouponActivity;
import com.galbevex.swy.ui.home.giftbagzone.GiftBagZoneActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;

/**
 * 权益券
 */
public class VipCouponProvider extends BaseItemProvider<GiftEquityCouponBean, BaseViewHolder> {

    private Context context;

    public VipCouponProvider(Context context) {
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, GiftEquityCouponBean item, int position) {
        // For example, 2 unused out of 5 passes "2", "剩余" and "/5张" to htmlWrap with the colour
        // #333333.
        helper.setText(R.id.coupon_info, CommonUtils.htmlWrap(item.rightsCouponInfoBean.rightsCouponUnUseNum + "", "剩余",
                "/" + item.rightsCouponInfoBean.rightsCouponNum + "张", "#333333"));
        helper.setOnClickListener(R.id.coupon_info, v -> {
            CommonUtils.startActivityIfLogin(mContext, CouponActivity.class);

        });
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Prefetches up to five coupon cards when the nested list scrolls into view, so the
        // horizontal row fills in faster.
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerview.setLayoutManager(layoutManager);
        // Adds the transparent 5dp gap only once, so a recycled row does not collect more spacing.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new ColorDividerDecoration(context.getResources().getColor(R.color.transparent), Utils.dp2px(context, 5.0f)));

        }
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setHasFixedSize(true);
        // Builds the adapter over the bean's own coupon list, so the row always shows the coupons
        // of the item being bound.
        BaseQuickAdapter<GiftEquityCouponBean.VipCouponBean, BaseViewHolder> adapter = new BaseQuickAdapter<GiftEquityCouponBean.VipCouponBean, BaseViewHolder>(R.layout.vip_coupon_item, item.rightsCouponInfoBean.userRightsCoupons) {
            @Override
            protected void convert(BaseViewHolder helper, GiftEquityCouponBean.VipCouponBean item) {
                helper.setText(R.id.title, item.couponName);
                helper.setText(R.id.text, item.couponSubhead);
                // The expiry is read as yyyy-MM-dd and shown in yyyy年MM月dd日 form.
                helper.setText(R.id.date, "有效期至" + DateUtils.convertPattern(item.endDateStr, "yyyy-MM-dd", "yyyy年MM月dd日"));

                helper.setOnClickListener(R.id.todo, v -> {
                    CommonUtils.startActivityIfLogin(mContext, GiftBagZoneActivity.class);

                });

            }
        };
        // Inflated without a parent, and shown by the adapter when the user has no coupons.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.layout_vipcoupon_empty, null));
        recyclerview.setAdapter(adapter);

    }

    @Override
    public int layout() {
        return R.layout.vip_coupon;
    }

    @Override
    public int viewType() {
        return GiftEquityCouponBean.VipCoupon;
    }
}
