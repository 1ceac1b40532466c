/*
 * Binds each order-confirmation bean to a row with the store name, a freight label, a
 * buyer-message box and an inflated goods view; bindItem runs bindMessageInput before
 * bindGoodsList. Typed messages are kept per position in the messages list, written by a
 * TextWatcher that is stored in the EditText's tag so a recycled view can drop it before
 * rebinding. getFirstMessage reads only slot 0, and getShipText returns whatever the most recently
 * bound row wrote into shipText.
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

import androidx.appcompat.app.AppCompatActivity;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.IntegralMallCrimOrderBean;
import com.galbevex.swy.ui.order.downorder.DiscountInfoDialog;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyGoodsAdapter2 extends BaseListAdapter<IntegralMallCrimOrderBean> {

    /**
     * messages gets a slot through addItem, one per non-null item. Rows without one, such as
     * items passed to the constructor, get an empty slot when bound.
     */
    private Context context;
    private List<IntegralMallCrimOrderBean> beans;
    private List<String> messages;
    /**
     * Overwritten by every bindGoodsList call, so it reflects the last row bound rather than any
     * particular row.
     */
    private String shipText = "可配送";

    /**
     * The same list reference is handed to the base class and kept in beans, so both see later
     * changes to it; messages starts empty.
     */
    public BuyGoodsAdapter2(Context context, List<IntegralMallCrimOrderBean> beans) {
        super(beans, R.layout.item_buygoods);
        this.context = context;
        this.beans = beans;
        messages = new ArrayList<>();
    }

    /**
     * 给商品item新增留言输入框
     */
    private void bindMessageInput(CommonViewHolder holder, int position) {
        // A recycled EditText still carries the watcher from its previous position; without
        // removing it, the setText below would copy this row's message into the old position's
        // slot.
        EditText et_msg = holder.getView(R.id.buygoods_et_msg);
        if (et_msg.getTag() instanceof TextWatcher) {
            et_msg.removeTextChangedListener((TextWatcher) et_msg.getTag());
        }
        // Pads messages so get and set cannot go out of range; for example, size 0 and position 2
        // adds three empty strings.
        ensureMessageSlot(position);
        // After ensureMessageSlot the size is at least position + 1, so the empty-list branch is
        // not reached here.
        et_msg.setText(messages.size() == 0 ? "" : messages.get(position));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input is stored as "" so getFirstMessage never sees stale text.
                if (TextUtils.isEmpty(s.toString())) {
                    messages.set(position, "");
                } else {
                    messages.set(position, s.toString());
                }
            }
        };
        // The watcher is attached only after setText, so restoring the saved text does not write
        // back into messages; the tag lets the next bind find and remove it.
        et_msg.addTextChangedListener(watcher);
        et_msg.setTag(watcher);
    }

    /**
     * Appends empty strings until index position exists; it never shrinks the list.
     */
    private void ensureMessageSlot(int position) {
        while (messages.size() <= position) {
            messages.add("");
        }
    }

    /**
     * 列表商品样式
     */
    private void bindGoodsList(CommonViewHolder holder, int position) {

        LinearLayout linear = holder.getView(R.id.buygoods_linear);
        // Clearing first stops repeated binds of the same row from stacking goods views.
        linear.removeAllViews();
        View views = LayoutInflater.from(context).inflate(R.layout.layout_goods, linear, false);
        CommonViewHolder goodsHolder = new CommonViewHolder(views);
        linear.addView(views);
        goodsHolder.setVisible(R.id.ll_vip, false);


        //0,配送，1，不配送
        if (0 == beans.get(position).isDispatchArea) {
            shipText = "可配送";
            goodsHolder.setVisible(R.id.goods_nobuy, false);

        } else {
            shipText = beans.get(position).spuName;
            goodsHolder.setVisible(R.id.goods_nobuy, true);
        }

        goodsHolder.setImageUrl(R.id.goods_img, beans.get(position).skuImg);//商品图片
        goodsHolder.setText(R.id.goods_name, beans.get(position).spuName);//商品标题
        goodsHolder.setText(R.id.goods_num, "x" + beans.get(position).buyNum);

        if (ValidateUtils.isEmptyValue(beans.get(position).skuStandardValues)) {
            goodsHolder.setGone(R.id.goods_type, false);
        } else {
            String specification = "";
            // Joins the values with commas, e.g. ["red","XL"] gives "red,XL", shown as
            // "规格:red,XL"; an empty first value is followed by no comma.
            for (String it : beans.get(position).skuStandardValues) {
                if (ValidateUtils.isEmptyValue(specification)) {
                    specification = specification + it;
                } else {
                    specification = specification + "," + it;
                }
            }
            goodsHolder.setText(R.id.goods_type, "规格:" + specification);
        }
        // A string comparison, so only exactly "0" shows the integral price alone; e.g. "100" and
        // "9.9" give 100, the integral name, "+9.9元".
        if ("0".equals(beans.get(position).exchangeAmountStr)) {
            goodsHolder.setText(R.id.goods_money, beans.get(position).exchangeIntegralStr + CommonUtils.exchangeIntegralName);//商品单价
        } else {
            goodsHolder.setText(R.id.goods_money, beans.get(position).exchangeIntegralStr + CommonUtils.exchangeIntegralName + "+" + beans.get(position).exchangeAmountStr + "元");//商品单价
        }
        goodsHolder.setVisible(R.id.tv_isSupportAfterSales, true);
        goodsHolder.setText(R.id.tv_isSupportAfterSales, "不支持7天无理由退货");
    }


    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        holder.setVisible(R.id.buygoods_relative_vip, false);
        holder.setText(R.id.buygoods_name, ValidateUtils.isEmptyValue(beans.get(position).storeName) ? "" : beans.get(position).storeName);

        String freightPrice = "";
        // A zero freight shows "包邮"; otherwise the text is "快递¥" followed by the amount formatted
        // by formatTwoDecimals.
        if (Double.valueOf(beans.get(position).freightAmount) == 0) {
            freightPrice = "包邮";
        } else {
            freightPrice = "快递" + "\u00a5" + DecimalUtils.formatTwoDecimals(Double.valueOf(beans.get(position).freightAmount));
        }
        holder.setText(R.id.buygoods_freightPrice, freightPrice);
        // An effectively final copy, needed for the lambda to capture the label.
        String finalFreightPrice = freightPrice;
        holder.setOnClickListener(R.id.rl_freightType, view -> {
            // The click casts context to AppCompatActivity, so the adapter must be built with such
            // an activity, or the click throws ClassCastException.
            DiscountInfoDialog.newInstance("配送方式", "普通配送 " + finalFreightPrice)
                    .show(((AppCompatActivity) context).getSupportFragmentManager());
        });
        bindMessageInput(holder, position);
        bindGoodsList(holder, position);

    }

    public String getFirstMessage() {
        return messages.size() == 0 ? "" : messages.get(0);
    }

    public String getShipText() {
        return shipText;
    }

    /**
     * Adds a message slot only for non-null items, keeping messages aligned with items added this
     * way.
     */
    @Override
    public void addItem(IntegralMallCrimOrderBean datum) {
        super.addItem(datum);
        if (datum != null) {
            messages.add("");
        }
    }
}
