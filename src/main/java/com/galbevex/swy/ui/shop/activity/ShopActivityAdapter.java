/*
 * Binds each flash-sale product record to a list row and manages a per-product calendar reminder
 * for it. bindItem fills the image, title and prices, then shows either the start time or the sold
 * count depending on the record's state. It reads a preference keyed "remind" plus spuId to decide
 * whether the reminder button offers to set or to cancel. Tapping that button requests calendar
 * permissions through AndPermission; on grant it writes or clears both the preference and a
 * calendar event named after the product, then refreshes rows so the label follows the stored
 * state.
 */
package com.galbevex.swy.ui.shop.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.utils.CalendarUtil;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.utils.PrefsUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.MoneyTextView;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class ShopActivityAdapter extends BaseListAdapter<ShopActivityListBean.RecordsBean> {
    /**
     * Page mode, 0 (not started) or 1 (in progress) per setMode; it defaults to 0 until setMode is
     * called, so rows show the reminder button and hide the buy button.
     */
    private int mode;
    private Context context;

    public ShopActivityAdapter(List<ShopActivityListBean.RecordsBean> datas, Context context) {
        super(datas, R.layout.item_ms_shoplist);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        ShopActivityListBean.RecordsBean itemBean = getData().get(position);
        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_ms_shop_list_head), itemBean.getCover());
        // Products flagged as source-authenticated get an indented title, leaving room for the
        // small authentication badge made visible just below.
        if (itemBean.isSourceAuth()) {
            holder.setText(R.id.item_ms_shop_list_title,
                    CommonUtils.indentSpanLevel(context,itemBean.getName(),1));
        }else {
            holder.setText(R.id.item_ms_shop_list_title,
                    itemBean.getName());
        }
        ((MoneyTextView) holder.getView(R.id.item_ms_shop_list_price_ms)).setText(CommonUtils.formatPrice(itemBean.getMinPriceStr()));
        holder.setVisible(R.id.item_counterfeit_sign_small, itemBean.isSourceAuth());
        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.item_counterfeit_sign_small), UiConstants.URL_AUTH_IMG2);
        // The second price is prefixed with the yuan sign here, while the first is written to a
        // MoneyTextView without one.
        holder.setText(R.id.item_ms_shop_list_price1_ms, "￥" + CommonUtils.formatPrice(itemBean.getSingleMinPriceStr()));
        // State 0 means the sale has not started: such rows show the formatted start time and hide
        // the sold count; any other state hides the time and shows "已抢" followed by the sale
        // number.
        holder.setVisible(R.id.item_ms_shop_list_num, itemBean.getState() != 0);
        holder.setVisible(R.id.item_ms_shop_list_time, itemBean.getState() == 0);
        if (itemBean.getState() == 0) {
            holder.setText(R.id.item_ms_shop_list_time,
                    DateUtils.formatMillisWithPattern(itemBean.getStartTimeStamp(), "MM月dd日 HH:mm开抢"));
        } else {
            holder.setText(R.id.item_ms_shop_list_num, String.format("已抢%d", itemBean.getSaleNum()));
        }

        // Button visibility follows the adapter-wide mode, not each record's own state: the buy
        // button only in mode 1, the reminder button only in mode 0.
        holder.setVisible(R.id.item_ms_shop_list_btn, mode == 1);
        //默认状态显示,开抢时候消失
        holder.setVisible(R.id.item_ms_shop_list_remind, mode == 0);

        //跳转商品详情
        holder.getView(R.id.item_ms_shop_list_root).setOnClickListener(v ->
                GoodsJumpUtils.openGoodsDetail(context, String.valueOf(itemBean.getSpuId()), null));

        TextView view = (TextView) holder.getView(R.id.item_ms_shop_list_remind);

        // A stored positive Integer under "remind" plus spuId marks a set reminder (the value
        // stored is the spuId itself); an absent or non-positive value renders the "提醒我" style.
        if (PrefsUtils.getObject("remind" + itemBean.getSpuId(), Integer.class) != null && PrefsUtils.getObject("remind" + itemBean.getSpuId(), Integer.class) > 0) {
            view.setText("取消提醒");
            view.setTextColor(Color.parseColor("#B98349"));
            view.setBackgroundResource(R.drawable.rounded_15_no_b98349_bg);
        } else {
            view.setText("提醒我");
            view.setTextColor(Color.parseColor("#FFFFFF"));
            view.setBackgroundResource(R.drawable.rounded_15_b98349_bg);
        }

        // The handler chooses set or cancel from the button's current label rather than re-reading
        // preferences, so the labels assigned above must match the strings compared here.
        holder.getView(R.id.item_ms_shop_list_remind).setOnClickListener(view1 -> {
                // Taps do nothing for products whose sale has already started.
                if (itemBean.getState() == 0) {
                    if (view.getText().toString().equals("取消提醒")) {
                        //判断日历权限
                        AndPermission.with(context).runtime().permission(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                                .onGranted(data -> {
                                    // Both the preference and the calendar work run only on
                                    // Android N (API 24) or newer; on older versions a granted
                                    // permission changes nothing.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        PrefsUtils.clearObject("remind" + itemBean.getSpuId());
                                        // The event is found by the product name, the same title
                                        // used when adding it, so both calls must keep passing the
                                        // same name.
                                        CalendarUtil.deleteCalendarEvent(context, itemBean.getName());
                                        notifyDataSetChanged();
                                    }
                                })
                                .onDenied(data -> {
                                    ToastUtil.showShortSafe("由于您禁止了日程权限，无法删除日程");
                                    // If the user has permanently denied the permission, the app's
                                    // permission settings screen is opened with request code 0.
                                    if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                                        AndPermission.with(context).runtime().setting().start(0);
                                    }
                                }).start();
                    } else if (view.getText().toString().equals("提醒我")) {
                        //判断日历权限
                        AndPermission.with(context).runtime().permission(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                                .onGranted(data -> {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // Storing the spuId as the value is what makes the check
                                        // above, a value greater than 0, read as reminder set.
                                        PrefsUtils.putObject("remind" + itemBean.getSpuId(), itemBean.getSpuId());
                                        CalendarUtil.addCalendarEvent(context, itemBean.getName(), itemBean.getName() + "开抢提醒",
                                                itemBean.getStartTimeStamp(), 0);
                                        ToastUtil.showShort("已加入" + DateUtils.formatMillisWithPattern(itemBean.getStartTimeStamp(), "yyyy年MM月dd日 HH:mm:ss") + "日程提醒");
                                        // Adding refreshes only this row, whereas cancelling
                                        // refreshes the whole list.
                                        notifyItemChanged(holder.getLayoutPosition());
                                    }
                                })
                                .onDenied(data -> {
                                    ToastUtil.showShortSafe("由于您禁止了日程权限，无法添加日程");
                                    if (AndPermission.hasAlwaysDeniedPermission(context, data)) {
                                        AndPermission.with(context).runtime().setting().start(0);
                                    }
                                }).start();
                    }
                }

        });
    }


    /**
     * 0未开始    1进行中
     *
     * @param mode
     */
    public void setMode(int mode) {
        // Only assigns the field; rows already on screen keep their old button visibility until
        // they are bound again.
        this.mode = mode;
    }
}
