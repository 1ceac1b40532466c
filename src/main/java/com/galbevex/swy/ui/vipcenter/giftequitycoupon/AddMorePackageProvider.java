/*
 * Renders the add-on package row of the gift coupon list as a two-column vertical staggered grid
 * of purchasable coupon packages, taken from the row's addMorePackageBeanList.
 * GiftEquityCouponAdapter routes rows here when the item type equals viewType(). Each bind builds
 * a fresh inner adapter. Tapping a package turns it into JSON and opens BuyAddMorePackageDialog,
 * which parses the JSON back into its own object.
 */
package com.galbevex.swy.ui.vipcenter.giftequitycoupon;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.swy.R;
import com.galbevex.swy.itemdecor.StaggeredSpacingDecoration;
import com.galbevex.swy.mvp.bean.GiftEquityCouponBean;
import com.galbevex.swy.mvp.bean.RightCouponListBean;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.view.MoneyTextView;

/**
 * 增加权益券库存
 */
public class AddMorePackageProvider extends BaseItemProvider<GiftEquityCouponBean, BaseViewHolder> {

    /**
     * Must be an AppCompatActivity at runtime, because the package click handler casts it to reach
     * the support fragment manager.
     */
    private Context context;

    public AddMorePackageProvider(Context context) {
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, GiftEquityCouponBean item, int position) {
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);
        //添加列表
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        // A zero decoration count marks a view that has not been set up yet. A recycled row
        // already carries its spacing and layout manager, so skipping this block keeps spacing
        // decorations from stacking up on every rebind.
        if (recyclerview.getItemDecorationCount() == 0) {

            recyclerview.addItemDecoration(new StaggeredSpacingDecoration(context));

            recyclerview.setLayoutManager(gridLayoutManager);
        }
        // With nested scrolling off, the inner grid moves with the outer list and does not take
        // scroll gestures itself.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setHasFixedSize(true);

        // A new adapter is attached on every bind, so the grid always shows the current item's
        // package list.
        recyclerview.setAdapter(new BaseQuickAdapter<RightCouponListBean.RightsIncrementCouponBean, BaseViewHolder>(R.layout.all_more_package_item, item.addMorePackageBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, RightCouponListBean.RightsIncrementCouponBean item) {

                // The prefix "抵用券x" is four characters, so the count starts at index 4. For
                // example, with couponNum 12 the text is "抵用券x12张", and the span covers indices 4
                // to 6, which enlarges only "12" to 20sp.
                Spannable span = new SpannableString("抵用券x" + item.couponNum + "张");

                //设置指定位置指定大小的文本
                span.setSpan
                        (new AbsoluteSizeSpan(DensityUtils2.sp2px(context, 20.0f)), 4
                                , String.valueOf(item.couponNum).length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.tv_num, span);
                helper.setText(R.id.title, item.packageName);
                MoneyTextView priceView = (MoneyTextView) helper.getView(R.id.price);
                priceView.setText(CommonUtils.formatPrice(item.purchasePrice));
                TextView oldPriceView = helper.getView(R.id.oldPrice);
                // Sets the strike-through flag on the paint, so the original price is drawn
                // crossed out next to the purchase price.
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
                // An originPrice of 0 is treated as "no original price", and the crossed-out field
                // is hidden.
                if (item.originPrice == 0){
                    oldPriceView.setVisibility(View.GONE);
                }else {
                    oldPriceView.setText("¥"+CommonUtils.formatPrice(item.originPrice));
                }
                helper.setText(R.id.title,item.packageName);


                helper.setOnClickListener(R.id.root_layout, v -> {
                    // ClickThrottle limits how often the handler can run, so quick repeated taps
                    // do not open several dialogs.
                    if (ClickThrottle.isClickAllowed()) {
                        BuyAddMorePackageDialog.newInstance(GsonUtils.toJson(item)).show(((AppCompatActivity) context).getSupportFragmentManager());
                    }

                });


            }
        });

    }

    @Override
    public int layout() {
        return R.layout.all_more_package;
    }

    @Override
    public int viewType() {
        // The same constant that GiftEquityCouponActivity stores in itemType when it adds the
        // package row.
        return GiftEquityCouponBean.AddMorePackage;
    }
}
