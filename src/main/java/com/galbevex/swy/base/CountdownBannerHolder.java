/*
 * Renders one flash-sale record as a banner page: cover image, name, price, struck-through
 * original price, sold count and a live HH : MM : SS countdown to the record's end time.
 * createView inflates the page and keeps its child views in fields, and bindView fills them and
 * starts the countdown. The countdown is a Runnable chain on the timer view that redraws the text
 * each second and reschedules itself, and every bind cancels the previous chain first.
 */
package com.galbevex.swy.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.ShopActivityListBean;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GoodsJumpUtils;
import com.galbevex.swy.view.GradientSpan;
import com.galbevex.swy.view.MoneyTextView;
import com.galbevex.swy.wheel.viewpager.holder.BannerViewHolder;

import java.util.Calendar;

/**
 * 轮播图样式Holder
 */
public class CountdownBannerHolder implements BannerViewHolder<ShopActivityListBean.RecordsBean> {
    private ImageView image;
    private TextView title, originalPrice, saleNum, timer;
    private MoneyTextView price;
    private RelativeLayout root;
    /**
     * The one pending tick of this holder, replaced each time startCountdown runs.
     */
    private Runnable countdownTask;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ms_banner, null);
        image = view.findViewById(R.id.item_ms_banner_img);
        title = view.findViewById(R.id.item_ms_banner_title);
        originalPrice = view.findViewById(R.id.item_ms_banner_money2);
        // Replaces the view's paint flags with strike-through alone, once per created view.
        originalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        saleNum = view.findViewById(R.id.item_ms_banner_num);
        timer = view.findViewById(R.id.item_ms_banner_timer);
        price = view.findViewById(R.id.item_ms_banner_money1);
        root = view.findViewById(R.id.item_ms_banner_root);
        return view;
    }

    @Override
    public void bindView(Context context, int position, ShopActivityListBean.RecordsBean data) {
        GlideImageUtils.loadImage(image, data.getCover());
        title.setText(data.getName());
        price.setText(data.getMinPriceStr());

        originalPrice.setText("/￥" + data.getSingleMinPriceStr());
        saleNum.setText("已抢" + data.getSaleNum() + "件");
        // The first value is drawn at once, so the text does not wait for the first one-second
        // tick.
        timer.setText(formatCountdown((data.getEndTimeStamp() - Calendar.getInstance().getTimeInMillis()), "#FF3A02", "#FFFFFF", 3));
        startCountdown(timer, data);

        root.setOnClickListener(v -> GoodsJumpUtils.openGoodsDetail(context, String.valueOf(data.getSpuId()), null));
    }

    /**
     * Re-posts itself every 1000 ms while the start timestamp is before the end and the end has not
     * passed, replacing any earlier chain of this holder. Each tick writes
     * to the holder's current timer field.
     */
    private void startCountdown(TextView timer, ShopActivityListBean.RecordsBean data) {
        // Cancelling first means rebinding to another record never leaves two chains writing into
        // the same view.
        timer.removeCallbacks(countdownTask);
        countdownTask = null;

        // 定时器
        if (data.getStartTimeStamp() < data.getEndTimeStamp()
                && data.getEndTimeStamp() > Calendar.getInstance().getTimeInMillis()) {
            countdownTask = () -> {
                CountdownBannerHolder.this.timer.setText(formatCountdown(data.getEndTimeStamp() - Calendar.getInstance().getTimeInMillis(), "#FF3A02", "#FFFFFF", 3));
                // Rescheduling goes back through startCountdown, which re-checks the end time, so
                // the chain stops at the first tick after the end.
                startCountdown(timer, data);
            };
            timer.postDelayed(countdownTask, 1000);
        }
    }

    /**
     * 格式化倒计时
     */
    private Spannable formatCountdown(long millisUntilFinished, String startColor, String endColor, int radius) {
        String hourStr, minuteStr, secondStr;

        // Example: 3,725,000 ms gives 3725 s, then minute 62 and seconds 5, then hour 1 and minute
        // 2, shown as "01 : 02 : 05". Zero or negative time gives "00 : 00 : 00", and hours are
        // not capped, so 100 hours prints as "100".
        long seconds = millisUntilFinished / 1000;
        long minute = seconds > 0 ? seconds / 60 : 0;
        seconds = seconds > 0 ? seconds % 60 : 0;
        long hour = minute > 0 ? minute / 60 : 0;
        minute = minute % 60;
        hourStr = String.format("%02d", hour) + " : ";
        minuteStr = String.format("%02d", minute) + " : ";
        secondStr = String.format("%02d", seconds);


        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(hourStr + minuteStr + secondStr);
        // 时
        ssBuilder.setSpan(new RelativeSizeSpan(0.8f), 0, (0 + hourStr.length()) - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(new GradientSpan(Color.parseColor(startColor), Color.parseColor(endColor), radius, radius), 0, (0 + hourStr.length()) - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 分
        ssBuilder.setSpan(new RelativeSizeSpan(0.8f), 0 + hourStr.length(), (0 + hourStr.length() + minuteStr.length()) - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(new GradientSpan(Color.parseColor(startColor), Color.parseColor(endColor), radius, radius), 0 + hourStr.length(), (0 + hourStr.length() + minuteStr.length()) - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 秒
        ssBuilder.setSpan(new RelativeSizeSpan(0.8f), 0 + hourStr.length() + minuteStr.length(), 0 + hourStr.length() + minuteStr.length() + secondStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssBuilder.setSpan(new GradientSpan(Color.parseColor(startColor), Color.parseColor(endColor), radius, radius), 0 + hourStr.length() + minuteStr.length(), 0 + hourStr.length() + minuteStr.length() + secondStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssBuilder;
    }
}
