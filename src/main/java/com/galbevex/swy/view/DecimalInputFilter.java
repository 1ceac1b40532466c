/*
 * Builds the text as it would read after the edit, then accepts the edit (null) or drops the
 * inserted text ("") by three checks: at most one point, at most two digits after it, and nothing
 * but digits and the point.
 */
package com.galbevex.swy.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for money amounts: digits with one decimal point and at most two decimal places.
 */
public class DecimalInputFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        int point = result.indexOf('.');
        if (point != result.lastIndexOf('.')) {
            return "";
        }
        // "12.3" plus "4" gives "12.34" and passes; a further "5" makes three decimals and is
        // refused. A lone "." or ".5" passes.
        if (point >= 0 && result.length() - point - 1 > DECIMAL_DIGITS) {
            return "";
        }
        for (int i = 0; i < result.length(); i++) {
            char ch = result.charAt(i);
            if (ch != '.' && !Character.isDigit(ch)) {
                return "";
            }
        }
        return null;
    }
}
