/*
 * Formats durations and prices as styled text for TextViews, and copies text to the clipboard.
 * Both duration methods split milliseconds into hours, minutes and seconds by repeated division by
 * 60. splitDuration returns the plain numbers, while formatDuration builds a zero-padded "hh : mm
 * : ss" string whose digit runs get a 0.9 relative size and a gradient. The two small factory
 * methods supply those spans.
 */
package com.galbevex.swy.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.galbevex.swy.view.GradientSpan;

public class TextFormatUtil {

    /**
     * 时间格式化
     * @param ms  总耗时毫秒数
     * @return {时，分，秒} {分，秒}
     */
    public static String[] splitDuration(long ms){
        // Sub-second remainders are dropped. For example, 3,725,000 ms is 3725 s, giving s = 5;
        // the 62 minutes left give m = 2 and h = 1, so the result is {"1","2","5"}. 125,000 ms
        // gives {"2","5"}. Values are not zero-padded, and zero or negative input gives {"0","0"}.
        long remain = ms / 1000;
        long s = 0;
        long m = 0;
        long h = 0;
        if(remain > 0) {
            s = remain % 60;
            remain /= 60;
        }
        if(remain > 0){
            m = remain % 60;
            remain /= 60;
        }
        if(remain > 0){
            h = remain;
        }
        if(h > 0){
            String[] result = new String[3];
            result[0] = String.valueOf(h);
            result[1] = String.valueOf(m);
            result[2] = String.valueOf(s);
            return result;
        }else{
            String[] result = new String[2];
            result[0] =  String.valueOf(m);
            result[1] =  String.valueOf(s);
            return result;
        }
    }

    /**
     * 时间格式化
     * @param ms 总耗时毫秒数
     * @return 格式化后的样式
     */
    public static Spanned formatDuration(long ms, String startColor , String endColor ,int radius){
        long remain = ms / 1000;
        long s = 0;
        long m = 0;
        long h = 0;
        if(remain > 0) {
            s = remain % 60;
            remain /= 60;
        }
        if(remain > 0){
            m = remain % 60;
            remain /= 60;
        }
        if(remain > 0){
            h = remain;
        }
        // Hours are always shown, even when zero. %02d only pads, so 100 hours or more produce
        // extra digits, and the length-based offsets below still follow them.
        String hText = String.format("%02d", h) + " : ";
        String mText = String.format("%02d", m) + " : ";
        String sText = String.format("%02d", s);
        SpannableStringBuilder builder = new SpannableStringBuilder(hText + mText + sText);
        // Subtracting 3 leaves out the " : " separator so each span covers only digits. With h =
        // 1, "01 : " is 5 characters long, so the hour span is 0–2, minutes 5–7 and seconds 10–12.
        int hEnd = hText.length() + 0 -3;
        builder.setSpan(createSizeSpan(0.9F), 0, hEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(createGradientSpan(startColor, endColor, radius),  0, hEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int mEnd = hText.length() + 0 + mText.length() -3;
        builder.setSpan(createSizeSpan(0.9F), hText.length() + 0, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(createGradientSpan(startColor, endColor, radius), hText.length() + 0, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int sEnd = hText.length() + 0 + mText.length() + sText.length();
        builder.setSpan(createSizeSpan(0.9F), hText.length() + 0 + mText.length(), sEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(createGradientSpan(startColor, endColor, radius), 0 + hText.length() + mText.length(), sEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 价格格式化，若起始色和结束色都不为null则添加渐变色
     * @param price 要设置的价格
     * @param integerSize 整型部分尺寸
     * @param decimalSize 小数部分尺寸
     * @param startColor  开始渐变色
     * @param endColor  结束渐变色
     * @param radius  渐变线半径
     */
    public static void setPriceText(TextView tv, String price , float integerSize , float decimalSize , String startColor, String endColor, int radius){
        // The first span sizes only the '¥' at index 0. The last two characters, such as "50" in
        // "¥12.50", get decimalSize when the text is longer than two characters.
        SpannableStringBuilder builder = new SpannableStringBuilder("¥" + price);
        builder.setSpan(createSizeSpan(integerSize), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(builder.length() > 2){
            builder.setSpan(createSizeSpan(decimalSize), builder.length() - 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(startColor != null && endColor != null){
            // Both colors go through Color.parseColor, which throws IllegalArgumentException on
            // strings it cannot parse.
            builder.setSpan(createGradientSpan(startColor, endColor, radius), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(builder);
    }

    public static GradientSpan createGradientSpan(String startColor, String endColor, int radius){
        // The same radius is passed for both of the span's last two arguments.
        return new GradientSpan(Color.parseColor(startColor), Color.parseColor(endColor), radius, radius);
    }

    public static RelativeSizeSpan createSizeSpan(float size){
        return new RelativeSizeSpan(size);
    }


    public static void copyToClipboard(Context context,String text) {
        // Uses the fixed label "text" for the clip and confirms with a toast through
        // ToastUtil.showShort.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text",text);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.showShort("复制成功");
    }

}
