/*
 * Binds gift-goods rows into item_welfare_home. Each row shows the image, the name, a fixed price
 * of "0" beside a struck-through original price, and claimed and remaining counts. An adapter-wide
 * canGet flag, set through setCanGet, combines with each item's remaining stock to pick the claim
 * button's image and to decide whether a tap opens WelfareShopDetailActivity with the gift's
 * activityGiftId as a string extra.
 */
package com.galbevex.swy.ui.shop.getwelfare.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.WelfareHomeBean;
import com.galbevex.swy.ui.shop.getwelfare.WelfareShopDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.view.MoneyTextView;

import java.util.List;

public class WelfareHomeAdapter extends BaseListAdapter<WelfareHomeBean.RelGiftGoodVo> {

    /**
     * Shared by every row, and the click handler reads it when tapped, so a change applies to taps
     * at once while images change on the rebind.
     */
    private boolean canGet;
    private Context context;

    public WelfareHomeAdapter(Context context, List<WelfareHomeBean.RelGiftGoodVo> datas) {
        super(datas, R.layout.item_welfare_home);
        this.context = context;
    }

    public void setCanGet(boolean canGet) {
        this.canGet = canGet;
        // Rebinds every row so the button images follow the new flag.
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        WelfareHomeBean.RelGiftGoodVo data = getData().get(position);
        holder.setImageUrl(R.id.goods_img, data.skuImg);
        holder.setText(R.id.goods_title, data.giftGoodsName);
        MoneyTextView textView = (MoneyTextView) holder.getView(R.id.price_now);
        textView.setText("0");
        TextView originTextView = (TextView) holder.getView(R.id.price_origin);
        // setFlags replaces the paint's flags with strike-through alone rather than adding it to
        // the existing ones.
        originTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.price_origin, "/￥" + CommonUtils.formatPrice(data.skuPrice));
        // For example, drawedNum 3 and remainRepertory 7 give "已领3/剩余7".
        holder.setText(R.id.goods_count, "已领" + data.drawedNum + "/剩余" + data.remainRepertory);
        if (canGet && data.remainRepertory > 0) {
            holder.setImageRes(R.id.goods_get, R.drawable.item_get_welfare_btn);
        } else {
            holder.setImageRes(R.id.goods_get, R.drawable.item_get_welfare_btn_w);
        }
        // The tap does nothing while canGet is false or the captured item's stock is zero or
        // below, matching the alternate button image.
        holder.getView(R.id.goods_get).setOnClickListener(v -> {
            if (!canGet) {
                return;
            }
            if (data.remainRepertory > 0) {
                Intent intent = new Intent(context, WelfareShopDetailActivity.class);
                intent.putExtra("activityGiftId", String.valueOf(data.activityGiftId));
                context.startActivity(intent);
            }
        });
    }
}
