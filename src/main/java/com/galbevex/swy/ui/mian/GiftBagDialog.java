/*
 * Shows the gift-bag coupons in a dialog. newInstance stores the list as JSON in the fragment
 * arguments, onCreate parses it back into coupons, and convertView hands that list to a
 * GiftBagAdapter. Passing it through arguments lets a re-created dialog rebuild the same list. One
 * button only dismisses; the other dismisses and then opens CouponActivity.
 */
package com.galbevex.swy.ui.mian;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.BaseDialog;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.ui.coupon.CouponActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: GiftBagDialog
 * @packageName: com.galbevex.swy.ui.mian
 * @description: 礼包 dialog
 **/
public class GiftBagDialog extends BaseDialog {

    /**
     * Starts empty, so convertView still has a list when no arguments were set.
     */
    private List<CouponShopBean.CouponBean> coupons = new ArrayList<>();

    public static GiftBagDialog newInstance(List<CouponShopBean.CouponBean> coupons) {
        GiftBagDialog dialog = new GiftBagDialog();
        Bundle bundle = new Bundle();
        // If serialisation throws, the key is left out of the bundle and the dialog is still
        // returned.
        try {
            bundle.putString("couponList", GsonUtils.toJson(coupons));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_giftbag;
    }

    @Override
    public void convertView(CommonViewHolder holder, BaseDialog bd) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
        // Reads coupons as parsed in onCreate, which runs before the view is built.
        recyclerView.setAdapter(new GiftBagAdapter(coupons));
        holder.setOnClickListener(R.id.giftbag_dis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftBagDialog.this.dismiss();
            }
        });
        holder.setOnClickListener(R.id.giftbag_see, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when ClickThrottle allows the click; a rejected tap neither dismisses
                // nor navigates.
                if (ClickThrottle.isClickAllowed()) {
                    // Dismisses before starting the next activity, so the dialog does not stay
                    // behind it.
                    GiftBagDialog.this.dismiss();
                    CommonUtils.startActivityIfLogin(context, CouponActivity.class);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setOutCancel(false);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // 这里可以对传过来的信息进行处理
            coupons = GsonUtils.parseJsonArray(getArguments().getString("couponList"),
                    CouponShopBean.CouponBean.class);
            // A null parse result is replaced with an empty list, so the adapter gets an empty
            // list rather than null.
            if (coupons == null) {
                coupons = new ArrayList<>();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, coupons is null, so nothing may read it once the dialog is destroyed.
        if (coupons != null) {
            coupons.clear();
            coupons = null;
        }
    }

}
