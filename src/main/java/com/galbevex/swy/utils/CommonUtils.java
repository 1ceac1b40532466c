/*
 * Static helpers and app-wide static state used across screens. The fields hold configuration
 * strings, environment base addresses and screen selections that other classes assign and read.
 * Most strings start as "", so a reader sees "" until something writes them. The methods build
 * styled text for TextViews (HTML font colors, spans for the ¥ sign, indents), normalise number
 * and price strings, and rewrite addresses on the OSS image host to request webp. Others open
 * screens or HintDialog2 prompts, gating navigation on UserManager state, and checkRapidClick is
 * the one helper whose result depends on earlier calls.
 */
package com.galbevex.swy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.CkCenterBean;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.ui.order.myorder.OrderActivity;
import com.galbevex.swy.ui.setting.setpay.SetPayActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公用的常量
 */
public class CommonUtils {
    /**
     * Shared mutable configuration strings; every one starts empty rather than null, so string
     * methods called on them do not throw before they are assigned.
     */
    public static String launcherH5Url = "";
    public static String deductionIntegralIcon = "";
    public static String deductionIntegralRules = "";
    public static String nearCashIntegralName = "";
    public static String nearCashIntegralId = "";
    public static String nearCashIntegralIcon = "";
    public static String nearCashIntegralRules = "";

    public static String redEnvelopesIntegralName = "";
    public static String redEnvelopesIntegralIcon = "";
    public static String redEnvelopesIntegralRules = "";
    public static String allowanceId = "";
    public static String BASE_URL = "";
    public static String allowanceName = "";
    public static String allowanceIntegralIcon = "";
    public static String allowanceIntegralRules = "";

    /**
     * Unlike the strings above this has no initial value, so it reads null until assigned, while
     * cancelOrderNo further down starts as "".
     */
    public static String orderNoToCancel;

    public static boolean creditCardRepaymentEnabled;
    public static String extraInfo;
    public static boolean inviteGiftsEnabled;
    public static boolean partnerEnabled;

    public static String cityNo = "";
    public static String searchKeyword = "";
    /**
     * Null until assigned; the int fields beside it default to 0.
     */
    public static Calendar selectedDate;
    public static int selectedMonthPage;
    public static int selectedTabPosition;

    // App url 变动的 key
    public static final String appUrlChangeKey = "app_url_change";

    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static boolean enableDebugLog = true;

    /**
     * Mutable page size, 10 unless reassigned.
     */
    public static int pageSize = 10;
    public static int dutiesDetailType;
    public static String browsedItemId;

    public static String apiUrl;


    /**
     * Fixed API base addresses, one per environment as the constant names indicate; the non-final
     * apiUrl, h5BaseUrl and webUrl fields are separate and start null.
     */
    public static final String PROD_API_BASE_URL = "https://api.shop-prod.example/";
    public static final String CB_BASE_URL = "https://cb.beta-site.example/";
    public static final String DEV_API_BASE_URL = "http://api.dev-site.example/";
    public static final String TEST_API_BASE_URL = "http://api.test-site.example/";
    public static String h5BaseUrl;

    public static final String PROD_MOBILE_BASE_URL = "https://mobile.shop-prod.example/";
    public static final String BETA_H5_BASE_URL = "https://h5.beta-site.example/";
    public static final String DEV_H5_BASE_URL = "http://h5.dev-site.example/";
    public static final String TEST_H5_BASE_URL = "http://h5.test-site.example/";
    public static String webUrl;

    public static final String ADMIN_H5_HOME_URL = "http://admin.partner-site.example/h5/home?";
    public static final String LOCAL_H5_HOME_URL = "http://192.168.50.254:8081/h5/home?";

    /**
     * Starts as "swy"; servicePhone and the exchange fields below start empty.
     */
    public static String appName = "swy";
    public static String servicePhone = "";
    public static String exchangeIntegralName = "";

    public static String exchangeIntegralId = "";
    public static String exchangeIntegralIcon = "";
    public static String exchangeIntegralRules = "";
    public static String beanName = "";
    public static String deductionIntegralId = "";
    public static String redEnvelopesIntegralId = "";
    public static String cardImageUrl = "";
    public static String creditImageUrl = "";
    public static String cancelOrderNo = "";

    /**
     * Emits a descending count on the main thread, one value per tick of timeUnit: interval emits
     * 0, 1, 2…, the map turns tick n into countTime − n, and take stops after countTime + 1
     * values. For timeSeconds 3 it emits 3, 2, 1, 0 and completes. A negative input is clamped to
     * 0, so the stream then emits a single 0. The first value arrives at once because the initial
     * delay is 0.
     */
    public static io.reactivex.Observable<Integer> countdown(int timeSeconds, TimeUnit timeUnit) {
        if (timeSeconds < 0) {
            timeSeconds = 0;
        }
        final int countTime = timeSeconds;
        return io.reactivex.Observable.interval(0L, 1L, timeUnit)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(aLong -> countTime - aLong.intValue())
                .take(countTime + 1);
    }

    /**
     * Wraps content in a font tag of the given color after an uncolored prefix; null content
     * becomes "" so no "null" text appears, while a null prefix is still concatenated as "null".
     */
    public static Spanned htmlWithColor(String prefix, String content, String htmlColor) {
        if (content == null) {
            content = "";
        }
        return Html.fromHtml(
                prefix + "<font color='" + htmlColor + "'>" + content + "</FONT>");
    }

    /**
     * Shows a prompt leading to SetPayActivity when no pay password is set, then returns the flag
     * read again from UserManager. The dialog does not block, so the method returns before the
     * user chooses and the caller has to stop there rather than wait.
     */
    public static boolean checkPayPassword(Context activity) {
        if (!UserManager.isPayPasswordSet()) {
            new HintDialog2(activity, "您还没有设置支付密码", (dialog, isOk) -> {
                if (isOk) {
                    Intent i = new Intent(activity, SetPayActivity.class);
                    i.putExtra("title", "设置支付密码");
                    activity.startActivity(i);
                    dialog.dismiss();
                }
            }).setSureText("去设置").show();
        }
        return UserManager.isPayPasswordSet();
    }

    /**
     * Masks the middle four digits of an 11-digit number when ValidateUtils accepts it, so
     * 13812345678 becomes 138****5678; other input is returned unchanged.
     */
    public static String maskPhone(String phone) {
        return ValidateUtils.isValidMobile(phone)
                ? phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")
                : phone;
    }

    /**
     * Prepares plain text for HTML rendering; null gives "".
     */
    public static String newlineToBr(String string) {
        return string != null
                ? string.replace("\n", "<br>")
                : "";
    }

    /**
     * Reports whether clickNum clicks fell within one second. Each call shifts the static time
     * array left and records the current uptime in the last slot. When the oldest slot is no more
     * than 1000 ms old, the flag flips and the array is cleared so counting restarts; otherwise
     * the flag is false. With clickNum 3, the first two calls compare against zero slots and
     * return false, and a third call within a second of the first returns true.
     */
    public static boolean checkRapidClick(int clickNum) {
        try {
            // The array is recreated only after a detected burst, so clickNum takes effect on the
            // first call or on the call after a reset.
            if (clickTimes == null) {
                clickTimes = new long[clickNum];
            }

            //每次点击的时候把数组内容往前移动一次,数组的长度就是设置的点击次数
            System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
            //点击一次记录一次时间
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
            if ((SystemClock.uptimeMillis() - clickTimes[0]) <= 1000) {
                isRapidClick = !isRapidClick;
                clickTimes = null;
            } else {
                isRapidClick = false;
            }
        } catch (Exception e) {
            // A clickNum of 0 or less makes the array empty or invalid, and the resulting
            // exception lands here, leaving the flag unchanged.
            e.printStackTrace();
        }

        return isRapidClick;
    }

    /**
     * State for checkRapidClick, kept between calls and shared by all callers.
     */
    private static long[] clickTimes;
    private static boolean isRapidClick;

    /**
     * Shrinks only the first ¥ to 78% of the surrounding size; a string without ¥ comes back
     * unstyled, and a null argument throws from toString.
     */
    public static SpannableString yenSpan(Object object) {
        String str = object.toString();
        int firstIndex = str.indexOf("¥");
        SpannableString spannableString = new SpannableString(str);
        if (-1 != firstIndex) {
            spannableString.setSpan(new RelativeSizeSpan(0.78f), firstIndex, firstIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Colors only the priceValue part, since the span runs from the end of itemName to the end of
     * the joined text. Color.parseColor throws IllegalArgumentException for an unrecognised color
     * string.
     */
    public static SpannableString colorSpan(String itemName, String priceValue, String color) {
        SpannableString str = new SpannableString(itemName + priceValue);
        str.setSpan(new ForegroundColorSpan(Color.parseColor(color)), itemName.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    /**
     * 从内容中提取：
     * OSS 地址下以.jpg|.png|.jpeg后缀结尾（含结尾引号）的图片地址集合
     */
    public static List<String> extractOssImages(String content) {
        // The lazy .*? stops at the first image extension followed by a double quote, so each
        // match is one address and includes that closing quote character.
        String PATTERN = "http(s)?://shop-images.oss.example.*?(\\.jpg|\\.png|\\.jpeg)\"";
        Pattern pattern = Pattern.compile(PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        List<String> imgArr = new ArrayList<>();
        while (matcher.find()) {
            imgArr.add(matcher.group());
        }
        return imgArr;
    }

    /**
     * @param content      内容
     * @param htmlStartTag 前面的内容
     * @param htmlEndTag   后面的内容
     * @param htmlColor    内容的颜色
     * @return Spanned
     */
    public static Spanned htmlWrap(String content, String htmlStartTag, String htmlEndTag, String htmlColor) {
        // Unlike htmlWithColor, null content is not replaced and shows as "null".
        return Html.fromHtml(htmlStartTag + "<font color='" + htmlColor + "'>" + content + "</FONT>" + htmlEndTag);
    }

    /**
     * 设置是否隐藏密码 setPasswordVisible
     *
     * @param editText         editText
     * @param passwordVisibles passwordVisibles
     */
    public static void setPasswordVisible(EditText editText, boolean passwordVisibles) {
        if (passwordVisibles) {
            //设置文本可见
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Moving the selection to the end keeps the cursor after the existing text once the
            // input type has changed.
            editText.setSelection(editText.getText().length());
        } else {
            //设置密码不可见
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Strips trailing zeros only when a dot appears after the first character: "12.500" gives
     * "12.5", "3.00" gives "3." and then "3", and "100" stays "100". Any exception, such as one
     * from a null argument, yields "0".
     */
    public static String trimZeros(Object object) {
        try {
            String s = object.toString();
            if (s.indexOf(".") > 0) {
                //正则表达
                s = s.replaceAll("0+?$", "");
                //如最后一位是.则去掉
                s = s.replaceAll("[.]$", "");
            }
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static void startActivity(Context context, Class<?> targetActivity) {
        context.startActivity(new Intent(context, targetActivity));
    }

    /**
     * An activity that is finishing or destroyed can no longer show a dialog.
     */
    public static boolean isContextValid(Context context) {
        // A non-Activity context counts as valid whenever it is non-null; an Activity must be
        // neither finishing nor destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * Without login the user goes to LoginActivity instead, and targetActivity is not passed
     * along, so the original destination is not reopened afterwards.
     */
    public static void startActivityIfLogin(Context context, Class<?> targetActivity) {
        if (UserManager.isLoggedIn()) {
            context.startActivity(new Intent(context, targetActivity));
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    public static void showNotBuyDialog(Context context){
        new HintDialog2(context, context.getString(R.string.nobuy), (dialog, tag) -> {
            if(tag){
                dialog.dismiss();
            }
        }).hideCancelButton().show();
    }

    /**
     * Same login gate as startActivityIfLogin but for a ready-built Intent, whose extras are
     * dropped when login is required.
     */
    public static void startIntentIfLogin(Context context, Intent intent) {
        if (UserManager.isLoggedIn()) {
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }


    /**
     * checkLoginAndRun always calls this with true.
     */
    public interface ConfirmCallback {
        void onConfirm(boolean flagBuy);
    }

    /**
     * Appends the OSS webp query to every image address followed by a quote, keeping the quote
     * after the query, so a.png" becomes a.png?x-oss-process=image/format,webp". The matcher scans
     * the original text while content is rewritten. String.replace changes every copy of an
     * address at once, so a repeated address is converted once and later matches of it find
     * nothing left to replace.
     */
    public static String toWebpUrls(String content) {
        String PATTERN = "http(s)?://shop-images.oss.example.*?(\\.jpg|\\.png|\\.jpeg)\"";
        Pattern pattern = Pattern.compile(PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            final String group = matcher.group();
            content = content.replace(group, group.substring(0, group.length() - 1) + "?x-oss-process=image/format,webp\"");
        }
        return content;
    }

    /**
     * Returns "" when activity is null or the key is absent.
     */
    public static String getIntentString(Activity activity, String key) {
        return (activity != null && activity.getIntent().hasExtra(key)) ? activity.getIntent().getStringExtra(key) : "";
    }

    /**
     * Rounds to exactly two decimals with half-up rounding applied to the decimal text, so "1.005"
     * gives "1.01" and 3 gives "3.00". Null or non-numeric input gives "0.00".
     */
    public static String formatPrice(Object price) {
        try {
            String s = price.toString();
            BigDecimal bigDecimal = new BigDecimal(s);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }


    /**
     * Relies on GsonUtils producing a JSON array: removing quotes and brackets turns ["a","b"]
     * into a,b, and replacing "," with "、" then gives a、b. Quotes and brackets inside elements are
     * removed as well, and a null list gives "".
     */
    public static String joinList(List<String> stringList, CharSequence removeSymbol, CharSequence replaceSymbol) {
        return stringList != null
                ? GsonUtils.toJson(stringList).replace("\"", "").replace("[", "").replace("]", "").replace(removeSymbol, replaceSymbol)
                : "";
    }

    /**
     * 过滤空字符串
     */
    public static ArrayList<String> filterNonEmpty(List<String> imagesList) {
        // A null list throws; null and empty entries are skipped.
        ArrayList<String> newImagesList = new ArrayList<>();
        for (String imgUrl : imagesList) {
            if (!TextUtils.isEmpty(imgUrl)) {
                newImagesList.add(imgUrl);
            }
        }
        return newImagesList;
    }

    public static void showNotOpenDialog(Context context) {
        new HintDialog2(context, "暂未开通，敬请期待", (dialog, isOk) -> {
            if (isOk) {
                dialog.dismiss();
            }
        }).hideCancelButton().show();
    }

    /**
     * 显示拨打电话意图
     *
     * @param callPhone 电话号码
     */
    public static void showCallDialog(Context context, String hint, String callPhone) {
        // On confirm with a number, ACTION_DIAL opens the dialer prefilled, which places no call
        // itself; with an empty number the confirm button only dismisses the dialog.
        new HintDialog2(context, R.style.BaseDialog, hint + callPhone, (dialog, isOk) -> {
            if (isOk) {
                if (!TextUtils.isEmpty(callPhone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + callPhone);
                    intent.setData(data);
                    context.startActivity(intent);
                } else {
                    dialog.dismiss();
                }
            }
        }).dismissOnSure().show();
    }

    /**
     * Status 0 gets dark text and any other value gray; the text itself is handed to
     * AccessibilityUtils.linkifyPhoneNumbers, which is the only place it reaches the view here.
     */
    public static void setStatusText(Context context, TextView textView, String text, int status) {
        if (status == 0) {
            textView.setTextColor(Color.parseColor("#333333"));
        } else {
            textView.setTextColor(Color.parseColor("#999999"));
        }
        AccessibilityUtils.linkifyPhoneNumbers(context, textView, text);
    }

    public static void openOrderActivity(Context activity, List<String> orderNos, int index) {
        App.getInstance().finishAllFinishingActivities();
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    /**
     * Returns a fixed sentence when flagInviteUser is false; otherwise falls back from nickname to
     * userName to "".
     */
    public static String getInviteText(CkCenterBean ckCenterBean, int inviteByCid) {
        if (!ckCenterBean.flagInviteUser) {
            return "没有大佬邀请我加入哦";
        }
        return !TextUtils.isEmpty(ckCenterBean.nickname)
                ? ckCenterBean.nickname
                : !TextUtils.isEmpty(ckCenterBean.userName)
                ? ckCenterBean.userName
                : "";
    }

    /**
     * Runs the callback with true when UserManager.isFlagBuy() holds; otherwise it shows the
     * not-buy dialog and the callback is never called.
     */
    public static void checkLoginAndRun(Context context, String buttonText, ConfirmCallback confirmCallback) {
        if (UserManager.isFlagBuy()) {
            confirmCallback.onConfirm(true);
        } else {
            CommonUtils.showNotBuyDialog(context);
        }
    }

    /**
     * Three forms: integralAmount == 0 gives "¥<cash>", cashAmount == 0 gives "<integralAmount><title>", and otherwise
     * "¥<cash>+<integralAmount><title>". The comparisons are exact, so 0.001 counts as nonzero. The leading
     * ¥ is shrunk by yenSpan.
     */
    public static SpannableString priceSpan(double cashAmount, double integralAmount, String title) {
        Object result;
        if (integralAmount == 0) {
            // toString drops this span, so the final yenSpan call below is what styles the ¥.
            result = yenSpan("¥" + DecimalUtils.formatTwoDecimals(cashAmount)).toString();
        } else if (cashAmount == 0) {
            result = DecimalUtils.stripTrailingZeros(integralAmount) + title;
        } else {
            result = "¥" + DecimalUtils.formatTwoDecimals(DecimalUtils.formatTwoDecimals(cashAmount)) + "+" + DecimalUtils.stripTrailingZeros(integralAmount) + title;
        }
        return yenSpan(result);
    }

    /**
     * Equal strings, including two nulls, give s1 alone; otherwise "Mon" and "Fri" give "Mon -
     * Fri".
     */
    public static String joinIfDifferent(String s1, String s2) {
        return !TextUtils.equals(s1, s2) ? s1 + " - " + s2 : s1;
    }

    /**
     * Does nothing when the layout params are not margin params or are null, since instanceof then
     * fails; requestLayout is needed because the params object is changed in place.
     */
    public static void setMargins(View view, int l, int t, int r, int b) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(l, t, r, b);
            view.requestLayout();
        }
    }

    public static void finishRefresh(SmartRefreshLayout smartRefreshLayout) {
        // Finishing is requested only while the current state is an opening one, and both refresh
        // and load-more are finished because either may be in progress.
        if (smartRefreshLayout != null && smartRefreshLayout.getState().isOpening) {
            smartRefreshLayout.finishRefresh();//结束刷新
            smartRefreshLayout.finishLoadMore();//结束加载
        }
    }

    /**
     * Compares scrollY with scrollRange, the laid-out text height minus the visible content
     * height. With text 500 px tall in a 300 px view with 20 px padding top and bottom, the range
     * is 240, so scrollY 0 gives true. Text shorter than the view gives a negative range and false
     * at scrollY 0. getLayout() is null before the first layout.
     */
    public static boolean isScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        if (scrollRange == 0)
            return false;

        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Cuts to length characters and appends "...", so "abcdef" with 3 gives "abc..."; a negative
     * length makes substring throw.
     */
    public static String ellipsize(String text, int length) {
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            return text.length() > length ? text.substring(0, length) + "..." : text;
        }
    }

    /**
     * Indents the first line by 33 dp and later lines by 0.
     */
    public static SpannableString indentSpan(Context activity, String str) {
        SpannableString spannableString = new SpannableString(str);
        int indent = DensityUtils2.dp2px(activity, 33);
        //首行缩进2个字符
        spannableString.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString indentSpanLevel(Context activity, String str, int level) {
        SpannableString spannableString = new SpannableString(str);
        // 18 dp per level, so level 2 indents the first line by 36 dp and level 0 gives no indent.
        int indent = DensityUtils2.dp2px(activity, 18 * level);
        //首行按层级缩进
        spannableString.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns a fixed default label when ValidateUtils treats beanName as empty.
     */
    public static String getBeanName() {
        return ValidateUtils.isEmptyValue(CommonUtils.beanName) ? "优豆" : CommonUtils.beanName;
    }

    // OSS 图片地址转换为 webp 格式的地址
    public static String toWebpUrl(String url) {
        // Anchored at both ends, so only an address that ends in the extension qualifies; one
        // already carrying a query string, including the webp one, is left as is. Null is returned
        // unchanged.
        Pattern pattern = Pattern.compile("^http(s)?://shop-images.oss.example.*(\\.jpg|\\.png|\\.jpeg)$", Pattern.CASE_INSENSITIVE);
        if (url != null && pattern.matcher(url).find()) {
            url += "?x-oss-process=image/format,webp";
        }
        return url;
    }

    /**
     * Values above 3 are returned as is; otherwise values in a band are raised to its top:
     * 0.5–0.75 to 0.75, above 1.2 up to 1.5 to 1.5, above 1.6 up to 2 to 2, above 2.6 up to 3 to
     * 3. Values between the bands, such as 0.9, 1.55 or 2.5, stay unchanged.
     */
    public static float snapScale(float scale) {
        if (scale > 3.0f) {
            return scale;
        }

        // Snap to common scale values
        if ((scale >= 0.50 && scale <= 0.75)) {
            scale = 0.75f;
        } else if (scale > 1.2 && scale <= 1.50) {
            scale = 1.50f;
        } else if (scale > 1.6 && scale <= 2.0f) {
            scale = 2.0f;
        } else if (scale > 2.6 && scale <= 3.0f) {
            scale = 3.0f;
        }

        return scale;
    }

    /**
     * Splits an ARGB int into red, green and blue, dropping alpha, so 0xFF336699 gives {51, 102,
     * 153}.
     */
    public static int[] toRgb(int color) {
       return new int[]{
        (color & 0xff0000) >> 16,
        (color & 0xff00) >> 8,
        (color & 0xff)
    };}
}
