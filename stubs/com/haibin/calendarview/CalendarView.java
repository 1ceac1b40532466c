/*
 * Stand-in for CalendarView (com.haibin.calendarview.CalendarView): a month calendar paging from
 * the first to the last month of its range. A tap on a day selects it (or goes to the intercept or
 * out-of-range callback), days in the scheme map are marked, and the month listener hears each
 * page change.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final MonthViewPager mMonthPager;
    private final Calendar mCurrentDay;
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private Calendar mSelected;
    private final Map<String, Calendar> mSchemeDates = new HashMap<>();
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnCalendarInterceptListener mCalendarInterceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurrentDay = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        mMinDate = new Calendar(1971, 1, 1);
        mMaxDate = new Calendar(2055, 12, 31);
        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            week.addView(cell(w), new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMonthPager = new MonthViewPager(context);
        mMonthPager.setId(View.generateViewId());
        addView(mMonthPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mMonthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mMonthChangeListener != null) {
                    int month = monthIndex(mMinDate) + position;
                    mMonthChangeListener.onMonthChange(month / 12, month % 12 + 1);
                }
            }
        });
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.setCurrentItem(Math.max(0, monthIndex(mCurrentDay) - monthIndex(mMinDate)), false);
    }

    private static int monthIndex(Calendar calendar) {
        return calendar.getYear() * 12 + calendar.getMonth() - 1;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setText(text);
        return view;
    }

    public int getCurYear() {
        return mCurrentDay.getYear();
    }

    public int getCurMonth() {
        return mCurrentDay.getMonth();
    }

    public int getCurDay() {
        return mCurrentDay.getDay();
    }

    public MonthViewPager getMonthViewPager() {
        return mMonthPager;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxMonthDay) {
        mMinDate = new Calendar(minYear, minYearMonth, minYearDay);
        mMaxDate = new Calendar(maxYear, maxYearMonth, maxMonthDay);
        mMonthPager.setAdapter(new MonthAdapter());
        mMonthPager.setCurrentItem(Math.max(0, monthIndex(mCurrentDay) - monthIndex(mMinDate)), false);
    }

    public void scrollToPre(boolean smoothScroll) {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() - 1, smoothScroll);
    }

    public void scrollToNext(boolean smoothScroll) {
        mMonthPager.setCurrentItem(mMonthPager.getCurrentItem() + 1, smoothScroll);
    }

    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        this.mSchemeDates.clear();
        this.mSchemeDates.putAll(mSchemeDates);
        refresh();
    }

    public void clearSchemeDate() {
        mSchemeDates.clear();
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mCalendarInterceptListener = listener;
    }

    private void refresh() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            View page = mMonthPager.getChildAt(i);
            if (page.getTag() instanceof Integer) {
                bindMonth((LinearLayout) page, (Integer) page.getTag());
            }
        }
    }

    private void onDayClick(Calendar calendar) {
        if (mCalendarInterceptListener != null && mCalendarInterceptListener.onCalendarIntercept(calendar)) {
            mCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (calendar.toInt() < mMinDate.toInt() || calendar.toInt() > mMaxDate.toInt()) {
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mSelected = calendar;
        refresh();
        // The select listener hears only taps here; CalendarView also reports days selected by
        // paging, with isClick false.
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(calendar, true);
        }
    }

    private void bindMonth(LinearLayout page, int monthIndex) {
        page.removeAllViews();
        int year = monthIndex / 12;
        int month = monthIndex % 12 + 1;
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < 42; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                page.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int day = i - offset + 1;
            TextView cell = cell(day >= 1 && day <= days ? String.valueOf(day) : "");
            if (day >= 1 && day <= days) {
                final Calendar calendar = new Calendar(year, month, day);
                boolean inRange = calendar.toInt() >= mMinDate.toInt() && calendar.toInt() <= mMaxDate.toInt();
                cell.setTextColor(inRange ? Color.BLACK : Color.LTGRAY);
                if (calendar.equals(mSelected)) {
                    cell.setBackgroundColor(Color.RED);
                    cell.setTextColor(Color.WHITE);
                } else if (mSchemeDates.containsKey(calendar.toString())) {
                    cell.setBackgroundColor(Color.YELLOW);
                }
                cell.setOnClickListener(v -> onDayClick(calendar));
            }
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Math.max(1, monthIndex(mMaxDate) - monthIndex(mMinDate) + 1);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(VERTICAL);
            int index = monthIndex(mMinDate) + position;
            page.setTag(index);
            bindMonth(page, index);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
