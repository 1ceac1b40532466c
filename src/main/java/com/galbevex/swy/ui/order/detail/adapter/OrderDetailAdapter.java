/*
 * Renders an order detail screen as a RecyclerView of six fixed rows: status header, address and
 * logistics, group-buy card, goods list, payment breakdown and order info. The constructor and
 * setOrder pull the goods, gift and logistics data out of the order bean, and getItemCount shows
 * the rows only when the goods list is non-empty. getItemViewType maps each position to a view
 * type, and for the payment row it picks the layout from sellerOrderType; onCreateViewHolder
 * inflates it, and onBindViewHolder dispatches on the holder class to one bind method per row.
 * setGroupBooking feeds the header and group-buy rows, and a shared CountDownTimer on the group
 * row is cancelled on every rebind of that row and when the adapter detaches.
 */
package com.galbevex.swy.ui.order.detail.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.OrderBean;
import com.galbevex.swy.mvp.bean.PTAttendGroupBookingBean;
import com.galbevex.swy.ui.logistics.LogisticsActivity;
import com.galbevex.swy.ui.logistics.OrderTrackingActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.shop.ClusterDetailActivity;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DecimalUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.TextFormatUtil;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CountDownTextView;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * View-type keys, not positions: getItemViewType maps positions 0–5 onto them, so
     * TYPE_GROUP_INFO is 9 while it sits at position 2.
     */
    public static final int TYPE_HEAD = 1, //头部状态
            TYPE_LOGISTICS = 2, //物流信息
            TYPE_GROUP_INFO = 9, //拼团信息
            TYPE_GOODS = 3, //商品列表
            TYPE_PAY_ORDINARY = 4, // 支付详情
            TYPE_PAY_GIFT = 5, // 支付详情
            TYPE_PAY_INTEGRAL = 6,// 支付详情 全积分订单详情
            TYPE_ORDER_OTHER = 7,// 订单信息
            TYPE_UNUSED = 8;
    /**
     * Stored by setChatUser, which also triggers a full rebind.
     */
    private String chatUserId;
    private String chatUserName;
    private OrderBean order;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Order lines for the goods row; when this is null or empty, getItemCount hides every row.
     */
    private List<OrderBean.OrderInfo> goodsList;
    /**
     * After setOrder this list also holds the discount-activity gifts, which are appended to it.
     */
    private List<OrderBean.GiftGoodsBean> giftGoodsList;
    /**
     * Filled only by the constructor; setOrder merges these gifts into giftGoodsList instead.
     */
    private List<OrderBean.GiftGoodsBean> discountGiftList;

    /**
     * Replaced by an empty bean when the order has no logistics details, so bindLogisticsHead can
     * still read sellerLogistics.
     */
    private OrderBean.OrderLogGoodsBean logisticsGoods;
    private int lastPosition;
    private int itemPosition;
    /**
     * Recomputed on each getItemCount call and used as the offset in the gift-goods branch of
     * onBindViewHolder.
     */
    private int orderInfoCount;
    private PTAttendGroupBookingBean groupBooking;
    /**
     * The single live timer for the group-buy title; bindGroupInfo cancels it before starting a
     * new one, and detaching cancels it too.
     */
    private CountDownTimer groupCountDownTimer;
    /**
     * Set in setGroupBooking when the first joined user is the logged-in user; passed to each
     * OrderGoodsAdapter built for the goods row.
     */
    private boolean isSelfGroupBuyer;   // 自己是否是团长
    /**
     * Captured on each bind of the header and logistics rows, overwriting the previous reference.
     */
    private ImageView headBgView, logaddBgView; //头部、物流背景图

    public OrderDetailAdapter(Context context, OrderBean order) {
        this.context = context;
        this.order = order;
        inflater = LayoutInflater.from(context);
        // If order is null or has no orderLogisticsVoGoodsDetails, the field reads throw, the
        // catch installs an empty bean, and goodsList stays null, so the adapter shows zero rows.
        try {
            logisticsGoods = order.orderLogisticsVoGoodsDetails;
            goodsList = logisticsGoods.goodsDetailsVoList;
            giftGoodsList = logisticsGoods.giftGoodsVoList;
            discountGiftList = logisticsGoods.discountActivityGiftRelList;

        } catch (Exception e) {
            logisticsGoods = new OrderBean.OrderLogGoodsBean();
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 goods lines give orderInfoCount 3 and 6 rows; a null or empty list gives
        // 0 rows. The layout is fixed at six rows whatever the number of goods, since the goods
        // row nests its own list.
        orderInfoCount = goodsList == null ? 0 : goodsList.size();
        return orderInfoCount == 0 ? 0 : 6;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops the group-buy ticks once the list is gone, so the timer no longer writes into the
        // old views.
        if (groupCountDownTimer != null) {
            groupCountDownTimer.cancel();
            groupCountDownTimer = null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEAD;
        if (position == 1) return TYPE_LOGISTICS;
        if (position == 2) return TYPE_GROUP_INFO;
        if (position == 3) return TYPE_GOODS;

        if (position == 4) {
            // sellerOrderType 1 gets the ordinary layout, 3 the integral layout, and 2, 4, 5 and 6
            // share the gift layout. Any other value falls through to the base class's default
            // type 0, which has no case in onCreateViewHolder.
            int sellerOrderType = order.sellerOrderType;
            if (sellerOrderType == 1) {
                return TYPE_PAY_ORDINARY;
            } else if (sellerOrderType == 2) {
                return TYPE_PAY_GIFT;
            } else if (sellerOrderType == 3) {
                return TYPE_PAY_INTEGRAL;
            } else if (sellerOrderType == 4) {
                return TYPE_PAY_GIFT;
            } else if (sellerOrderType == 5) {
                return TYPE_PAY_GIFT;
            } else if (sellerOrderType == 6) {
                return TYPE_PAY_GIFT;
            }
        } else if (position == 5) {
            return TYPE_ORDER_OTHER;
        }
        return super.getItemViewType(position);
    }

    /**
     * Unlike the constructor, this also merges discount-activity gifts into giftGoodsList,
     * creating the list if the order has none. It then rebinds all rows. Failures fall back to an
     * empty logistics bean the same way the constructor does.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
        try {
            logisticsGoods = order.orderLogisticsVoGoodsDetails;
            goodsList = logisticsGoods.goodsDetailsVoList;
            giftGoodsList = logisticsGoods.giftGoodsVoList;
            if (this.giftGoodsList == null) {
                this.giftGoodsList = new ArrayList<>();
            }
            // Appends into the gift list taken from the order, so the goods row receives gifts and
            // discount gifts as one list.
            if (null != logisticsGoods.discountActivityGiftRelList) {
                this.giftGoodsList.addAll(logisticsGoods.discountActivityGiftRelList);
            }

        } catch (Exception e) {
            logisticsGoods = new OrderBean.OrderLogGoodsBean();
            e.printStackTrace();
        }
        // Rebinds every row, including recreating the nested goods adapter, so it sees the new
        // lists.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder subclasses carry no state; their class alone routes each row to its bind
        // method in onBindViewHolder.
        CommonViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_HEAD:
                view = inflater.inflate(R.layout.layout_orderd_head, parent, false);
                holder = new HeadViewHolder(view);
                break;
            case TYPE_LOGISTICS:
                view = inflater.inflate(R.layout.layout_orderd_logadd, parent, false);
                holder = new LogisticsViewHolder(view);
                break;
            case TYPE_GROUP_INFO:
                view = inflater.inflate(R.layout.layout_pt_info, parent, false);
                holder = new GroupInfoViewHolder(view);
                break;
            case TYPE_GOODS:
                view = inflater.inflate(R.layout.common_order_goods_item, parent, false);
                holder = new GoodsViewHolder(view);
                break;
            case TYPE_PAY_ORDINARY:
                view = inflater.inflate(R.layout.layout_orderd_pay_details_ordinary, parent, false);
                holder = new OrdinaryPayViewHolder(view);

                break;
            case TYPE_PAY_GIFT:
                view = inflater.inflate(R.layout.layout_orderd_pay_details_gift, parent, false);
                holder = new GiftPayViewHolder(view);

                break;
            case TYPE_PAY_INTEGRAL:
                view = inflater.inflate(R.layout.layout_orderd_pay_details_integral, parent, false);
                holder = new IntegralPayViewHolder(view);
                break;
            case TYPE_ORDER_OTHER:
                view = inflater.inflate(R.layout.layout_orderd_other, parent, false);
                holder = new OtherViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Stores the adapter position on the row view for code that reads the tag later.
        holder.itemView.setTag(position);
        if (holder instanceof HeadViewHolder) {
            bindOrderStatus(holder);
        } else if (holder instanceof LogisticsViewHolder) {
            bindLogisticsHead(holder);
        } else if (holder instanceof GroupInfoViewHolder) {
            bindGroupInfo(holder);
        } else if (holder instanceof GoodsViewHolder) {
            // The offset passed here is not read by bindGoodsList, which shows the whole goods
            // list in one nested RecyclerView.
            bindGoodsList(holder, position - 2);
        } else if (holder instanceof GiftGoodsViewHolder) {

            bindGiftGoods(holder, position - 2 - orderInfoCount);
        } else if (holder instanceof OrdinaryPayViewHolder) {

            bindOrdinaryPayDetails(holder);
        } else if (holder instanceof GiftPayViewHolder) {
            bindGiftPayDetails(holder);
        } else if (holder instanceof IntegralPayViewHolder) {

            bindIntegralPayDetails(holder);
        } else if (holder instanceof OtherViewHolder) {

            bindOtherInfo(holder);
        }
    }

    /************************** HolderDefs  start **********************************/
    private class HeadViewHolder extends CommonViewHolder {

        /**
         * Marker type; onBindViewHolder sends holders of this class to bindOrderStatus.
         */
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class LogisticsViewHolder extends CommonViewHolder {

        /**
         * Marker type; onBindViewHolder sends holders of this class to bindLogisticsHead.
         */
        public LogisticsViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class GroupInfoViewHolder extends CommonViewHolder {

        /**
         * Marker type; onBindViewHolder sends holders of this class to bindGroupInfo.
         */
        public GroupInfoViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class GoodsViewHolder extends CommonViewHolder {

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class GiftGoodsViewHolder extends CommonViewHolder {

        public GiftGoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class OrdinaryPayViewHolder extends CommonViewHolder {

        public OrdinaryPayViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class GiftPayViewHolder extends CommonViewHolder {

        public GiftPayViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class IntegralPayViewHolder extends CommonViewHolder {

        public IntegralPayViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class OtherViewHolder extends CommonViewHolder {

        public OtherViewHolder(View itemView) {
            super(itemView);
        }
    }

    /************************** HolderDefs  end **********************************/

    /**
     * 订单状态
     *
     * @param holder
     */
    private void bindOrderStatus(CommonViewHolder holder) {
        // activityOperateType 1, 2 or 3 selects the group-buy artwork; any other value selects the
        // default. bindLogisticsHead and bindOtherInfo branch on the same test.
        headBgView = holder.getImageView(R.id.orderd_iv_bg);
        if (order.activityOperateType == 1 || order.activityOperateType == 2 ||
                order.activityOperateType == 3) {
            headBgView.setImageResource(R.drawable.orderd_wp_pt_bg);
        } else {
            headBgView.setImageResource(R.drawable.orderd_wp_bg);
        }


        PTAttendGroupBookingBean ptAttendGroupBookingBean = groupBooking;
        // The group status text applies only when group data is loaded, groupBargainingState is 1
        // and orderState is not 5. It indexes GROUP_STATUS_NAMES by state % 4, so state 5 reads
        // entry 1. Otherwise orderState indexes ORDER_STATE_DESCRIPTIONS directly and must be
        // within that array.
        if (ptAttendGroupBookingBean != null && order.groupBargainingState == 1 && order.orderState != 5) {
            holder.setText(R.id.orderdetail_hint, UiConstants.GROUP_STATUS_NAMES[ptAttendGroupBookingBean.getState() % 4]);
        } else {
            holder.setText(R.id.orderdetail_hint, UiConstants.ORDER_STATE_DESCRIPTIONS[order.orderState]);
        }

        final CountDownTextView countDown = (CountDownTextView) holder.getView(R.id.orderdetail_countdown);
        // The countdown area is used only when the order has a payment timeout or an
        // offline-transfer audit record, and never for sellerOrderType 4. When both exist, the
        // timeout wins.
        if ((order.orderTimeOut != null || order.lastOfflineTransferAuditRecord != null) && order.sellerOrderType != 4) {
            if (null != order.orderTimeOut) {
                holder.setVisible(R.id.orderdetail_countdown, true);
                // The timeout string is converted to milliseconds and ticks every 1000 ms. Each
                // tick rewrites the remaining-time text, and the view hides itself when the time
                // runs out.
                countDown.setStart(context, DateUtils.parseDurationMillis(order.orderTimeOut), 1000, new CountDownTextView.CountDownListener() {
                    @Override
                    public void onTick(long remainTime) {
                        countDown.setText("剩" + DateUtils.formatDuration(remainTime) + "自动关闭");
                    }

                    @Override
                    public void onFinish() {
                        countDown.setVisibility(View.GONE);
                    }
                });
            } else {
                // With only an audit record, the remarks replace the text, but visibility is not
                // changed in this branch, so the view keeps whatever visibility it already has.
                String auditRemarks = order.lastOfflineTransferAuditRecord.auditRemarks;
                if (null != auditRemarks) {
                    countDown.setText(auditRemarks);
                }

            }
        } else {
            holder.setVisible(R.id.orderdetail_countdown, false);
        }
    }

    /**
     * 物流状态
     *
     * @param holder
     */
    private void bindLogisticsHead(CommonViewHolder holder) {
        logaddBgView = holder.getImageView(R.id.logadd_bg_view);
        CustomTextView textView = (CustomTextView) holder.getView(R.id.goods_head_name);

        // The same activityOperateType 1–3 test as the header picks the address icon and the lower
        // background piece.
        if (order.activityOperateType == 1 ||
                order.activityOperateType == 2 ||
                order.activityOperateType == 3) {
            textView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.shop_address), null, null, null);
            logaddBgView.setImageResource(R.drawable.orderd_wp_pt_bg1);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(context, R.drawable.shop_address1), null, null, null);
            logaddBgView.setImageResource(R.drawable.orderd_wp_bg_bottom);
        }
        if (null != logisticsGoods.sellerLogistics) {
            // The latest-trace strip appears only when seller logistics exist with non-empty
            // remarks, at least one package and lType 1; otherwise it is hidden.
            if (!TextUtils.isEmpty(logisticsGoods.sellerLogistics.remarks) && order.packagesNumber >= 1 && logisticsGoods.sellerLogistics.lType == 1) {
                holder.setVisible(R.id.logadd_relative_log, true);
                holder.setTextOrHide(R.id.logadd_tv_info, logisticsGoods.sellerLogistics.remarks);
                holder.setTextOrHide(R.id.logadd_tv_time, logisticsGoods.sellerLogistics.createTimeStr);
            } else {
                holder.setVisible(R.id.logadd_relative_log, false);
            }
        } else {
            holder.setVisible(R.id.logadd_relative_log, false);
        }


        holder.setVisible(R.id.goods_head_img, false);

        holder.setText(R.id.goods_head_address, order.appUserConsigneeAddress);
        // Joins the consignee name, two spaces and the phone as masked by
        // ValidateUtils.maskMobile.
        holder.setText(R.id.goods_head_name, order.appUserAddressName + "  " + ValidateUtils.maskMobile(order.appUserAddressPhone));


        holder.setOnClickListener(R.id.logadd_relative_log, v -> {
            Intent intent;
            // Zero or one package opens the single-parcel tracking page; more than one opens the
            // package list. Both receive the order number.
            if (order.packagesNumber <= 1) {
                intent = new Intent(context, OrderTrackingActivity.class);
            } else {
                intent = new Intent(context, LogisticsActivity.class);
            }
            intent.putExtra("orderNo", order.orderNo);
            context.startActivity(intent);
        });
    }

    /**
     * 拼团信息
     *
     * @param holder
     */
    private void bindGroupInfo(CommonViewHolder holder) {
        // Cancelling first keeps only one timer driving the title; without it, each rebind would
        // leave an older timer writing into the same views.
        if (groupCountDownTimer != null) {
            groupCountDownTimer.cancel();
            groupCountDownTimer = null;
        }

        holder.setVisible(R.id.layout_order_address_team_cl, groupBooking != null);
        if (null != groupBooking) {
            final TextView titleView = (TextView) holder.getView(R.id.layout_pt_info_group_info);
            final TextView detailView = (TextView) holder.getView(R.id.layout_pt_info_group_detail);
            // A group whose start time is not before its end time counts as failed unless its
            // state is 2 (formed). Otherwise state 1 runs the countdown, 2 and 3 show fixed texts,
            // and any other state leaves the texts from the previous bind.
            if (groupBooking.getStartTime() >= groupBooking.getEndTime() && groupBooking.getState() != 2) {
                //结束了
                titleView.setText("拼团失败");
                detailView.setText("拼团详情");
            } else {
                switch (groupBooking.getState()) {
                    case 1: {
                        detailView.setText("");
                        // Runs for end minus the current time, ticking each second. A new timer
                        // is started on every bind of this row, once the old one is cancelled.
                        groupCountDownTimer = new CountDownTimer(groupBooking.getEndTime() - System.currentTimeMillis(), 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                String str = "正在拼团中，还差" + groupBooking.getRemainNum() + "人成团，剩余";

                                String[] time = TextFormatUtil.splitDuration(millisUntilFinished);
                                // The split array is passed as the format arguments, so only its
                                // first two entries are printed. A three-part result is shown as
                                // hours and minutes; any other length is shown as minutes and
                                // seconds.
                                if (time.length == 3) {
                                    titleView.setText(String.format("%s%s结束", str, String.format("%s小时%s分", time)));
                                } else {
                                    titleView.setText(String.format("%s%s结束", str, String.format("%s分%s秒", time)));
                                }
                            }

                            @Override
                            public void onFinish() {
                                // The title keeps the text from the last tick.
                                cancel();
                            }
                        }.start();
                        break;
                    }
                    case 2:
                        titleView.setText("已成团");
                        detailView.setText("拼团详情");
                        break;
                    case 3:
                        titleView.setText("拼团失败");
                        detailView.setText("拼团详情");
                        break;
                }
            }

            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.layout_pt_info_group_rcv);
            List<PTAttendGroupBookingBean.JoinedUserVosBean> userVos = groupBooking.getJoinedUserVos();
            // Pads the joined-user list with nulls up to the group size, so each open seat draws a
            // placeholder. For example, size 3 with 1 joined appends two nulls. The nulls go into
            // the list the bean returns, so later binds find it already full and add none.
            for (int i = userVos.size(); i < groupBooking.getNum(); i++) {
                userVos.add(null);
            }
            // One column per seat, capped at 5: 3 seats give 3 columns, and 8 seats give 5 columns
            // over two lines.
            recyclerView.setLayoutManager(new GridLayoutManager(context, Math.min(userVos.size(), 5)));
            recyclerView.setAdapter(new BaseQuickAdapter<PTAttendGroupBookingBean.JoinedUserVosBean, BaseViewHolder>(R.layout.item_cluster_detail_user, userVos) {
                @Override
                protected void convert(BaseViewHolder helper, PTAttendGroupBookingBean.JoinedUserVosBean item) {
                    // The label appears only on the first cell, which holds the first entry of the
                    // joined list.
                    if (helper.getLayoutPosition() == 0) {
                        helper.setVisible(R.id.item_cluster_detail_user_title, true);
                    } else {
                        helper.setVisible(R.id.item_cluster_detail_user_title, false);
                    }
                    RoundImageView imageView = (RoundImageView) helper.getView(R.id.item_cluster_detail_user_head);
                    // Empty seats get a borderless placeholder head. Joined users get a 1 dp
                    // border in the given colour and their avatar, with a default head while it
                    // loads.
                    if (item == null) {
                        imageView.setBorderThickness(0);
                        GlideImageUtils.loadResourceImage(imageView, R.drawable.icon_cluster_empty_head);
                    } else {
                        imageView.setBorderThickness(imageView.dpToPx(1));
                        imageView.setBorderOutsideColor(0xFFF3560A);
                        GlideImageUtils.loadImageWithPlaceholder(imageView, item.getHeadImg(), R.drawable.default_user_head);
                    }
                }
            });

        }
        // The click opens the group detail page with the group id, activity id, purchaseType 1 and
        // the first goods line's spuId. A missing goods list only drops the spuId extra, because
        // that lookup is wrapped in its own try block.
        holder.getView(R.id.layout_order_address_team_cl).setOnClickListener(v -> {
            Intent intent = new Intent(context, ClusterDetailActivity.class);
            intent.putExtra("groupBookingId", groupBooking.getGroupBookingId());
            intent.putExtra("marketingActivityId", groupBooking.getMarketingActivityId());
            intent.putExtra("purchaseType", 1);
            try {
                intent.putExtra("spuId", order.orderLogisticsVoGoodsDetails.goodsDetailsVoList.get(0).goodsSpuId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.startActivity(intent);

        });
    }

    /**
     * 商品 列表
     *
     * @param holder
     */
    private void bindGoodsList(CommonViewHolder holder, int position) {
        // A new layout manager and OrderGoodsAdapter are built on every bind from the current
        // fields. Lists or the click listener set later reach the goods row only after a rebind,
        // such as the notifyDataSetChanged in setOrder or setGroupBooking.
        RecyclerView recycler = (RecyclerView) holder.getView(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));

        OrderGoodsAdapter adapter = new OrderGoodsAdapter(goodsList, giftGoodsList, context, order, isSelfGroupBuyer);
        adapter.setListener(clickListener);

        recycler.setAdapter(adapter);
    }

    /**
     * 普通 订单 支付详情
     *
     * @param holder
     */
    private void bindOrdinaryPayDetails(CommonViewHolder holder) {
        // The titles are built from the app-wide bean and allowance names, so they follow whatever
        // CommonUtils currently holds.
        holder.setText(R.id.tv_cd_title, CommonUtils.getBeanName());
        holder.setText(R.id.tv_cd_title1, CommonUtils.getBeanName() + "抵扣");
        holder.setText(R.id.tv_allowance_title1, CommonUtils.allowanceName + "抵扣");

        // Freight is shown with a "+" and the amount due with no sign. Each deduction row below
        // uses "-".
        holder.setPriceWithPrefix(R.id.order_other_freight, "¥" + CommonUtils.formatPrice(order.freightAmount), "+");
        holder.setPriceWithPrefix(R.id.order_other_needmoney, "¥" + CommonUtils.formatPrice(order.orderCashPayment), "");
        holder.setText(R.id.order_other_ordermoney, "¥" + CommonUtils.formatPrice(order.orderAmount));
        holder.setText(R.id.order_other_goodsmoney, "¥" + CommonUtils.formatPrice(order.totalCommodityPrice));


        // 余额支付
        if (TextUtils.isEmpty(order.usedBalanceAmount)) {
            holder.setVisible(R.id.ll_used_balance_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_balance_amount, true);
            holder.setPriceWithPrefix(R.id.tv_used_balance_amount, "¥" + CommonUtils.formatPrice(order.usedBalanceAmount), "-");

        }
        //城豆抵扣
        if (TextUtils.isEmpty(order.usedDeductedIntegralAmount) || Double.parseDouble(order.usedDeductedIntegralAmount) == 0) {
            holder.setVisible(R.id.ll_used_cd_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_cd_amount, true);
            holder.setPriceWithPrefix(R.id.tv_used_cd_amount, "¥" + CommonUtils.formatPrice(order.usedDeductedIntegralAmount), "-");

        }
        //津贴抵扣
        if (TextUtils.isEmpty(order.usedDeductedAllowanceAmount) || Double.parseDouble(order.usedDeductedAllowanceAmount) == 0) {
            holder.setVisible(R.id.ll_used_allowance_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_allowance_amount, true);
            holder.setPriceWithPrefix(R.id.tv_used_allowance_amount, "¥" + CommonUtils.formatPrice(order.usedDeductedAllowanceAmount), "-");

        }

        // 优惠金额
        if (TextUtils.isEmpty(order.discountAmount) || Double.parseDouble(order.discountAmount) == 0) {
            ((ViewGroup) holder.getView(R.id.tv_discount_amount).getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.getView(R.id.tv_discount_amount).getParent()).setVisibility(View.VISIBLE);
            // The discount, member-discount and coupon rows are toggled through the parent of
            // their amount view rather than by a row id. They use the same empty-or-zero test.
            holder.setPriceWithPrefix(R.id.tv_discount_amount, "¥" + CommonUtils.formatPrice(order.discountAmount), "-");
        }
        // 会员折扣
        if (TextUtils.isEmpty(order.memberDiscountAmount) || Double.parseDouble(order.memberDiscountAmount) == 0) {
            ((ViewGroup) holder.getView(R.id.tv_member_discount_amount).getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.getView(R.id.tv_member_discount_amount).getParent()).setVisibility(View.VISIBLE);

            holder.setPriceWithPrefix(R.id.tv_member_discount_amount, "¥" + CommonUtils.formatPrice(order.memberDiscountAmount), "-");
        }
        //优惠券
        if (TextUtils.isEmpty(order.couponAmount) || Double.parseDouble(order.couponAmount) == 0) {
            ((ViewGroup) holder.getView(R.id.tv_coupon_amount).getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.getView(R.id.tv_coupon_amount).getParent()).setVisibility(View.VISIBLE);
            holder.setPriceWithPrefix(R.id.tv_coupon_amount, "¥" + CommonUtils.formatPrice(order.couponAmount), "-");
        }

        // Order states 1, 5 and 11 are labelled as still to pay; every other state is labelled as
        // paid.
        holder.setText(R.id.order_other_needmoney_text, order.orderState == 1 ||
                order.orderState == 5 ||
                order.orderState == 11 ? "需付款" : "实付款");
    }

    /**
     * 礼包订单 支付详情
     *
     * @param holder
     */
    private void bindGiftPayDetails(CommonViewHolder holder) {
        // Shares the header, balance and deduction logic with the ordinary layout, and adds
        // goods-coupon, combo-coupon and value-added-rights rows.
        holder.setText(R.id.tv_cd_title, CommonUtils.getBeanName());
        holder.setText(R.id.tv_cd_title1, CommonUtils.getBeanName() + "抵扣");
        holder.setText(R.id.tv_allowance_title1, CommonUtils.allowanceName + "抵扣");

        holder.setPriceWithPrefix(R.id.order_other_freight, "¥" + CommonUtils.formatPrice(order.freightAmount), "+");
        holder.setPriceWithPrefix(R.id.order_other_needmoney, "¥" + CommonUtils.formatPrice(order.orderCashPayment), "");
        holder.setText(R.id.order_other_ordermoney, "¥" + CommonUtils.formatPrice(order.orderAmount));
        holder.setText(R.id.order_other_goodsmoney, "¥" + CommonUtils.formatPrice(order.totalCommodityPrice));

        // 余额支付
        if (TextUtils.isEmpty(order.usedBalanceAmount)) {
            holder.setVisible(R.id.ll_used_balance_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_balance_amount, true);
            holder.setPriceWithPrefix(R.id.tv_used_balance_amount, "¥" + CommonUtils.formatPrice(order.usedBalanceAmount), "-");

        }
        //城豆抵扣
        if (TextUtils.isEmpty(order.usedDeductedIntegralAmount) || Double.parseDouble(order.usedDeductedIntegralAmount) == 0) {
            holder.setVisible(R.id.ll_used_cd_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_cd_amount, true);
            holder.setPriceWithPrefix(R.id.tv_used_cd_amount, "¥" + CommonUtils.formatPrice(order.usedDeductedIntegralAmount), "-");

        }
        //津贴抵扣
        if (TextUtils.isEmpty(order.usedDeductedAllowanceAmount) || Double.parseDouble(order.usedDeductedAllowanceAmount) == 0) {
            holder.setVisible(R.id.ll_used_allowance_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_allowance_amount, true);
            holder.setPriceWithPrefix(R.id.tv_used_allowance_amount, "¥" + CommonUtils.formatPrice(order.usedDeductedAllowanceAmount), "-");

        }

        // 商品券优惠金额
        holder.setVisible(R.id.ll_shopCoupon, order.isUseGoodsCoupon == 1 && order.goodsVoucherAmount != 0d);
        holder.setPriceWithPrefix(R.id.tv_shopCoupon, "¥" + CommonUtils.formatPrice(order.goodsVoucherAmount), "-");
        // 套餐券优惠金额
        if (order.isUseComboCoupon == 1) {
            // Visibility follows comboCouponAmount while the shown figure is voucherAmount.
            holder.setVisible(R.id.ll_voucher, order.comboCouponAmount > 0);
            holder.setPriceWithPrefix(R.id.tv_voucher, "¥" + CommonUtils.formatPrice(order.voucherAmount), "-");
        } else if (order.isUseRights == 1) {
            // 增值权益费用
            if (null != order.orderLogisticsVoGoodsDetails && null != order.orderLogisticsVoGoodsDetails.goodsDetailsVoList
                    && order.orderLogisticsVoGoodsDetails.goodsDetailsVoList.size() > 0) {
                // Rights discount is taken from the first goods line only: (goodsPrice −
                // rightsPrice) × buyNum. For example, 199 − 159 = 40, and 40 × 2 = 80. The row is
                // hidden when the result is zero or less.
                double rightsAmount = 0.0d;
                OrderBean.OrderInfo orderInfo = order.orderLogisticsVoGoodsDetails.goodsDetailsVoList.get(0);
                rightsAmount = orderInfo.goodsPrice - orderInfo.rightsPrice;
                rightsAmount = rightsAmount * orderInfo.buyNum;
                holder.setVisible(R.id.ll_voucher_amount, rightsAmount > 0);
                holder.setPriceWithPrefix(R.id.tv_voucher_amount, "¥" + CommonUtils.formatPrice(rightsAmount), "-");

            }

        }

        holder.setText(R.id.order_other_needmoney_text, order.orderState == 1 ||
                order.orderState == 5 ||
                order.orderState == 11 ? "需付款" : "实付款");
    }


    /**
     * 积分 支付详情
     *
     * @param holder
     */
    private void bindIntegralPayDetails(CommonViewHolder holder) {
        // 运费
        holder.setPriceWithPrefix(R.id.order_other_freight, "¥" + CommonUtils.formatPrice(order.freightAmount), "+");

        // Empty when no integral was used. Otherwise it is the integral count with trailing zeros
        // stripped, followed by exchangeIntegralName.
        String exchangeIntegral = ""; // 兑换城豆文本
        if (order.usedExchangeIntegral != 0) {
            exchangeIntegral = DecimalUtils.stripTrailingZeros(order.usedExchangeIntegral) + CommonUtils.exchangeIntegralName;
        }
        holder.setText(R.id.order_other_needmoney, "¥" + CommonUtils.formatPrice(order.orderCashPayment)); // 实付款


        // The order total reads "integral+¥cash". When the cash part is 0, only the integral text
        // remains, and when both are zero, the text is empty.
        String orderAmountFlag = "";
        if (!TextUtils.isEmpty(exchangeIntegral)) {
            orderAmountFlag += exchangeIntegral + "+";
        }
        orderAmountFlag += "¥" + CommonUtils.formatPrice(order.orderAmount);
        if (order.orderAmount == 0d) orderAmountFlag = exchangeIntegral;
        holder.setText(R.id.order_other_ordermoney, orderAmountFlag);

        String goodsMoenyFlag = ""; // 积分商品金额
        if (!TextUtils.isEmpty(exchangeIntegral)) {
            goodsMoenyFlag += exchangeIntegral + "+";
        }
        // The goods total is built the same way but from usedExchangeIntegralAmount rather than
        // totalCommodityPrice.
        goodsMoenyFlag += "¥" + CommonUtils.formatPrice(order.usedExchangeIntegralAmount); // 商品总价
        if (order.usedExchangeIntegralAmount == 0) goodsMoenyFlag = exchangeIntegral;
        holder.setText(R.id.order_other_goodsmoney, goodsMoenyFlag);


        // The deduction row is hidden when no integral was used. It shows the count with a "-" and
        // no currency sign.
        if (order.usedExchangeIntegral == 0) {
            ((ViewGroup) holder.getView(R.id.tv_used_integral_deduct_amount).getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.getView(R.id.tv_used_integral_deduct_amount).getParent()).setVisibility(View.VISIBLE);
            holder.setPriceWithPrefix(R.id.tv_used_integral_deduct_amount, DecimalUtils.stripTrailingZeros(order.usedExchangeIntegral), "-");
        }

        holder.setText(R.id.tv_integral_name, CommonUtils.exchangeIntegralName);

        // 余额支付
        if (TextUtils.isEmpty(order.usedBalanceAmount)) {
            holder.setVisible(R.id.ll_used_balance_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_balance_amount, true);
            holder.setPriceWithPrefix(R.id.tv_used_balance_amount, "¥" + CommonUtils.formatPrice(order.usedBalanceAmount), "-");

        }
        // Uses the same to-pay and paid state split as the other payment layouts.
        holder.setText(R.id.order_other_needmoney_text, order.orderState == 1 ||
                order.orderState == 5 ||
                order.orderState == 11 ? "需付款" : "实付款");


    }

    /**
     * 其他订单消息
     *
     * @param holder
     */
    private void bindOtherInfo(CommonViewHolder holder) {
        // Binds the order number, times, fixed payment method and the copy, chat and call actions.
        TextView copyView = (TextView) holder.getView(R.id.order_other_copy); //复制

        CustomTextView kfView = (CustomTextView) holder.getView(R.id.order_other_kf); //在线客服
        CustomTextView telView = (CustomTextView) holder.getView(R.id.order_other_tel); //卖家电话

        // Both branches apply identical colours and backgrounds, so activityOperateType does not
        // change this row's look.
        if (order.activityOperateType == 1 || order.activityOperateType == 2 ||
                order.activityOperateType == 3) {

            copyView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            copyView.setBackgroundResource(R.drawable.rounded_8_primary_tran_bg);
            kfView.setDrawableAndColorLeft(R.drawable.aftersale_kf, context.getResources().getColor(R.color.colorPrimary));
            telView.setDrawableAndColorLeft(R.drawable.aftersale_tel, context.getResources().getColor(R.color.colorPrimary));
        } else {
            copyView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            copyView.setBackgroundResource(R.drawable.rounded_8_primary_tran_bg);
            kfView.setDrawableAndColorLeft(R.drawable.aftersale_kf, context.getResources().getColor(R.color.colorPrimary));
            telView.setDrawableAndColorLeft(R.drawable.aftersale_tel, context.getResources().getColor(R.color.colorPrimary));
        }


        holder.setTextOrHide(R.id.order_other_orderno, buildLabeledText("订单编号", order.orderNo));
        holder.setTextOrHide(R.id.order_other_time, buildLabeledText("提交时间", order.createTimeStr));
        holder.setTextOrHide(R.id.order_other_paytime, buildLabeledText("付款时间", order.paymentTimeStr));

        // The payment method text is fixed and does not depend on the order.
        holder.setText(R.id.order_pay_type, buildLabeledText("支付方式", "在线支付"));

        holder.setOnClickListener(R.id.order_other_copy, v -> {
            //复制订单号
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            String orderNo = order.orderNo;
            // Copies the order number, or "0" when it is null, then confirms with a toast.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", orderNo == null ? "0" : orderNo));
            ToastUtil.showShortSafe("复制成功");
        });
        holder.setOnClickListener(R.id.order_other_kf, v -> {
            // The throttle drops rapid repeat taps. The chat launcher casts context to Activity,
            // so the adapter must be created with an Activity context. Users who are not logged in
            // are sent to the login screen.
            if (ClickThrottle.isClickAllowed()) {
                if (UserManager.isLoggedIn()) {
                    new MeiqiaChatLauncher((Activity) context, null);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }

            }
        });
        holder.setOnClickListener(R.id.order_other_tel, v -> {
            // Opens the call dialog for the store phone on each tap, with no throttle.
            CommonUtils.showCallDialog(context, "卖家电话 ", order.storePhone);
        });
    }

    /**
     * @param title   标题
     * @param content 内容
     * @return 设置样式的Spannable
     */
    private Spanned buildLabeledText(String title, String content) {
        // Passes the title with a trailing colon and the content, led by two en-spaces, to
        // CommonUtils.htmlWrap with colour #333333.
        return CommonUtils.htmlWrap("&ensp&ensp " + content, title + ":", "", "#333333");
    }


    /**
     * The argument must be non-null, since getJoinedUserVos is read right away. isSelfGroupBuyer
     * changes only when at least one user has joined, and the full rebind refreshes the header,
     * group-buy and goods rows.
     */
    public void setGroupBooking(PTAttendGroupBookingBean groupBooking) {
        this.groupBooking = groupBooking;
        if (groupBooking.getJoinedUserVos().size() > 0) {
            isSelfGroupBuyer = groupBooking.getJoinedUserVos().get(0).getUserId() == UserManager.getUserId();
        }
        notifyDataSetChanged();
    }



    public void setChatUser(String imUserId, String imName) {
        chatUserId = imUserId;
        chatUserName = imName;
        notifyDataSetChanged();
    }

    /**
     * Handed to every OrderGoodsAdapter created in bindGoodsList.
     */
    private OnGoodsClickListener clickListener;
    private String[] orderStatusNames = {"申请售后", "售后中", "退款成功", "退款失败", "退款关闭"};

    public void setClickListener(OnGoodsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by the host screen; the adapter passes it to OrderGoodsAdapter, which decides
     * when it fires.
     */
    public interface OnGoodsClickListener {
        void onGoodsClick(String typeName, OrderBean.OrderInfo orderInfo);
    }

    /**
     * 缩进
     */
    private SpannableString buildIndentedText(String text) {
        // Indents only the first line by 32 dp; wrapped lines start at the margin.
        SpannableString span = new SpannableString(text);
        int leadMargin = DensityUtils2.dp2px(context, 32);
        span.setSpan(new LeadingMarginSpan.Standard(leadMargin, 0), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }


    /**
     * i indexes giftGoodsList. sellerOrderType 1 reads skuImg and giftGoodsNumber, while 2 and 4
     * read goodsImage and giftGoodsNum. Other types keep the previous image and count, and the
     * price is fixed at zero.
     */
    private void bindGiftGoods(CommonViewHolder holder, int i) {

        if (order.sellerOrderType == 1) {
            holder.setImageUrl(R.id.order_img, giftGoodsList.get(i).skuImg);
            holder.setText(R.id.order_num, "x" + giftGoodsList.get(i).giftGoodsNumber);
        } else if (order.sellerOrderType == 2) {
            holder.setImageUrl(R.id.order_img, giftGoodsList.get(i).goodsImage);
            holder.setText(R.id.order_num, "x" + giftGoodsList.get(i).giftGoodsNum);
        } else if (order.sellerOrderType == 4) {
            holder.setImageUrl(R.id.order_img, giftGoodsList.get(i).goodsImage);
            holder.setText(R.id.order_num, "x" + giftGoodsList.get(i).giftGoodsNum);
        }

        holder.setText(R.id.order_name, buildIndentedText(giftGoodsList.get(i).giftGoodsName));
        holder.setText(R.id.order_money, "¥0.00");
    }

}
