/*
 * Converts between date strings, Date objects, millisecond counts and display text. Most methods
 * build a SimpleDateFormat per call, in the default locale and time zone. The others split
 * ISO-like "dateTtime" text by hand. Many methods catch failures and return an empty string or the
 * input unchanged instead of throwing; nextMonth lets its parse error propagate. parseDate feeds
 * toRelativeTime, which falls back to reformatDate when parsing yields null.
 */
package com.galbevex.swy.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Parses and formats with the same pattern, which normalizes the text: with "yyyy-MM-dd",
     * "2020-1-5" becomes "2020-01-05". Any failure gives an empty string.
     */
    public static String reformatDate(String srcDate, String dateFormat) {
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(dateFormat);
            Date date = fmt.parse(srcDate);
            return fmt.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Keeps the text before the first "T": "2020-01-05T10:30:00" gives "2020-01-05". Text without
     * "T" comes back whole, because split then yields one element.
     */
    public static String stripTime(String dateTime) {
        try {
            String[] array = dateTime.split("T");
            return array[0];
        } catch (Exception e) {
            return dateTime;
        }
    }

    /**
     * Joins date and time with two spaces and drops everything after the first dot in the time:
     * "2020-01-05T10:30:00.123" gives "2020-01-05  10:30:00". Input without "T" fails on index 1
     * and is returned unchanged.
     */
    public static String toDisplayDateTime(String dateTime) {
        try {
            String date = dateTime.split("T")[0];
            String time = dateTime.split("T")[1].split("\\.")[0];
            return date + "  " + time;
        } catch (Exception e) {
            return dateTime;
        }
    }

    /**
     * Takes the text before the first space and splits it on "-": "2020-01-05 10:00" gives "2020年
     * 01月 05日 ", with a trailing space. Fewer than three parts returns the input.
     */
    public static String toChineseDate(String dateTime) {
        try {
            String date = dateTime.split(" ")[0];
            String year = date.split("-")[0];
            String month = date.split("-")[1];
            String day = date.split("-")[2];
            return year + "年 " + month + "月 " + day + "日 ";
        } catch (Exception e) {
            return dateTime;
        }
    }

    /**
     * Drops the day, so "2020-01-05" becomes "2020-01". Unparseable input gives an empty string.
     */
    public static String toYearMonth(String date) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
            return sdf2.format(sdf1.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw, and this returns an empty
     * string.
     */
    public static String formatNow(String formatString) {
        try {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat format = new SimpleDateFormat(formatString);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses compact "yyyyMM" text and lets Calendar carry December into the next year: "202012"
     * gives "202101". Parse errors reach the caller.
     */
    public static String nextMonth(String currentMonth) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        Date dt = sdf.parse(currentMonth);
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(dt);
        rightNow.add(Calendar.MONTH, 1);
        return sdf.format(rightNow.getTime());
    }

    /**
     * Reads "year-month..." text and returns the first day of the previous month without zero
     * padding: "2020-01-15" gives "2019-12-01" and "2020-11" gives "2020-10-01". Bad input is
     * returned unchanged.
     */
    public static String previousMonth(String currentMonth) {
        try {
            int yearNumber = Integer.parseInt(currentMonth.split("-")[0]);
            int monthNumber = Integer.parseInt(currentMonth.split("-")[1]);
            if (monthNumber == 1) {
                yearNumber--;
                monthNumber = 12;
            } else {
                monthNumber--;
            }
            return yearNumber + "-" + monthNumber + "-01";
        } catch (Exception e) {
            e.printStackTrace();
            return currentMonth;
        }
    }

    // Parses "d:h:m:s" into milliseconds.
    public static long parseDurationMillis(String durationString) {
        // Stays zero when the input has fewer than four parts or a non-numeric part, so such input
        // yields 0 ms instead of an exception.
        long seconds = 0;
        try {
            // For "1:2:3:4" this sums 86400+7200+180+4 = 93784 seconds, which is returned as
            // 93784000 ms.
            seconds = ((long) (Integer.parseInt(durationString.split(":")[0]) * 24 * 60 * 60)) + (Integer.parseInt(durationString.split(":")[1]) * 60 * 60) + (Integer.parseInt(durationString.split(":")[2]) * 60) + Integer.parseInt(durationString.split(":")[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1000 * seconds;
    }

    public static String toRelativeTime(String paramTime, String paramFormat, String displayFormat) {
        // The calendar first supplies the current time, then is reused to hold the parsed time.
        Calendar paramTimeCalendar = Calendar.getInstance();
        paramTimeCalendar.get(Calendar.DAY_OF_MONTH);
        long currentMills = paramTimeCalendar.getTimeInMillis();
        Date paramTimeDate = parseDate(paramTime, paramFormat);
        // Null, empty or unparseable input falls back to reformatDate with the display pattern.
        if (paramTimeDate == null) {
            return reformatDate(paramTime, displayFormat);
        }
        paramTimeCalendar.setTime(paramTimeDate);
        long paramMills = paramTimeCalendar.getTimeInMillis();
        // Elapsed whole seconds. A time now or in the future gives zero or less and lands in the
        // final else.
        long dur = (currentMills - paramMills) / 1000;
        StringBuffer sb = new StringBuffer();
        // Under a minute shows seconds, under an hour minutes, under a day hours (7300 s gives
        // "2小时前"). One to two days shows 昨天 and two to three days 前天. Three days or more shows the
        // formatted date.
        if (dur > 0 && dur < 60) {
            sb.append(dur + "秒前");
        } else if (dur >= 60 && dur < 3600) {
            sb.append((dur / 60) + "分钟前");
        } else if (dur >= 3600 && dur < 86400) {
            sb.append((dur / 3600) + "小时前");
        } else if (dur >= 86400 && dur < 172800) {
            sb.append("昨天");
        } else if (dur >= 172800 && dur < 259200) {
            sb.append("前天");
        } else if (dur >= 259200) {
            sb.append(reformatDate(paramTime, displayFormat));
        } else {
            sb.append(reformatDate(paramTime, displayFormat));
        }
        return sb.toString();
    }

    /**
     * Keeps the first eight characters after "T": "2020-01-05T10:30:00.5" gives "2020 年 01 月 05 日
     * 10:30:00". Input with a different shape or a shorter time is returned unchanged.
     */
    public static String toChineseDateTime(String dateString) {
        try {
            String date = dateString.split("T")[0];
            String year = date.split("-")[0];
            String month = date.split("-")[1];
            String day = date.split("-")[2];
            String time = dateString.split("T")[1].substring(0, 8);
            return year + " 年 " + month + " 月 " + day + " 日 " + time;
        } catch (Exception e) {
            return dateString;
        }
    }

    /**
     * Returns codes rather than a sign: 1 when the first date is later, 2 when both are equal, 3
     * when the second is later, and 0 when either fails to parse as "yyyy-MM-dd".
     */
    public static int compareDates(String dateStringOne, String dateStringTwo) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateOne = simpleDateFormat.parse(dateStringOne);
            Date dateTwo = simpleDateFormat.parse(dateStringTwo);
            if (dateTwo.getTime() < dateOne.getTime()) {
                return 1;
            }
            if (dateTwo.getTime() == dateOne.getTime()) {
                return 2;
            }
            if (dateTwo.getTime() > dateOne.getTime()) {
                return 3;
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Epoch millis come out as, for example, "2020/1/5 09:05:00". A null argument throws inside
     * the try and gives an empty string.
     */
    public static String formatMillis(Long millis) {
        try {
            Date date = new Date(millis.longValue());
            SimpleDateFormat format = new SimpleDateFormat("yyyy/M/d HH:mm:ss");
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatMillisWithPattern(Long millis, String formatString) {
        try {
            Date date = new Date(millis.longValue());
            SimpleDateFormat format = new SimpleDateFormat(formatString);
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parses with the source pattern and formats with the destination pattern; failure at either
     * step gives an empty string.
     */
    public static String convertPattern(String strDate, String srcPattern, String destFormat) {
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(srcPattern);
            SimpleDateFormat sdf2 = new SimpleDateFormat(destFormat);
            Date date = sdf1.parse(strDate);
            return sdf2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatCurrentDateTime() {
        try {
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d HH:mm");
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null for null or empty text and for text the pattern cannot parse. An invalid
     * pattern still throws, because only ParseException is caught.
     */
    public static Date parseDate(String dateString, String format) {
        if (!TextUtils.isEmpty(dateString)) {
            DateFormat simpleFormat = new SimpleDateFormat(format);
            try {
                return simpleFormat.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Splits millis into days, hours, minutes and seconds by successive remainders, then shows the
     * leading units only. Minutes appear only without days, and seconds only without days and
     * hours. 90061000 gives "1天1时", 3723000 gives "1时2分", and under one second gives an empty
     * string.
     */
    public static String formatDuration(long millis) {
        Integer second = 1000;
        Integer minute = second * 60;
        Integer hour = second * 60 * 60;
        Integer day = hour * 24;
        Long rday = millis / day.intValue();
        Long rhour = (millis - (rday.longValue() * day.intValue())) / hour.intValue();
        Long rmin = ((millis - (rday.longValue() * day.intValue())) - (rhour.longValue() * hour.intValue())) / minute.intValue();
        Long rs = (((millis - (rday.longValue() * day.intValue())) - (rhour.longValue() * hour.intValue())) - (rmin.longValue() * minute.intValue())) / second.intValue();
        StringBuilder stringBuilder = new StringBuilder();
        if (rday.longValue() > 0) {
            stringBuilder.append(rday + "天");
        }
        if (rhour.longValue() > 0) {
            stringBuilder.append(rhour + "时");
        }
        if (rmin.longValue() > 0 && rday.longValue() <= 0) {
            stringBuilder.append(rmin + "分");
        }
        if (rs.longValue() > 0 && rday.longValue() <= 0 && rhour.longValue() <= 0) {
            stringBuilder.append(rs + "秒");
        }
        return stringBuilder.toString();
    }

    // Formats a number of seconds as zero-padded minutes′seconds″.
    public static String formatMinutesSeconds(int seconds) {
        // Each branch zero-pads minutes and seconds to two digits by hand: 5 gives "00′05″", 65
        // gives "01′05″", 754 gives "12′34″".
        if (seconds < 10) {
            return "00′0" + seconds + "″";
        }
        if (seconds < 60) {
            return "00′" + seconds + "″";
        }
        int minutes = seconds / 60;
        int remainder = seconds - minutes * 60;
        if (minutes < 10) {
            if (remainder < 10) {
                return "0" + minutes + "′0" + remainder + "″";
            }
            return "0" + minutes + "′" + remainder + "″";
        }
        if (remainder < 10) {
            return minutes + "′0" + remainder + "″";
        }
        return minutes + "′" + remainder + "″";
    }

    /**
     * Adds a signed number of days to a "yyyy-M-d" date and returns the result in the same
     * unpadded pattern: "2020-12-31" plus 1 gives "2021-1-1".
     */
    public static String addDays(String beginDate, int addDays) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        try {
            date = format.parse(beginDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The lenient calendar rolls overflow into the next
        // month, so "2020-1-30" plus 3 gives "2020-2-2".
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + addDays);
        try {
            // Formatting and reparsing drops the time of day, so only the calendar date reaches
            // the result.
            date = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e2) {
            e2.printStackTrace();
        }
        return sdf.format(date);
    }

    /**
     * Applies the same day arithmetic to today and returns it zero-padded as "yyyy-MM-dd";
     * negative days move into the past.
     */
    public static String addDaysFromToday(int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + days);
        try {
            date = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }
}
