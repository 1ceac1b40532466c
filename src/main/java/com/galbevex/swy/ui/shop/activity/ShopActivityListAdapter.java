/*
 * Renders each group-buy record as a list row: cover image, title, group size, group price,
 * single-buy price, authenticity badge, and a status line with an action button. bindItem reads
 * the record at the given position from the adapter's data and fills the views through
 * CommonViewHolder. It styles the row by state: state 1 marks a group in progress, and any other
 * value shows the start time instead. The button opens the goods detail for the record's spuId.
 */
package com.galbevex.swy.ui.shop.activity;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.view.MoneyTextView;

import java.util.List;

public class ShopActivityListAdapter extends BaseListAdapter<ShopActivityListBean.RecordsBean> {

    private Context context;

    public ShopActivityListAdapter(List<ShopActivityListBean.RecordsBean> data, Context context) {
        super(data, R.layout.item_pt_shoplist);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder helper, int position) {
        // The record is read from getData by position, so the list passed to the constructor, or
        // whatever replaces it, is the row source.
        ShopActivityListBean.RecordsBean item = getData().get(position);

        GlideImageUtils.loadImage(helper.getView(R.id.item_pt_shop_list_head), item.getCover());

        // Source-authenticated items get a title indented by CommonUtils.indentSpanLevel at level
        // 1, which matches the case where the small badge below is made visible.
        if (item.isSourceAuth()) {
            helper.setText(R.id.item_pt_shop_list_title, CommonUtils.indentSpanLevel(context, item.getName(), 1));
        } else {
            helper.setText(R.id.item_pt_shop_list_title, item.getName());
        }

        // Group size text: for example, num 3 gives "3人团".
        helper.setText(R.id.item_pt_shop_list_team_num, String.format("%d人团", item.getNum()));

        MoneyTextView textView = helper.getView(R.id.item_pt_shop_list_price_pt);
        textView.setText(CommonUtils.formatPrice(item.getMinPriceStr()));
        TextView tvRightBtn = helper.getView(R.id.item_pt_shop_list_btn);

        // The badge image is loaded even when the badge is hidden, so visibility alone decides
        // whether it appears.
        helper.setVisible(R.id.item_counterfeit_sign_small, item.isSourceAuth());
        GlideImageUtils.loadImage(helper.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);
        helper.setText(R.id.item_pt_shop_list_price1_pt, "/单买价￥" + CommonUtils.formatPrice(item.getSingleMinPriceStr()));
        // 拼单中
        if (item.getState() == 1) {
            // In-progress rows show the sold count in grey and a filled button with white text.
            helper.setTextAndColor(R.id.item_pt_shop_list_num, String.format("已拼%d", item.getSaleNum()), Color.parseColor("#AAAAAA"));
            tvRightBtn.setText("马上拼");
            tvRightBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
            tvRightBtn.setBackgroundResource(R.drawable.rounded_15_422918_bg);
        } else {
            // Every other state shows the start time, formatted with the pattern's literal suffix,
            // in the same red-orange that the outlined button's text uses.
            helper.setTextAndColor(R.id.item_pt_shop_list_num, String.format(DateUtils.formatMillisWithPattern(item.getStartTimeStamp(), "MM-dd HH:mm:ss 开始")), Color.parseColor("#FF3A01"));
            tvRightBtn.setText("即将开团");
            tvRightBtn.setTextColor(Color.parseColor("#FF3A01"));
            tvRightBtn.setBackgroundResource(R.drawable.rounded_15_stroke_422918_bg);
        }

        // The listener is reassigned on every bind, so a recycled row always opens the record
        // currently bound to it, never an earlier one.
        helper.getView(R.id.item_pt_shop_list_btn).setOnClickListener(v->{
        GoodsJumpUtils.openGoodsDetail(context, String.valueOf(item.getSpuId()), null);
        });
    }
}
