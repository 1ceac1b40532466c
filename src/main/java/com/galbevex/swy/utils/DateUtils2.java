/*
 * Reads date fields from a fresh Calendar, in the device's default zone and locale, on every call.
 */
package com.galbevex.swy.utils;

import java.util.Calendar;

/**
 * 当前年、月、日，某月天数，本周开始时间
 */
public class DateUtils2 {

    private DateUtils2() {
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1 到 12
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * month 为 1 到 12
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time and day, so only the given year and month count. For
        // example, a leap-year February gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 本周一 00:00 的毫秒时间
     */
    public static long getWeekStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Setting Monday as the first day makes DAY_OF_WEEK resolve within a Monday-started week.
        // So on a Sunday this returns the Monday six days earlier, not the next day.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
