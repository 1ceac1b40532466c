/*
 * Bottom dialog that shows one add-on coupon package and starts payment for it. newInstance stores
 * the package as JSON in the arguments. onCreate parses it into packageBean, and convertView then
 * fills in the count, name, expiry, prices, validity and discount. The pay button passes the same
 * JSON to PayActivity and closes the dialog, so convertView depends on onCreate having run first.
 */
package com.galbevex.swy.ui.vipcenter.giftequitycoupon;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.BaseDialog;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.ui.pay.PayActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.ValidateUtils;

public class BuyAddMorePackageDialog extends BaseDialog {


    /**
     * Stays null until onCreate parses the arguments. Null means convertView sets up only the
     * close button.
     */
    private RightCouponListBean.RightsIncrementCouponBean packageBean;//套餐数据

    /**
     * The package travels as a JSON string under the key "bean", which onCreate reads back.
     */
    public static BuyAddMorePackageDialog newInstance(String packageJson) {
        BuyAddMorePackageDialog buyAddMorePackageDialog = new BuyAddMorePackageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("bean", packageJson);
        buyAddMorePackageDialog.setArguments(bundle);
        return buyAddMorePackageDialog;
    }

    @Override
    public void convertView(CommonViewHolder holder, BaseDialog mDialog) {
        holder.setOnClickListener(R.id.dialog_iv_dis, v -> {
            dismiss();
        });
        // Every package field used below sits inside this guard, so a missing package shows a
        // dialog that can only be closed.
        if (!ValidateUtils.isEmptyValue(packageBean)) {
            // Same enlargement as in the list row: the count digits begin at index 4, right after
            // "抵用券x".
            Spannable span = new SpannableString("抵用券x" + packageBean.couponNum + "张");

            //设置指定位置指定大小的文本
            span.setSpan
                    (new AbsoluteSizeSpan(DensityUtils2.sp2px(context, 20.0f)), 4
                            , String.valueOf(packageBean.couponNum).length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.coupon_num,span);
            holder.setText(R.id.coupon_name,packageBean.packageName);
            holder.setText(R.id.coupon_time,"有效期至:"+packageBean.endDateStr);

            TextView oldPriceView = (TextView) holder.getView(R.id.oldPrice);
            oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
            if (packageBean.originPrice == 0){
                oldPriceView.setVisibility(View.GONE);
            }else {
                oldPriceView.setText("¥"+CommonUtils.formatPrice(packageBean.originPrice));
            }

            holder.setText(R.id.newPrice,"¥"+CommonUtils.formatPrice(packageBean.purchasePrice));
            // The validity line is shown only when validDays is non-zero. For example, a validDays
            // of 7 yields the text "7天内", wrapped by CommonUtils.htmlWrap with "购买后", "可用" and the
            // colour #FF572A.
            holder.setVisible(R.id.after_buy,packageBean.validDays != 0);
            holder.setText(R.id.after_buy, CommonUtils.htmlWrap((packageBean.validDays == 0 ? "当天" : packageBean.validDays + "") +"天内",
                    "购买后","可用","#FF572A"));
            // Shown only when there is an original price and it is at least the purchase price.
            // For example, with originPrice 100 and purchasePrice 80 the line reads "已优惠 ¥"
            // followed by the formatted 20.
            holder.setVisible(R.id.discounts,packageBean.originPrice != 0 && packageBean.originPrice - packageBean.purchasePrice >= 0);
            holder.setText(R.id.discounts,"已优惠 ¥"+CommonUtils.formatPrice(packageBean.originPrice - packageBean.purchasePrice));
            holder.setText(R.id.topay,"去支付 ¥"+CommonUtils.formatPrice(packageBean.purchasePrice));
            // PayActivity receives flag=false and the package JSON under "purchaseCouponPackage".
            // The dialog closes once the activity has been started.
            holder.setOnClickListener(R.id.topay,v -> {
                Intent intent = new Intent(context,PayActivity.class);
                intent.putExtra("flag",false);
                intent.putExtra("purchaseCouponPackage",GsonUtils.toJson(packageBean));
                startActivity(intent);
                dismiss();

            });


        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_buy_addmorepackage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setAnimStyle returns the dialog, so the chain applies the bottom animation and allows a
        // tap outside the dialog to cancel it, both before the base onCreate runs.
        setAnimStyle(R.style.AnimBottom).setOutCancel(true);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Rebuilds the package from the JSON that newInstance stored. No arguments leaves
            // packageBean null.
            packageBean = GsonUtils.fromJson(getArguments().getString("bean"), RightCouponListBean.RightsIncrementCouponBean.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
