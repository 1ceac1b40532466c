/*
 * Shows a bottom-anchored coupon dialog whose pages depend on the type argument. newInstance packs
 * the type, id and giveInfoList into arguments, and onCreate copies them into fields. convertView
 * then builds one or two coupon list fragments and gives them titles. For types 2, 5 and 7 it
 * keeps the first page's UsableFragment, so the dis button can dismiss the dialog and post that
 * fragment's coupon list as JSON on RxBus.
 */
package com.galbevex.swy.ui.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.TitledFragmentPagerAdapter;
import com.galbevex.swy.dialog.BaseDialog;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.SureOrderCouponBean;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.view.NSViewPager;

import java.util.ArrayList;

/**
 * Description: 优惠券弹窗
 */
public class CouponDialog extends BaseDialog {

    //可领优惠券
    private static final int TYPE_CLAIM = 1;
    //确认订单优惠券
    private static final int TYPE_USABLE = 2;
    /**
     * Builds the same single hidden-tab page as TYPE_CLAIM, but passes mode 6 instead of 0 to
     * UsableFragment.
     */
    private static final int TYPE_CLAIM_ONLY = 3;
    //可用权益券
    private static final int TYPE_RIGHTS = 5;
    //可用商品券
    private static final int TYPE_PRODUCT = 7;

    //用来显示不同类型优惠券的类型
    private int couponType;
    /**
     * Passed straight to every fragment as its id argument; newInstance fills it from spuId.
     */
    private String couponId;
    /**
     * For types 2, 5 and 7 this is JSON parsed as SureOrderCouponBean to get tab counts; it is
     * also handed unchanged to every fragment.
     */
    private String giveInfoList;
    /**
     * Set only in the TYPE_USABLE, TYPE_RIGHTS and TYPE_PRODUCT branches, so it stays null for the
     * claim types and the dis button then only dismisses.
     */
    private UsableFragment usableFragment;

    /**
     * dialogType must be one of the TYPE_ constants for convertView to build any page; any other
     * value leaves the pager without an adapter.
     */
    public static CouponDialog newInstance(int dialogType, String spuId, String giveInfoList) {
        CouponDialog couponDialog = new CouponDialog();
        Bundle b = new Bundle();
        b.putInt("type", dialogType);
        b.putString("id", spuId);
        b.putString("giveInfoList", giveInfoList);
        couponDialog.setArguments(b);
        return couponDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setAnimStyle(R.style.AnimBottom).setShowBottom(true);
        super.onCreate(savedInstanceState);
        // Without arguments couponType stays 0, which matches no case in convertView.
        if (getArguments() != null) {
            couponType = getArguments().getInt("type");
            couponId = getArguments().getString("id");
            giveInfoList = getArguments().getString("giveInfoList");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void convertView(CommonViewHolder holder, BaseDialog dialog) {
        TextView disView = (TextView) holder.getView(R.id.dialog_dis);
        NSViewPager viewPager = (NSViewPager) holder.getView(R.id.dialog_viewpager);
        SlidingTabLayout tabLayout = (SlidingTabLayout) holder.getView(R.id.dialog_sliding);
        DensityUtils2.setHeightRatio(context, viewPager, 0.52f);

        // Dismisses first, then publishes the selection only when a UsableFragment was kept.
        holder.setOnClickListener(R.id.dialog_dis, v -> {
            dismiss();
            if (usableFragment != null) {
                // The RxBus tag depends on the type: TYPE_PRODUCT posts under "53", and
                // TYPE_USABLE and TYPE_RIGHTS post under "39".
                if (couponType == TYPE_PRODUCT) {
                    RxBus.get().post("53",
                            GsonUtils.toJson(usableFragment.getCouponList()));
                } else {
                    RxBus.get().post("39",
                            GsonUtils.toJson(usableFragment.getCouponList()));
                }
            }
        });
        // The close icon only dismisses and never posts the coupon list.
        holder.setOnClickListener(R.id.dialog_iv_dis, v -> dismiss());


        String[] sortarr;
        ArrayList<Fragment> fragments = new ArrayList<>();
        switch (couponType) {
            case TYPE_CLAIM://可领优惠券
                // With one page the tab strip is hidden, but it is still bound to the pager below.
                tabLayout.setVisibility(View.GONE);
                sortarr = new String[]{"可领优惠券"};
                fragments.add(UsableFragment.newInstance(0, couponId, giveInfoList));
                viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments));
                tabLayout.setViewPager(viewPager, sortarr);
                break;
            case TYPE_CLAIM_ONLY://可领优惠券
                tabLayout.setVisibility(View.GONE);
                sortarr = new String[]{"可领优惠券"};
                fragments.add(UsableFragment.newInstance(6, couponId, giveInfoList));
                viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments));
                tabLayout.setViewPager(viewPager, sortarr);
                break;
            case TYPE_USABLE://确认下单优惠券
                disView.setText("确定");
                // These plain titles stay in use when giveInfoList does not parse to a bean.
                sortarr = new String[]{"可用优惠券", "不可用优惠券"};
                SureOrderCouponBean bean = GsonUtils.fromJson(giveInfoList, SureOrderCouponBean.class);
                if (bean != null) {
                    int usableNum = bean.userUsableCouponNum;
                    int disableNum = bean.userDisableCouponNum;
                    // Example: userUsableCouponNum 3 and userDisableCouponNum 2 give the titles
                    // "可用优惠券(3)" and "不可用优惠券(2)".
                    sortarr = new String[]{"可用优惠券(" + usableNum + ")", "不可用优惠券(" + disableNum + ")"};
                }
                // The assignment inside add keeps the first page reachable from the dis button;
                // the second page, UnusableFragment, is never posted.
                fragments.add(usableFragment = UsableFragment.newInstance(-1, couponId, giveInfoList));
                fragments.add(UnusableFragment.newInstance(2, couponId, giveInfoList));
                viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments));
                tabLayout.setViewPager(viewPager, sortarr);
                break;
            case TYPE_RIGHTS://可用权益券
                disView.setText("确定");
                sortarr = new String[]{"可用权益券"};
                SureOrderCouponBean beans = GsonUtils.fromJson(giveInfoList, SureOrderCouponBean.class);
                if (beans != null) {
                    // Here the count comes from the size of userUsableCouponVos, not from a count
                    // field as in TYPE_USABLE.
                    sortarr = new String[]{"可用权益券(" + beans.userUsableCouponVos.size() + ")"};
                }
                fragments.add(usableFragment = UsableFragment.newInstance(5, couponId, giveInfoList));
                viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments));
                tabLayout.setViewPager(viewPager, sortarr);
                break;
            case TYPE_PRODUCT://可用商品券
                disView.setText("确定");
                sortarr = new String[]{"可用商品券"};
                SureOrderCouponBean productbean = GsonUtils.fromJson(giveInfoList, SureOrderCouponBean.class);
                if (productbean != null) {
                    // Same counting as TYPE_RIGHTS; only the title text and the fragment mode 7
                    // differ.
                    sortarr = new String[]{"可用商品券(" + productbean.userUsableCouponVos.size() + ")"};
                }
                fragments.add(usableFragment = UsableFragment.newInstance(7, couponId, giveInfoList));
                viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments));
                tabLayout.setViewPager(viewPager, sortarr);
                break;

        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.dialog_coupon;
    }
}
