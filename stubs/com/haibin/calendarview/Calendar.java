/*
 * Stand-in for CalendarView (com.haibin.calendarview.Calendar): one day of the calendar.
 */
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Holds only a fixed year, month and day, without the library's setters and lunar fields.
 */
public final class Calendar implements Serializable {

    private final int year;
    private final int month;
    private final int day;

    public Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    int toInt() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).toInt() == toInt();
    }

    @Override
    public int hashCode() {
        return toInt();
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
