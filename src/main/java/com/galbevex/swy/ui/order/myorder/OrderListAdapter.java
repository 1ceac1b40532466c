/*
 * Binds each order to a card showing its store or "积分商城" label, its state text, a non-gift item
 * count, its total, action buttons from OrderHelper and a nested OrderGoodsAdapter list. Rows of
 * state-3 orders with a group-buy record are kept in holders. A LifecycleTicker passed to
 * bindTicker calls refreshGroupCountdowns through OrderSigninListener, and each refresh re-renders
 * the remaining time from the bean and moves its startTimeStamp forward one second. Recycled
 * holders leave the set, so ticks only touch bound rows.
 */
package com.galbevex.swy.ui.order.myorder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.order.OrderHelper;
import com.galbevex.swy.order.OrderPresenter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.ui.mine.signin.LifecycleTicker;
import com.galbevex.swy.ui.order.detail.OrderDetailActivity;
import com.galbevex.swy.ui.shop.ClusterDetailActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.TextFormatUtil;
import com.galbevex.swy.utils.ValidateUtils;

import androidx.collection.ArraySet;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderBean> {

    private OrderPresenter presenter;
    /**
     * Rows with a live countdown; as a set, a row bound twice is held once.
     */
    private ArraySet<CommonViewHolder> holders = new ArraySet<>();
    private Context context;
    private RecyclerView goodsRecycler;
    private OrderGoodsAdapter goodsAdapter;
    /**
     * Overwritten on every bind, so these hold only the last bound row's views and act as locals.
     */
    private TextView redView, ashView1, ashView2, groupInfoView;
    private TextView inviteView;
    private LifecycleTicker ticker;
    private int orderType;

    public OrderListAdapter(Context context, List<OrderBean> list, int orderType, OrderPresenter presenter) {
        super(list, R.layout.item_order);
        this.presenter = presenter;
        this.context = context;
        this.orderType = orderType;
    }

    /**
     * Countdowns move only after this is called; each call registers another listener.
     */
    public void bindTicker(LifecycleTicker ticker) {
        this.ticker = ticker;
        ticker.addListener(new OrderSigninListener(this));
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        holder.setText(R.id.order_number, getData().get(position).sellerOrderType == 3 ? "积分商城" : getData().get(position).storeName);
        // An open group buy shows "待成团" unless orderState is 5; otherwise orderState indexes
        // ORDER_STATE_DESCRIPTIONS and throws if out of range.
        if (getData().get(position).groupBargainingState == 1 && getData().get(position).orderState != 5) {
            holder.setText(R.id.order_type, "待成团");
        } else {
            holder.setText(R.id.order_type, UiConstants.ORDER_STATE_DESCRIPTIONS[getData().get(position).orderState]);
        }
        // Gifts are not counted: buyNum 2 and 1 plus a gift gives "共3件商品"; an empty goods list
        // leaves the count text unset.
        int num = 0;
        if (!ValidateUtils.isEmptyValue(getData().get(position).orderGoodsDetailsList)) {
            for (OrderBean.OrderInfo info : getData().get(position).orderGoodsDetailsList) {
                if (!info.isGift) {
                    num += info.buyNum;
                }
            }
            holder.setText(R.id.order_goodsNum, CommonUtils.htmlWrap("共" + num + "件商品", "", "&nbsp;&nbsp;&nbsp;", "#999999"));
        }
        holder.setText(R.id.order_allmoney, OrderHelper.formatPriceSpan(getData().get(position).sellerOrderType, getData().get(position).orderAmount, getData().get(position).usedExchangeIntegral, getData().get(position).integralTypeName));//实付款
        redView = holder.getView(R.id.order_tv_red);
        ashView1 = holder.getView(R.id.order_tv_ash1);
        ashView2 = holder.getView(R.id.order_tv_ash2);
        inviteView = holder.getView(R.id.order_tv_invite);
        groupInfoView = holder.getView(R.id.item_order_group_info);
        // The initial render also advances startTimeStamp by one second; the invite button hides
        // once start reaches end.
        if (getData().get(position).doingGroupBookingVo != null && getData().get(position).orderState == 3) {
            updateGroupCountdown(holder, getData().get(position).doingGroupBookingVo);
            holders.add(holder);
            if (getData().get(position).doingGroupBookingVo.startTimeStamp >= getData().get(position).doingGroupBookingVo.endTimeStamp) {
                inviteView.setVisibility(View.GONE);
            } else {
                inviteView.setVisibility(View.VISIBLE);
            }
        } else {
            // Removing the row stops later ticks from repainting a holder now showing an order
            // without a countdown.
            holders.remove(holder);
            inviteView.setVisibility(View.GONE);
            groupInfoView.setVisibility(View.GONE);
        }

        inviteView.setOnClickListener(view -> {
            Intent intent1 = new Intent(context, ClusterDetailActivity.class);
            intent1.putExtra("groupBookingId", getData().get(position).groupBookingId);
            intent1.putExtra("marketingActivityId", getData().get(position).marketingActivityId);
            // A null or empty goods list is caught here, and the intent then goes out without
            // spuId.
            try {
                intent1.putExtra("spuId", getData().get(position).orderGoodsDetailsList.get(0).goodsSpuId);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            CommonUtils.startIntentIfLogin(context, intent1);
        });

        OrderHelper.bindOrderButtons(context, presenter, getData().get(position), redView, ashView1, ashView2);
        holder.setVisible(R.id.order_line, getData().get(position).orderState == 3 ? false : true);//线
        goodsRecycler = holder.getView(R.id.order_recyclerview);
        goodsRecycler.setHasFixedSize(true);
        // A new goods adapter per bind, given this order's state so it can decide on the policy
        // link.
        goodsAdapter = new OrderGoodsAdapter(context, getData().get(position).orderGoodsDetailsList, getData().get(position).orderState);
        goodsRecycler.setAdapter(goodsAdapter);
        // Any goods line opens the parent order's detail; the clicked index is not used.
        goodsAdapter.setOnItemClickListener(index -> {
            Intent intent1 = new Intent(context, OrderDetailActivity.class);
            intent1.putExtra("orderNo", getData().get(position).orderNo); //orderNo
            intent1.putExtra("type", orderType);
            context.startActivity(intent1);
        });
    }

    // 刷新所有正在拼团订单的倒计时
    public void refreshGroupCountdowns() {
        for (CommonViewHolder holder : holders) {
            // The holder's layout position finds the bean it currently shows; recycled holders are
            // already removed.
            OrderBean.DoingGroupBookingVo voBlock = getData().get(holder.getLayoutPosition()).doingGroupBookingVo;
            if (voBlock != null) {
                updateGroupCountdown(holder, voBlock);
            }
        }
    }

    /**
     * startTimeStamp acts as a moving "now": each call shows end minus start, then adds 1000 ms,
     * so with a 5000 ms gap the next call shows 4000 ms. When start reaches end, the info and
     * invite views are hidden.
     */
    private void updateGroupCountdown(CommonViewHolder holder, OrderBean.DoingGroupBookingVo voBlock) {
        TextView infoView = holder.getView(R.id.item_order_group_info);
        if (voBlock.startTimeStamp >= voBlock.endTimeStamp) {
            infoView.setVisibility(View.GONE);
            TextView invite = holder.getView(R.id.order_tv_invite);
            invite.setVisibility(View.GONE);
        } else {
            infoView.setVisibility(View.VISIBLE);
            if (voBlock.endTimeStamp > voBlock.startTimeStamp) {
                String[] time = TextFormatUtil.splitDuration(voBlock.endTimeStamp - voBlock.startTimeStamp);
                // The format strings take only the first two of the split parts, hours and minutes
                // for three parts or minutes and seconds otherwise.
                if (time.length == 3) {
                    infoView.setText(String.format("正在拼团中，还差%d人成团，剩余 %s结束",
                            voBlock.remainNum, String.format("%s小时%s分", time)));

                } else {
                    infoView.setText(String.format("正在拼团中，还差%d人成团，剩余 %s结束",
                            voBlock.remainNum, String.format("%s分%s秒", time)));
                }
                voBlock.setStartTimeStamp(voBlock.startTimeStamp + 1000);

            } else {
                updateGroupCountdown(holder, voBlock);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so RecyclerView reuses a holder only for the same position.
        return position;
    }

    @Override
    public void onViewRecycled(@NonNull CommonViewHolder holder) {

        super.onViewRecycled(holder);
        // Drops the holder from holders once it is recycled, so ticks no longer repaint it.
        holders.remove(holder);
    }
}
