/*
 * Binds goods rows for a special area. Each row shows its gift tags, its price or exchange info,
 * its white-background image and its name, and a tap opens that goods' detail page by spuId. Rows
 * are bound straight from the list given to the constructor.
 */
package com.galbevex.swy.ui.home.bugzone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.util.List;

/**
 * @描述 商品列表item的适配器
 */
public class SpecialItemAdapter extends BaseListAdapter<HomeBean.ShopInfoBean> {
    private OnItemClickListener listener;
    private List<HomeBean.ShopInfoBean> items;

    private Context context;

    public SpecialItemAdapter(Context context, List<HomeBean.ShopInfoBean> items) {
        super(items, R.layout.buy_zone_item_special);
        this.items = items;
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        //循环添加赠送标签
        LinearLayout give = (LinearLayout) holder.getView(R.id.item_special_linear);
        // A null tag list hides the strip. Otherwise the strip is emptied before refilling,
        // because a reused view would still hold the tags of an earlier row.
        if (items.get(position).givePointList != null) {
            give.setVisibility(View.VISIBLE);
            give.removeAllViews();
            for (int i = 0; i < items.get(position).givePointList.size(); i++) {
                View giveView = LayoutInflater.from(context).inflate(R.layout.item_give, give, false);
                TextView textView = giveView.findViewById(R.id.give_name);
                textView.setText(items.get(position).givePointList.get(i));
                // Colour and background are picked by the tag's index, so a row may hold no more
                // tags than GIVE_COLORS and GIVE_BACKGROUNDS have entries, or the lookup throws.
                textView.setTextColor(context.getResources().getColor(UiConstants.GIVE_COLORS[i]));
                textView.setBackgroundResource(UiConstants.GIVE_BACKGROUNDS[i]);
                give.addView(giveView);
            }
        } else {
            give.setVisibility(View.GONE);
        }
        //价格 是否兑换
        holder.setPriceText(R.id.item_special_money, items.get(position).isExchange,
                items.get(position).price, items.get(position).exchangeInfo);
        holder.setImageUrl(R.id.item_special_img, items.get(position).whiteGroundImg);
        holder.setText(R.id.item_special_title, items.get(position).spuName);
        holder.setOnClickListener(R.id.special_linear, v -> {
            // The id is built by string concatenation, so a spuId of 42 is passed as "42".
            GoodsJumpUtils.openGoodsDetail(context, items.get(position).spuId + "", null);
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
