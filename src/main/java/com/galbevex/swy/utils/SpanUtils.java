/*
 * Builds a SpannableString in which every occurrence of a keyword is coloured, found left to right
 * with indexOf.
 */
package com.galbevex.swy.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字中关键字着色
 */
public class SpanUtils {

    private SpanUtils() {
    }

    /**
     * text 中每处 keyword 用 color 着色
     */
    public static SpannableString highlight(String color, String text, String keyword) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Null or empty keyword returns the text uncoloured, which also keeps the loop from
        // matching "" forever.
        if (text == null || keyword == null || keyword.isEmpty()) {
            return spannable;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after the match, so matches never overlap: "aa" in "aaaa" colours
            // 0 to 2 and 2 to 4.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return spannable;
    }
}
