/*
 * Renders confirmation rows for gift-mall combo orders: each row shows one combo goods card
 * followed by its gift items, an optional freight line and a buyer message box. Messages are kept
 * in a list that the constructor creates and addItem extends, one entry per item; the text
 * watchers update it and getFirstMessage reads it. The freight price comes from setFreightPrice
 * and applies to every row, while getFreightType reports the dispatch status of the row bound
 * last.
 */
package com.galbevex.swy.ui.order.downorder.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.swy.mvp.bean.GiftMallCrimOrderBean;
import com.galbevex.swy.ui.order.downorder.DiscountInfoDialog;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftGoodsAdapter extends BaseListAdapter<GiftMallCrimOrderBean> {
    private Context context;
    private List<GiftMallCrimOrderBean> giftList;

    /**
     * Overwritten on each bind with the row's dispatch status; a non-dispatchable row stores its
     * comboGoodsName here.
     */
    private String freightType = "可配送";

    private List<String> messages;
    /**
     * Shared by all rows; while it is null, the freight text and its click handler are not set.
     */
    private String freightPrice;

    public GiftGoodsAdapter(Context context, List<GiftMallCrimOrderBean> giftList) {
        super(giftList, R.layout.item_buygoods);
        this.context = context;
        this.giftList = giftList;
        // Holds one entry per item passed to the constructor, then grows through addItem, one
        // entry per added item.
        messages = new ArrayList<>();
        if (giftList != null) {
            for (int i = 0; i < giftList.size(); i++) {
                messages.add("");
            }
        }
    }

    public String getFirstMessage() {
        // Returns an empty string when the list holds no messages; otherwise returns the first
        // row's message.
        return  messages.size() == 0 ?  "" : messages.get(0);
    }

    public String getFreightType() {
        return freightType;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        holder.setVisible(R.id.buygoods_relative_vip, false);
        holder.setText(R.id.buygoods_name, ValidateUtils.isEmptyValue(giftList.get(position).storeName) ? "" : giftList.get(position).storeName);
       if(freightPrice != null){
           // Zero shows the free-shipping label, and any other value shows the express label with
           // the price passed through DecimalUtils.formatTwoDecimals. A non-numeric string makes
           // Double.valueOf throw.
           final String freightText = Double.valueOf(freightPrice) == 0 ?
                   "包邮" :
                   "快递¥" + DecimalUtils.formatTwoDecimals(freightPrice);
           holder.setText(R.id.buygoods_freightPrice,freightText);
           holder.setOnClickListener(R.id.rl_freightType, view -> {
               DiscountInfoDialog.newInstance("配送方式", "普通配送 "+freightText)
                       .show(((AppCompatActivity) context).getSupportFragmentManager());
           });
       }

        bindMessageView(holder, position);
        bindGiftGoods(holder, position);
    }

    /**
     * 留言内容
     */
    private void bindMessageView(CommonViewHolder holder, final int position) {
        EditText view = holder.getView(R.id.buygoods_et_msg);

        // The previous watcher is removed before setText, so refilling a recycled view doesn't
        // write into the slot of the position it showed before.
        if (view.getTag() instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) view.getTag());
        }
        view.setText(messages.size() == 0 ? "" : messages.get(position));
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    messages.set(position, "");
                } else {
                    messages.set(position, s.toString());
                }

            }
        };
        view.addTextChangedListener(textWatcher);
        view.setTag(textWatcher);
    }

    /**
     * 商品列表处理
     */
    private void bindGiftGoods(CommonViewHolder holder, final int position) {
        LinearLayout group = holder.getView(R.id.buygoods_linear);
        // Cleared on every bind so a recycled row shows only this item's card and gifts.
        group.removeAllViews();
        View v;

        v = LayoutInflater.from(context).inflate(R.layout.layout_goods, group, false);

        CommonViewHolder commonViewHolder = new CommonViewHolder(v);
        group.addView(v);
        //赠品
        if(!ValidateUtils.isEmptyValue(giftList.get(position).giftGoodsVos)){
            // Each gift row shows its name with a gift prefix and its giftNum.
            for(BigGiftShopDetailBean.GiftGoodsVosBean bean : giftList.get(position).giftGoodsVos){
                View giftView = LayoutInflater.from(context).inflate(R.layout.layout_gift_goods, group, false);
                TextView goodsName = giftView.findViewById(R.id.goods_name);
                TextView num = giftView.findViewById(R.id.goods_num);
                goodsName.setText("[赠品]"+bean.giftGoodsName);
                num.setText("x"+bean.giftNum);
                group.addView(giftView);
            }

        }

        commonViewHolder.setVisible(R.id.ll_vip, false);
        // A zero isDispatchArea hides the not-deliverable marker; any other value shows the marker
        // and records the combo name as the freight status.
        if (giftList.get(position).isDispatchArea == 0) {
            freightType = "可配送";
            commonViewHolder.setVisible(R.id.goods_nobuy, false);
        } else {
            freightType = giftList.get(position).comboGoodsName;
            commonViewHolder.setVisible(R.id.goods_nobuy, true);
        }
        commonViewHolder.setImageUrl(R.id.goods_img, giftList.get(position).coverImg);
        commonViewHolder.setText(R.id.goods_name, giftList.get(position).comboGoodsName);
        commonViewHolder.setText(R.id.goods_num, "x" + giftList.get(position).buyNum);
        commonViewHolder.setText(R.id.goods_type, "规格: 默认");
        //銷售價
        commonViewHolder.setText(R.id.goods_money, "¥" + CommonUtils.formatPrice(Double.valueOf(giftList.get(position).retailPrice)));

            final TextView isSupportAfterSales = commonViewHolder.getView(R.id.tv_isSupportAfterSales);
            commonViewHolder.setVisible(R.id.tv_isSupportAfterSales, true);
            // A value of 1 selects the supported seven-day return text; any other value selects
            // the unsupported text.
            if (giftList.get(position).isSupportAfterSales ==1) {
                isSupportAfterSales.setText("支持7天无理由退货");
            } else {
                isSupportAfterSales.setText("不支持7天无理由退货");
            }


    }

    @Override
    public void addItem(GiftMallCrimOrderBean item) {
        // Keeps messages in step with the items; a null item gets no message slot.
        super.addItem(item);
        if(item != null)
            messages.add("");
    }
}
