/*
 * Stand-in for CalendarView (com.haibin.calendarview.MonthViewPager): the pager of month pages
 * inside a CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class MonthViewPager extends ViewPager {

    public MonthViewPager(Context context) {
        super(context);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
