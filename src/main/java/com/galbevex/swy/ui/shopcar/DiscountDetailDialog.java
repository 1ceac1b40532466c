/*
 * Shows a bottom-sliding dialog with a price breakdown. newInstance stores a JSON string in the
 * arguments, onCreate copies it into discountDetailJson, and convertView parses it into a
 * DiscountDetailBean and fills five labels. Any dismissal, whether from the close icon or
 * otherwise, is forwarded to an optional DismissListener.
 */
package com.galbevex.swy.ui.shopcar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.BaseDialog;
import com.galbevex.swy.mvp.bean.ShopCarBean;
import com.galbevex.swy.utils.GsonUtils;

public class DiscountDetailDialog extends BaseDialog {
    private String discountDetailJson;
    private DismissListener dismissListener;

    /**
     * The JSON goes through the argument Bundle under "discountDetailBean", the same key onCreate
     * reads back, so the text comes back with the fragment's arguments when the dialog is
     * recreated.
     */
    public static DiscountDetailDialog newInstance(String discountDetail) {
        DiscountDetailDialog dialog = new DiscountDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("discountDetailBean", discountDetail);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_discount_detail;
    }

    @Override
    public void convertView(CommonViewHolder holder, BaseDialog dialog) {
        // If parsing yields null, the labels keep their layout text and only the close handler
        // below is attached.
        ShopCarBean.DiscountDetailBean discountDetail = GsonUtils.fromJson(discountDetailJson, ShopCarBean.DiscountDetailBean.class);
        if (discountDetail != null) {
            holder.setText(R.id.discount_detail_allPrice, "¥" + discountDetail.totalPrice);
            // Discount rows get a "-¥" prefix and totals a plain "¥"; for example, a storeDiscount
            // of 5 shows as "-¥5".
            holder.setText(R.id.discount_detail_store, "-¥" + discountDetail.storeDiscount);
            holder.setText(R.id.discount_detail_vip, "-¥" + discountDetail.vipDiscount);
            holder.setText(R.id.discount_detail_allDisc, "-¥" + discountDetail.totalDiscount);
            holder.setText(R.id.discount_detail_sum, "¥" + discountDetail.realTotalPrice);
        }
        holder.setOnClickListener(R.id.dialog_iv_dis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The animation style and bottom placement are set before super.onCreate, so the base
        // dialog sees them while it is being created.
        setAnimStyle(R.style.AnimBottom).setShowBottom(true);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            discountDetailJson = getArguments().getString("discountDetailBean");
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first; the listener is optional and is skipped when none was
        // set.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
