/*
 * Builds the fixed grid of the profile screen: a header card, an order section and a service
 * section, plus an optional trailing spacer row. Position alone decides each row. getItemViewType
 * maps a position to a view type, onCreateViewHolder inflates the matching holder class,
 * onBindViewHolder fills it by holder class and position, and every tap is routed back through
 * openPosition with that same position. The host pushes data in through setUserInfo,
 * setOrderNumMsg and setSignedIn. The first two rebind every row, while setSignedIn only takes
 * effect on the next bind. Login state, coupon count, points and balance are read from UserManager
 * while binding.
 */
package com.galbevex.swy.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.swy.R;
import com.galbevex.swy.base.MeiqiaChatLauncher;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.OrderNumMsg;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.ui.aftersale.AsOrderActivity;
import com.galbevex.swy.ui.ckcenter.CkCenterActivity;
import com.galbevex.swy.ui.ckcenter.VipCodeActivity;
import com.galbevex.swy.ui.ckcenter.VipEquityActivity;
import com.galbevex.swy.ui.coupon.CouponActivity;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.mine.help.MyHelpActivity;
import com.galbevex.swy.ui.mine.other.FansActivity;
import com.galbevex.swy.ui.mine.other.FeedBackActivity;
import com.galbevex.swy.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.swy.ui.order.myorder.OrderActivity;
import com.galbevex.swy.ui.setting.AccountActivity;
import com.galbevex.swy.ui.wallet.IntegralActivity;
import com.galbevex.swy.ui.wallet.WalletActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.adapter.CommonViewHolder;

public class MineAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * View type ids returned by getItemViewType; onCreateViewHolder has a case for each of the
     * five.
     */
    public static final int TYPE_HEAD = 1, TYPE_TITLE = 2, TYPE_ORDER_BUTTON = 3,
            TYPE_SERVICE_BUTTON = 4, TYPE_BASE = 5;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Per-status order counts; null until setOrderNumMsg runs, and while null bindOrderPoint shows
     * 0 on every order button.
     */
    private OrderNumMsg orderNumMsg;
    /**
     * Controls whether the header's sign-in button is visible; set from outside and forced to
     * false whenever the header binds while logged out.
     */
    private boolean signedIn;
    private UserBean userInfo;
    /**
     * Reused for every order-list launch in openPosition.
     */
    private Intent launchIntent;

    public MineAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Fifteen fixed rows: 0 header, 1 and 7 titles, 2-6 order buttons, 8-14 service buttons.
        // When CommonUtils.enableDebugLog is set, a sixteenth row at position 15 becomes the
        // TYPE_BASE spacer.
        return CommonUtils.enableDebugLog ? 16 : 15;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is installed only for a GridLayoutManager; with any other manager the
        // span sizes below are never consulted.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Full-width rows take 20 spans. If the grid's span count is 20, the five
                    // order buttons (4 spans each) fill exactly one row, and the seven service
                    // buttons (5 spans each) sit four to a row, wrapping onto a second row.
                    switch (getItemViewType(position)) {
                        case TYPE_SERVICE_BUTTON:
                            return 5;
                        case TYPE_ORDER_BUTTON:
                            return 4;
                    }
                    return 20;
                }
            });
        }


    }

    /**
     * Replaces the profile read by bindHead and rebinds all rows; while logged in, bindHead reads
     * its fields directly, so it has to be set before a logged-in bind.
     */
    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        CommonViewHolder cvh = null;
        // Both button types share one layout and differ only by holder class, which
        // onBindViewHolder uses to decide how to fill the row.
        switch (viewType) {
            case TYPE_HEAD:
                v = inflater.inflate(R.layout.item_mine_head, parent, false);
                cvh = new HeadHolder(v);
                break;
            case TYPE_ORDER_BUTTON:
                v = inflater.inflate(R.layout.item_mine_button, parent, false);
                cvh = new OrderButtonHolder(v);
                break;
            case TYPE_SERVICE_BUTTON:
                v = inflater.inflate(R.layout.item_mine_button, parent, false);
                cvh = new ServiceButtonHolder(v);
                break;
            case TYPE_TITLE:
                v = inflater.inflate(R.layout.item_mine_title, parent, false);
                cvh = new TitleHolder(v);
                break;
            case TYPE_BASE:
                v = inflater.inflate(R.layout.layout_base, parent, false);
                cvh = new BaseLayoutHolder(v);
                break;
        }
        return cvh;
    }

    /**
     * Replaces the order counts and rebinds all rows, so the badges on the order buttons refresh.
     */
    public void setOrderNumMsg(OrderNumMsg orderNumMsg) {
        this.orderNumMsg = orderNumMsg;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        if (holder instanceof HeadHolder) {
            bindHead((HeadHolder) holder);
        } else if (holder instanceof TitleHolder) {
            // Position 1 is the order title with the "all orders" link. Position 7 is the service
            // title; openPosition has no case for 7, so tapping it does nothing.
            if (position == 1) {
                holder.setText(R.id.mine_title, "我的订单");
                holder.setVisible(R.id.mine_allorder, true);
            } else {
                holder.setText(R.id.mine_title, "我的服务");
                holder.setVisible(R.id.mine_allorder, false);
            }
            holder.setItemClickListener(view -> openPosition(position));
        } else if (holder instanceof OrderButtonHolder) {
            OrderButtonHolder orderHolder = (OrderButtonHolder) holder;
            // Order buttons sit at positions 2-6, so subtracting 2 gives indexes 0-4 into the
            // name, icon and count arrays; position 4, for example, reads entry 2 of each.
            final int orderPosition = position - 2;
            bindOrderPoint(orderHolder, orderPosition);
            holder.setText(R.id.mine_bt_name, UiConstants.ORDER_STATUS_NAMES[orderPosition]);
            holder.setImageRes(R.id.mine_bt_icon, UiConstants.ORDER_STATUS_ICONS[orderPosition]);
            holder.setItemClickListener(view -> openPosition(position));
        } else if (holder instanceof ServiceButtonHolder) {
            final String[] names = UiConstants.MINE_MENU_NAMES;
            // Service buttons start at position 8, so positions 8-14 map to menu entries 0-6, and
            // both menu arrays need at least seven entries.
            final int index = position - 8;
            holder.setText(R.id.mine_bt_name, names[index]);
            holder.setImageRes(R.id.mine_bt_icon, UiConstants.MINE_MENU_ICONS[index]);
            holder.setItemClickListener(view -> openPosition(position));
        }
    }

    /**
     * Turns a tapped position into a screen launch; the cases follow the row layout of
     * getItemViewType, so moving a row means updating both.
     */
    private void openPosition(int position) {
        switch (position) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (UserManager.isLoggedIn()) {
                    // The order-list tab is the position minus 1. The "all orders" title at 1
                    // opens tab 0, and the order buttons at 2-5 open tabs 1-4; the fifth order
                    // button at 6 is handled separately.
                    launchIntent = new Intent(context, OrderActivity.class);
                    launchIntent.putExtra("index", position - 1);
                    context.startActivity(launchIntent);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case 6:
                // The last order button opens the after-sale order list instead of an order-list
                // tab.
                CommonUtils.startActivityIfLogin(context, AsOrderActivity.class);
                break;
            case 8:
                // Members go to the member center and others go to the member-benefits page, the
                // same split the header's center button makes.
                if (UserManager.isMember()) {
                    CommonUtils.startActivityIfLogin(context, CkCenterActivity.class);
                } else {
                    CommonUtils.startActivityIfLogin(context, VipEquityActivity.class);
                }
                break;
            case 9:
                CommonUtils.startActivityIfLogin(context, FansActivity.class);
                break;
            case 10:
                CommonUtils.startActivityIfLogin(context, VipCodeActivity.class);
                break;
            case 11:
                CommonUtils.startActivityIfLogin(context, CollectActivity.class);
                break;
            case 12:
                if (UserManager.isLoggedIn()) {
                    // Casts the context to Activity, so this row only works when the adapter was
                    // created with an Activity.
                    new MeiqiaChatLauncher((Activity) context, null);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case 13:
                CommonUtils.startActivityIfLogin(context, MyHelpActivity.class);
                break;
            case 14:
                CommonUtils.startActivityIfLogin(context, FeedBackActivity.class);
                break;
        }
    }

    /**
     * Picks one button's count from the five per-status fields in order, so index 0 shows
     * orderState1. Any exception, such as orderNumMsg still being null, falls back to a count of
     * 0.
     */
    private void bindOrderPoint(OrderButtonHolder orderHolder, int index) {
        try {
            int[] datas = new int[]{
                    orderNumMsg.orderState1,
                    orderNumMsg.orderState2,
                    orderNumMsg.orderState3,
                    orderNumMsg.orderState4,
                    orderNumMsg.orderState5
            };
            orderHolder.setCountText(R.id.mine_tv_point, datas[index]);
        } catch (Exception e) {
            orderHolder.setCountText(R.id.mine_tv_point, 0);
            e.printStackTrace();
        }
    }

    /**
     * Fills the header card from UserManager and userInfo, then reattaches every click handler; it
     * runs again on each full rebind.
     */
    private void bindHead(HeadHolder head) {
        if (UserManager.isLoggedIn()) {
            head.setImageUrl(R.id.mine_userimg, userInfo.headImg, R.drawable.default_user_head);
            // Without a nickname, the masked phone number is shown as the name.
            if (TextUtils.isEmpty(userInfo.nickname)) {
                head.setText(R.id.mine_username, ValidateUtils.maskMobile(userInfo.phone));
            } else {
                head.setText(R.id.mine_username, userInfo.nickname);
            }
            if (userInfo.isMember) {
                head.setText(R.id.mine_ckcenter, "创客中心");
                head.setText(R.id.mine_ckcentermsg, "乐享购" + userInfo.identityName);
            } else {
                head.setText(R.id.mine_ckcenter, "立即开通");
                head.setText(R.id.mine_ckcentermsg, "开通会员 立享4大权益");
            }
            head.setVisible(R.id.mine_unlogin, false);
            head.setVisible(R.id.mine_username, true);
        } else {
            head.setText(R.id.mine_ckcenter, "立即开通");
            head.setText(R.id.mine_ckcentermsg, "开通会员 立享4大权益");
            head.setImageRes(R.id.mine_userimg, R.drawable.default_user_head);
            head.setVisible(R.id.mine_unlogin, true);
            head.setVisible(R.id.mine_username, false);
            // A logged-out header always hides the sign-in button, and this reset stays in place
            // until setSignedIn(true) is called again.
            setSignedIn(false);
        }

        // The coupon count is turned into text by string concatenation, so a count of 3 shows as
        // "3".
        head.setText(R.id.mine_tv_red_package, UserManager.getCouponNum() + "");

        head.setText(R.id.mine_tv_integralname, CommonUtils.exchangeIntegralName);
        head.setText(R.id.mine_tv_integral, UserManager.getExchangeIntegral());

        head.setMoneyText(R.id.mine_tv_money, UserManager.getBalance());
        //点击事件
        head.setOnClickListener(R.id.mine_unlogin,
                view -> context.startActivity(new Intent(context, LoginActivity.class)));

        head.setVisible(R.id.mine_signin, signedIn);
        // Tapping sign-in posts an empty string on RxBus tag "33" for whatever subscribes to that
        // tag.
        head.setOnClickListener(R.id.mine_signin, view -> RxBus.get().post("33", ""));

        head.setOnClickListener(R.id.mine_relative_head, view -> CommonUtils.startActivityIfLogin(context, AccountActivity.class));
        head.setOnClickListener(R.id.mine_relative_balance, view -> CommonUtils.startActivityIfLogin(context, WalletActivity.class));
        head.setOnClickListener(R.id.mine_relative_integral, view -> CommonUtils.startActivityIfLogin(context, IntegralActivity.class));
        head.setOnClickListener(R.id.mine_relative_redPacket, view -> CommonUtils.startActivityIfLogin(context, CouponActivity.class));
        head.setOnClickListener(R.id.mine_ckcenter, view -> {
            // The destination is chosen from the label currently shown, which the branches above
            // set; changing either label text breaks this check.
            if ("立即开通".equals(head.getTextString(R.id.mine_ckcenter))) {
                CommonUtils.startActivityIfLogin(context, VipEquityActivity.class);
            } else {
                CommonUtils.startActivityIfLogin(context, CkCenterActivity.class);
            }
        });
    }

    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount and the position offsets used in onBindViewHolder and
        // openPosition.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1 || position == 7) {
            return TYPE_TITLE;
        } else if (position >= 2 && position <= 6) {
            return TYPE_ORDER_BUTTON;
        } else if (position >= 8 && position < 15) {
            return TYPE_SERVICE_BUTTON;
        } else {
            // Only position 15 reaches this branch within getItemCount, and that row exists only
            // when the count is 16.
            return TYPE_BASE;
        }
    }


    /**
     * The holder classes add nothing to CommonViewHolder; onBindViewHolder tells rows apart by
     * their class.
     */
    private class OrderButtonHolder extends CommonViewHolder {
        public OrderButtonHolder(View itemView) {
            super(itemView);
        }
    }

    private class ServiceButtonHolder extends CommonViewHolder {
        public ServiceButtonHolder(View itemView) {
            super(itemView);
        }
    }

    private class TitleHolder extends CommonViewHolder {

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    private class HeadHolder extends CommonViewHolder {

        public HeadHolder(View itemView) {
            super(itemView);
        }
    }

    private class BaseLayoutHolder extends CommonViewHolder {
        public BaseLayoutHolder(View itemView) {
            super(itemView);
            // Pushes the spacer's root down by 66dp, converted to pixels for the current screen
            // density.
            super.setMargins(R.id.base_root, 0, DensityUtils2.dp2px(context, 66f), 0, 0);
        }
    }
}
