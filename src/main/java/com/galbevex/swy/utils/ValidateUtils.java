/*
 * Static input checks and display formatting: emptiness tests, regex checks for phone numbers,
 * passwords, ID numbers, names and URLs, masking of phone numbers and names, comma list
 * conversion, and pulling a six-digit code out of text. Each regex is compiled once into a
 * constant that the methods only read.
 */
package com.galbevex.swy.utils;

import android.text.Spanned;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验工具类：判空、手机号/密码/身份证等格式校验、脱敏显示。
 */
public class ValidateUtils {

    /**
     * Eleven digits: 1, then 3 to 9, then nine more.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * 6 to 20 letters or digits; the two lookaheads require at least one digit and one letter, so
     * "abcdef" fails and "abc123" passes.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,20}$");
    private static final Pattern USERNAME = Pattern.compile("^[a-zA-Z0-9_]+$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");
    /**
     * Either 18 characters (six-digit area code, year starting 18, 19 or 20, month 01 to 12, day
     * 01 to 31, three digits, then a digit or X) or 15 digits not starting with 0.
     */
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$|^[1-9]\\d{14}$");
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5·]{2,5}$");
    private static final Pattern URL = Pattern.compile("^((https?|ftp)://|www\\.)[\\w-]+(\\.[\\w-]+)+\\S*$");
    /**
     * The lookarounds reject six digits inside a longer run of digits: "1234567" gives no match,
     * "code 123456." matches.
     */
    private static final Pattern SIX_DIGITS = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    private ValidateUtils() {
    }

    /**
     * null、空白字符串、空集合/Map/数组、文字为空的 TextView 都算空
     */
    public static boolean isEmptyValue(Object value) {
        if (value == null) {
            return true;
        }
        // A TextView is judged by its text, which then goes through the CharSequence branch, so
        // whitespace-only text counts as empty.
        if (value instanceof TextView) {
            return isEmptyValue(((TextView) value).getText());
        }
        if (value instanceof CharSequence) {
            return value.toString().trim().length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) == 0;
        }
        // Any other object, such as the number 0, is not empty.
        return false;
    }

    /**
     * 去掉首尾空白后的文字
     */
    public static String getViewText(TextView view) {
        return view == null ? "" : view.getText().toString().trim();
    }

    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 手机号为空或格式不对时提示并返回 false
     */
    public static boolean isValidMobileWithToast(String mobile) {
        // The empty check runs first, so blank input gets the first message rather than the format
        // one.
        if (isEmptyValue(mobile)) {
            ToastUtil.showShortSafe("请输入手机号");
            return false;
        }
        if (!isValidMobile(mobile)) {
            ToastUtil.showShortSafe("请输入正确的手机号");
            return false;
        }
        return true;
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isValidUsername(String username) {
        return username != null && USERNAME.matcher(username).matches();
    }

    public static boolean isNumeric(String value) {
        return value != null && NUMERIC.matcher(value).matches();
    }

    public static boolean isValidIdCard(String idCard) {
        return idCard != null && ID_CARD.matcher(idCard.trim()).matches();
    }

    public static boolean isChineseName(String name) {
        return name != null && CHINESE_NAME.matcher(name).matches();
    }

    public static boolean isValidUrl(String url) {
        return url != null && URL.matcher(url.trim()).matches();
    }

    /**
     * 138****1234；不是 11 位时原样返回
     */
    public static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile == null ? "" : mobile;
        }
        // Keeps the first 3 and last 4 characters and turns the middle 4 into stars.
        return maskMiddle(mobile, 3, 4);
    }

    /**
     * 是手机号才脱敏，昵称等原样返回
     */
    public static String maskMobileIfValid(String value) {
        // Trims before masking, so a valid number with surrounding spaces still has 11 characters
        // when maskMobile checks the length.
        return isValidMobile(value) ? maskMobile(value.trim()) : (value == null ? "" : value);
    }

    /**
     * 保留前 start 位和后 end 位，中间换成 *
     */
    public static String maskMiddle(String value, int start, int end) {
        if (value == null) {
            return "";
        }
        // Nothing would be hidden: with start 3 and end 4, a 7-character string comes back
        // unchanged.
        if (value.length() <= start + end) {
            return value;
        }
        StringBuilder builder = new StringBuilder(value.substring(0, start));
        // One star per hidden character: ("abcdefgh", 2, 2) gives "ab****gh".
        for (int i = start; i < value.length() - end; i++) {
            builder.append('*');
        }
        return builder.append(value.substring(value.length() - end)).toString();
    }

    /**
     * 张* / 张*明
     */
    public static String maskName(String name) {
        if (name == null || name.length() < 2) {
            return name == null ? "" : name;
        }
        // Handled apart because maskMiddle(name, 1, 1) would return a two-character name
        // unchanged.
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        return maskMiddle(name, 1, 1);
    }

    /**
     * 逗号连接：[a, b] -> "a,b"
     */
    public static String listToPlainString(List<String> list) {
        if (list == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            // The separator goes before every item but the first, so an empty list gives "".
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * "a,b" -> [a, b]，空片段去掉
     */
    public static List<String> splitCommaList(String value) {
        List<String> list = new ArrayList<>();
        if (value == null) {
            return list;
        }
        for (String item : value.split(",")) {
            // Pieces are trimmed and blank ones dropped: " a, ,b " gives [a, b].
            if (item.trim().length() > 0) {
                list.add(item.trim());
            }
        }
        return list;
    }

    /**
     * 短信里的 6 位验证码，没有时返回 ""
     */
    public static String extractSixDigitCode(String text) {
        if (text == null) {
            return "";
        }
        Matcher matcher = SIX_DIGITS.matcher(text);
        // Only the first qualifying run of six digits is returned.
        return matcher.find() ? matcher.group() : "";
    }

    public static String stripHtmlTags(Spanned spanned) {
        return spanned == null ? "" : spanned.toString().replaceAll("<[^>]*>", "").trim();
    }
}
