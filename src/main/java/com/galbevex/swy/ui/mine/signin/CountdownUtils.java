/*
 * Holds millisecond unit constants and splits a countdown into zero-padded hour, minute and second
 * strings.
 */
package com.galbevex.swy.ui.mine.signin;

import androidx.annotation.Size;

public class CountdownUtils {

    public static final long SECOND_MILLIS = 1000;
    public static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * 格式化倒计时
     */
    @Size(value = 3)
    public static String[] formatHms(long countDownMillis) {
        // Hours are not wrapped at 24. For example, 3,725,000 ms gives 1 hour, the 125,000 ms left
        // give 2 minutes and the 5,000 ms left give 5 seconds, returning "01","02","05".
        int hour = (int) (countDownMillis / HOUR_MILLIS);
        int minutes = (int) ((countDownMillis % HOUR_MILLIS) / MINUTE_MILLIS);
        int seconds = (int) ((countDownMillis % MINUTE_MILLIS) / SECOND_MILLIS);

        return new String[]{
                padTwoDigits(hour),
                padTwoDigits(minutes),
                padTwoDigits(seconds)
        };
    }

    public static String padTwoDigits(int value) {
        // Values of 10 or more print as they are, so 125 hours gives "125".
        return value > 9 ? java.lang.Long.toString(value) : "0" + value;
    }
}
