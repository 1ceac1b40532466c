/*
 * Renders each store's part of an order being confirmed as one list row: a freight line, a buyer
 * message box, and either one detailed SKU card or a strip of up to four thumbnails plus a count
 * cell. Messages live in a parallel list that replaceData rebuilds and the text watchers keep
 * current, and buildCommitOrder later reads that list together with the store list to build the
 * submission beans. Binding also updates two adapter-wide fields, the freight status and the
 * integral label, so their getters reflect the SKUs bound most recently. replaceData must run
 * before binding and before buildCommitOrder so that messages has one slot per store.
 */
package com.galbevex.swy.ui.order.downorder.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.CommitOrderBean;
import com.galbevex.swy.mvp.bean.CouponShopBean;
import com.galbevex.swy.mvp.bean.ShopCarBean;
import com.galbevex.swy.mvp.bean.SureOrderListBean;
import com.galbevex.swy.order.OrderHelper;
import com.galbevex.swy.ui.order.downorder.DiscountInfoDialog;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.ValidateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuyGoodsAdapter extends BaseListAdapter<SureOrderListBean> {
    private Context context;
    private List<SureOrderListBean> orderList;
    private String integralType;

    /**
     * Overwritten during binding by the dispatch status of the last SKU processed; a
     * non-dispatchable SKU stores its spuName here instead of the default.
     */
    private String freightType = "可配送";

    /**
     * One message per store, index-aligned with the row position; null until replaceData receives
     * a non-null list.
     */
    private List<String> messages;
    /**
     * Passed to OrderHelper for the price text and both totals; the setter rebinds every row so
     * they are recomputed with the new flag.
     */
    private boolean showPrice = true;
    private androidx.fragment.app.FragmentManager fragmentManager;

    public BuyGoodsAdapter(Context context, List<SureOrderListBean> orderList, androidx.fragment.app.FragmentManager fragmentManager) {
        super(orderList, R.layout.item_buygoods);
        this.context = context;
        this.orderList = orderList;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void replaceData(List<SureOrderListBean> data) {
        // Resets every message to an empty string, so text typed for the previous list does not
        // carry over to rows at the same positions. Example: a list of three stores yields three
        // empty entries.
        super.replaceData(data);
        if (data != null) {
            messages = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                messages.add("");
            }
        }
    }

    /**
     * Returns the cached label if it is already set; otherwise scans stores and SKUs in order and
     * keeps the first non-empty integralTypeName, because later SKUs are skipped once the field is
     * set. Any exception during the scan replaces the label with the fixed default.
     */
    public String getIntegralTypeName() {
        try {
            for (int i = 0; i < orderList.size(); i++) {
                if (!ValidateUtils.isEmptyValue(orderList.get(i).skuInfoVoList)) {
                    for (ShopCarBean.GoodsInfoBean vListBean : orderList.get(i).skuInfoVoList) {
                        if (TextUtils.isEmpty(integralType)) {
                            integralType = vListBean.integralTypeName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            integralType = "积分";
            e.printStackTrace();
        }
        return integralType;
    }

    public String getFreightType() {
        return freightType;
    }

    /**
     * 设置是否显示价格
     */
    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        holder.setVisible(R.id.buygoods_relative_vip, false);
        holder.setText(R.id.buygoods_name, orderList.get(position).storeName);
        // A freight price equal to zero shows the free-shipping label, and any other value shows
        // the express label with the price formatted by DecimalUtils.formatTwoDecimals; the click
        // dialog reuses the same text.
        final String freightText = Double.valueOf(orderList.get(position).freightPrice) == 0 ?
                "包邮" :
                "快递¥" + DecimalUtils.formatTwoDecimals(orderList.get(position).freightPrice);
        holder.setText(R.id.buygoods_freightPrice,freightText);
        holder.setOnClickListener(R.id.rl_freightType, view -> {
            // The dialog goes through the activity's support fragment manager, so the context must
            // be an AppCompatActivity or this cast fails on click.
            DiscountInfoDialog.newInstance("配送方式", "普通配送 "+freightText)
                    .show(((AppCompatActivity) context).getSupportFragmentManager());
        });
        //留言
        bindMessageView(holder, position);
        //商品列表
        bindGoodsList(holder, position);

    }

    /**
     * 留言内容
     */
    private void bindMessageView(CommonViewHolder holder, final int position) {
        EditText view = holder.getView(R.id.buygoods_et_msg);

        // Rows are recycled, so the watcher from the previous binding is taken from the tag and
        // removed before setText; otherwise setting this row's text would write it into the slot
        // of the position the view showed before.
        if (view.getTag() instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) view.getTag());
        }
        view.setText(messages == null ? "" : messages.get(position));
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
    private void bindGoodsList(CommonViewHolder holder, final int position) {
        LinearLayout group = holder.getView(R.id.buygoods_linear);
        // With no SKUs the method returns before clearing, leaving the goods strip, the item count
        // and the amount as they were.
        if (ValidateUtils.isEmptyValue(orderList.get(position).skuInfoVoList)) {
            return;
        }
        // Clears the views of an earlier bind so recycled rows don't accumulate cells.
        group.removeAllViews();
        BigDecimal totalAmount = new BigDecimal("0");
        BigDecimal totalIntegralAmount = new BigDecimal("0");
        int num = 0;
        List<ShopCarBean.GoodsInfoBean> skuInfoVoList = orderList.get(position).skuInfoVoList;//skuInfo
        // Makes up to five passes: with several SKUs, passes 0 to 3 add thumbnail cells and pass 4
        // adds the count cell and stops; with one SKU, the first pass renders the full card and
        // breaks.
        for (int i = 0; i < 5; i++) {
            View v;
            if (skuInfoVoList.size() > 1) {
                // Multi-SKU rows lay out their cells horizontally, with 5dp left and 10dp right
                // padding.
                group.setPadding(DensityUtils2.dp2px(context, 5f), 0, DensityUtils2.dp2px(context, 10f), 0);
                group.setOrientation(LinearLayout.HORIZONTAL);
                v = LayoutInflater.from(context).inflate(R.layout.layout_goods_multi, group, false);
            } else {
                v = LayoutInflater.from(context).inflate(R.layout.layout_goods, group, false);
            }
            CommonViewHolder commonViewHolder = new CommonViewHolder(v);
            group.addView(v);
            if (skuInfoVoList.size() > 1) {
                // Only the fifth cell reaches this branch. It sums buyNum and both amounts across
                // every SKU, not just the four shown. Example: SKUs with buyNum 2, 1 and 3 give a
                // count of 6.
                if (i > 3) {
                    TextView numTv = v.findViewById(R.id.goods_num_multi);
                    numTv.setVisibility(View.VISIBLE);
                    for (ShopCarBean.GoodsInfoBean bean : skuInfoVoList) {
                        num = bean.buyNum + num;
                        totalAmount = OrderHelper.accumulateGoodsAmount(showPrice, bean, totalAmount, 0);
                        totalIntegralAmount = OrderHelper.accumulateGoodsAmount(showPrice, bean, totalIntegralAmount, 1);
                    }
                    final int totalNum = num;
                    numTv.setText("共" + totalNum + "件");
                    numTv.setOnClickListener(v1 -> {
                        new ChoiceDialog(context, skuInfoVoList, totalNum).show();
                    });
                    // Leaving the loop here still reaches the count and amount lines at the end.
                    break;
                } else {
                    TextView numTv = v.findViewById(R.id.goods_num_multi);
                    numTv.setVisibility(View.GONE);
                }
            } else {
                //1个商品的时候判断是不是赠品
                if(!ValidateUtils.isEmptyValue(orderList.get(position).listOrderDiscountActivityVO)){
                    for(SureOrderListBean.ListOrderDiscountActivityVOBean bean : orderList.get(position).listOrderDiscountActivityVO){
                        if(!ValidateUtils.isEmptyValue(bean.activityGiftGoodsVOList)){
                            for(SureOrderListBean.ListOrderDiscountActivityVOBean.ActivityGiftGoodsVOListBean listBean :
                                    bean.activityGiftGoodsVOList){
                                View giftView = LayoutInflater.from(context).inflate(R.layout.layout_gift_goods, group, false);

                                TextView goodsName = giftView.findViewById(R.id.goods_name);
                                TextView goodsNum = giftView.findViewById(R.id.goods_num);
                                goodsName.setText("[赠品]"+listBean.giftGoodsName);
                                goodsNum.setText("x"+listBean.goodsNumber);
                                group.addView(giftView);
                            }
                        }
                    }
                }

            }
            // Only cells whose index names a real SKU get an image and a dispatch marker; with two
            // SKUs, cells 2 and 3 are added without an image.
            if (i <= skuInfoVoList.size() - 1) {
                commonViewHolder.setImageUrl(R.id.goods_img, skuInfoVoList.get(i).skuImg);
                // A non-zero isDispatchArea shows the not-deliverable marker and records the SKU's
                // spuName as the freight status.
                if (skuInfoVoList.get(i).isDispatchArea == 0) {
                    freightType = "可配送";
                    commonViewHolder.setVisible(R.id.goods_nobuy, false);
                } else {
                    freightType = orderList.get(position).skuInfoVoList.get(i).spuName;
                    commonViewHolder.setVisible(R.id.goods_nobuy, true);
                }
            }

            // Detail fields are filled only in this branch, and its totals come from the one SKU.
            // The break keeps it to the first SKU.
            if (skuInfoVoList.size() == 1) {//只有1件商品

                // Member discount details appear only when isUseUserDiscount is 1. In both
                // branches, the spec line is toggled through setGone according to whether
                // chooseSkuStandardValue is present.
                if (skuInfoVoList.get(i).isUseUserDiscount == 1) {
                    commonViewHolder.setVisible(R.id.ll_vip, true);
                    commonViewHolder.setText(R.id.shopcar_child_identityName, skuInfoVoList.get(i).identityName);
                    commonViewHolder.setText(R.id.shopcar_child_discount, skuInfoVoList.get(i).userDiscountStr);
                    commonViewHolder.setGone(R.id.goods_type, !ValidateUtils.isEmptyValue(skuInfoVoList.get(i).chooseSkuStandardValue));
                } else {
                    commonViewHolder.setVisible(R.id.ll_vip, false);
                    commonViewHolder.setGone(R.id.goods_type, !ValidateUtils.isEmptyValue(skuInfoVoList.get(i).chooseSkuStandardValue));
                }
                commonViewHolder.setText(R.id.goods_name, skuInfoVoList.get(i).spuName);
                commonViewHolder.setText(R.id.goods_num, "x" + skuInfoVoList.get(i).buyNum);
                commonViewHolder.setText(R.id.goods_type, "规格: "+skuInfoVoList.get(i).chooseSkuStandardValue);
                TextView moneyTv = commonViewHolder.getView(R.id.goods_money);
                // OrderHelper builds the price text from showPrice, isExchange, price and
                // exchangeInfo.
                OrderHelper.setPriceText(showPrice, moneyTv, skuInfoVoList.get(i).isExchange, skuInfoVoList.get(i).price, skuInfoVoList.get(i).exchangeInfo);
                // Selector 0 accumulates into the money total and selector 1 into the integral
                // total, both starting from zero.
                totalAmount = OrderHelper.accumulateGoodsAmount(showPrice, skuInfoVoList.get(i), totalAmount, 0);
                totalIntegralAmount = OrderHelper.accumulateGoodsAmount(showPrice, skuInfoVoList.get(i), totalIntegralAmount, 1);
                if (!TextUtils.isEmpty(skuInfoVoList.get(i).integralTypeName)) {
                    // Overwrites the cached label so later calls to getIntegralTypeName return this
                    // SKU's type.
                    integralType = skuInfoVoList.get(i).integralTypeName;
                }
                final TextView isSupportAfterSales = commonViewHolder.getView(R.id.tv_isSupportAfterSales);
                commonViewHolder.setVisible(R.id.tv_isSupportAfterSales, true);
                // An isSupportAfterSales of 1 selects the supported seven-day return text; any
                // other value selects the unsupported text.
                if (skuInfoVoList.get(i).isSupportAfterSales == 1) {
                    isSupportAfterSales.setText("支持7天无理由退货");
                } else {
                    isSupportAfterSales.setText("不支持7天无理由退货");
                }
                break;

            }


        }
        // Counts SKU entries, whereas the multi-SKU count cell sums buyNum. Example: two SKUs
        // bought 3 times each read as 2 here and 6 in the cell.
        holder.setText(R.id.buygoods_num, "共" + skuInfoVoList.size() + "件商品");//商品件数


        // Hands both totals, the store freight and the current integral label to the holder, which
        // composes the displayed amount.
        holder.setAmountWithDelta(R.id.buygoods_money, totalAmount, totalIntegralAmount,
                orderList.get(position).freightPrice, integralType);


    }


    /**
     * Builds one BuyGoodsBean per store in orderList order, pairing each store with the message at
     * the same index. The list is stored on the passed commitOrderBean, and that same instance is
     * returned.
     */
    public CommitOrderBean buildCommitOrder(List<CouponShopBean.CouponBean> couponBeanList, CommitOrderBean commitOrderBean) {

        List<CommitOrderBean.BuyGoodsBean> buyGoodsBeanList = new ArrayList<>();
        for (int i = 0; i < orderList.size(); i++) {
            CommitOrderBean.BuyGoodsBean buyGoodsBean = new CommitOrderBean.BuyGoodsBean();
            buyGoodsBean.receiverMessage = messages.get(i);
            buyGoodsBean.storeId = orderList.get(i).storeId;
            buyGoodsBean.storeName = orderList.get(i).storeName;
            //如果优惠券不为空
            if (!ValidateUtils.isEmptyValue(couponBeanList)) {
                for (CouponShopBean.CouponBean couponBean : couponBeanList) {
                    if (couponBean.storeId == orderList.get(i).storeId && couponBean.isChoose == 1) {
                        buyGoodsBean.couponUseCode = couponBean.couponUseCode;
                        buyGoodsBean.businessTypeValue = couponBean.couponUseScope;
                    }
                }
            }
            List<CommitOrderBean.BuyGoodsBean.GoodsDetailBean> goodsDetails = new ArrayList<>();
            for (ShopCarBean.GoodsInfoBean infoBean : orderList.get(i).skuInfoVoList) {
                // Gift SKUs are left out of the submitted detail list, but the store's discount
                // activity list, which holds the gift entries, is still attached below.
                if(infoBean.isGift){//是否是赠品,是赠品不提交数据
                    continue;
                }
                CommitOrderBean.BuyGoodsBean.GoodsDetailBean goodsDetailBean = new CommitOrderBean.BuyGoodsBean.GoodsDetailBean();
                goodsDetailBean.discountAvgAmount = infoBean.discountAvgAmount;
                goodsDetailBean.goodsSkuId = infoBean.skuId;
                goodsDetailBean.goodsSpuId = infoBean.spuId;
                goodsDetailBean.goodsTotalPrice = infoBean.goodsTotalPrice;
                goodsDetailBean.mcount = infoBean.buyNum;
                goodsDetailBean.notos = infoBean.chooseSkuStandardValue;
                goodsDetailBean.spu = infoBean.spu;
                goodsDetailBean.memberDiscountAvgAmount = infoBean.memberDiscountAvgAmount;
                goodsDetailBean.flagOwnShop = infoBean.flagOwnShop;
                goodsDetailBean.activityOperateType = infoBean.operateType;
                goodsDetailBean.groupBookingId = infoBean.groupBookingId;
                goodsDetailBean.marketingActivityId = infoBean.marketingActivityId;
                goodsDetails.add(goodsDetailBean);
            }
            buyGoodsBean.listOrderGoodsDetail = goodsDetails;
            buyGoodsBean.storeGoodsTotalPrice = orderList.get(i).storeGoodsTotalPrice;
            buyGoodsBean.listOrderDiscountActivityVO = orderList.get(i).listOrderDiscountActivityVO;
            buyGoodsBeanList.add(buyGoodsBean);

        }
        commitOrderBean.listMallStore = buyGoodsBeanList;
        return commitOrderBean;
    }

    /**
     * Sizes the dialog to 70 percent of the display height. The context must be a BaseActivity,
     * and the dialog must already have a window. Example: a display 2000 pixels high gives 1400.
     */
    private void setDialogHeight(Dialog dialog) {
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = (int) (0.7 * size.y);
        dialog.getWindow().setAttributes(lp);
    }


}
