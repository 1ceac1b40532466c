/*
 * Drives the date, sort and filter controls above a place list. Tapping date or sort opens a
 * drop-down popup, and tapping filter starts FilterActivity. Date and sort choices go into one
 * shared params map, and the whole map is passed to the FilterQueryListener, so each callback
 * carries the latest sort and date keys together. The chosen date and its month page live in
 * static CommonUtils fields, which lets a reopened date popup restore them. popupWindow tracks one
 * popup at a time, and both notifySort and notifyDate close it.
 */
package com.galbevex.swy.ui.place.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.galbevex.swy.R;
import com.galbevex.swy.popup2.CustomPopupWindow;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.OnSingleClickListener;

import java.util.HashMap;
import java.util.Map;

public class FilterPopupHelper {
    private final View rootView;
    /**
     * Read once in bindViews. It either shows the filter control or makes it invisible while
     * keeping its space in the layout.
     */
    private final boolean showFilterButton;
    private Context context;
    private LinearLayout dateLayout, sortLayout, filterLayout;
    private FilterQueryListener listener;
    private CustomPopupWindow popupWindow;
    private String[] tabs = {"度假胜地", "避暑胜地", "海滨休闲", "森林氧吧"};
    /**
     * Keys accumulate in this map, so a sort change still sends the last date and a date change
     * still sends the last sort.
     */
    private Map<String, Object> params;
    private TextView sortText;
    private CalendarView calendarView;
    /**
     * True while a saved date exists and the delayed restore has not run yet. The intercept
     * listener returns this value, which blocks date picks during that window.
     */
    private boolean interceptDates;

    // 构造方法
    public FilterPopupHelper(Context context, View rootView, boolean showFilterButton) {
        this.rootView = rootView;
        this.showFilterButton = showFilterButton;
        this.context = context;
        bindViews(rootView);  // 设置点击事件
    }

    /**
     * Runs for each new date popup view. It wires the calendar, both arrows and the clear button,
     * then restores any saved date after a short delay.
     */
    private void initCalendar(View view) {
        ViewStub calendarViewStub = view.findViewById(R.id.calendarView);
        // A ViewStub inflates only once. If the stub is absent, calendarView keeps the value it
        // already held.
        if (calendarViewStub != null) {
            View calendarRoot = calendarViewStub.inflate();
            calendarView = calendarRoot.findViewById(R.id.date_calendarView);
        }


        TextView date_timeall = view.findViewById(R.id.date_timeall);
        ImageView date_last = view.findViewById(R.id.date_last);
        ImageView date_next = view.findViewById(R.id.date_next);

        interceptDates = CommonUtils.selectedDate == null ? false : true;
        // 左箭头
        date_last.setOnClickListener(v -> {
            calendarView.scrollToPre(true);
        });
        // 右箭头
        date_next.setOnClickListener(v -> {
            calendarView.scrollToNext(true);
        });
        // 设置日期限制
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(), Math.max(2021, calendarView.getCurYear()), 12, 31);
        // 设置月份变化监听器
        calendarView.setOnMonthChangeListener((year, month) -> {
            date_timeall.setText(year + " 年 " + month + " 月");
        });

        // 设置日期选择监听器
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                if (isClick) {
                    // The date string has no zero padding, so single-digit months and days appear
                    // as one digit.
                    String selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                    // Tapping today's date acts as a clear and removes any saved date. Any other
                    // day is saved together with the pager index of its month.
                    if (!(calendarView.getCurYear() == calendar.getYear() && calendarView.getCurMonth() == calendar.getMonth() && calendarView.getCurDay() == calendar.getDay())) {
                        CommonUtils.selectedDate = calendar;
                        CommonUtils.selectedMonthPage = calendarView.getMonthViewPager().getCurrentItem();
                    } else {
                        if (CommonUtils.selectedDate != null) {
                            CommonUtils.selectedDate = null;
                        }
                    }
                    // Removes any mark left by the restore step before notifyDate closes the
                    // popup.
                    calendarView.clearSchemeDate();
                    notifyDate(selectedDate);  // 通知日期变更
                }
            }
        });

        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                return interceptDates;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean b) {

            }
        });

        // After a short delay, a saved date makes the pager jump to its month page, marks that day
        // as a scheme date and lifts the intercept. With no saved date, the pager shows page 0,
        // which is the current month because the range starts today.
        new Handler().postDelayed(() -> {
            if (CommonUtils.selectedDate != null) {
                interceptDates = false;
                // selectedMonthPage holds the month pager index saved at selection.
                calendarView.getMonthViewPager().setCurrentItem(CommonUtils.selectedMonthPage);
                Map<String, Calendar> schemeMap = new HashMap<>();
                schemeMap.put(CommonUtils.selectedDate.toString(), CommonUtils.selectedDate);
                calendarView.setSchemeDate(schemeMap);
                date_timeall.setText(CommonUtils.selectedDate.getYear() + " 年 " + CommonUtils.selectedDate.getMonth() + " 月");
            } else {
                calendarView.getMonthViewPager().setCurrentItem(0);
                date_timeall.setText(calendarView.getCurYear() + " 年 " + calendarView.getCurMonth() + " 月");
            }
        }, 33);


        TextView date_clear = view.findViewById(R.id.date_clear);
        // The listener hears the empty date before the static saved date is cleared. notifyDate
        // also schedules the popup to close.
        date_clear.setOnClickListener(v -> {
            notifyDate("");  // 通知日期清除
            CommonUtils.selectedDate = null;

        });

    }


    // 创建并显示日期弹窗
    private void showDatePopup() {
        popupWindow = new CustomPopupWindow.Builder(context)
                .setContentViewId(R.layout.layout_date)
                .setDimEnabled(false)
                .setViewListener((view, layoutResId) -> {
                    initCalendar(view);
                })
                .create();

        popupWindow.showAsDropDown(dateLayout);
    }

    // 打开筛选页面
    private void openFilterActivity() {
        // The context is cast to Activity for the transition, so this helper must be constructed
        // with an Activity context.
        Intent intent = new Intent(context, FilterActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // 创建并显示排序弹窗
    private void showSortPopup() {
        popupWindow = new CustomPopupWindow.Builder(context)
                .setContentViewId(R.layout.layout_sort)
                .setDimEnabled(false)
                .setViewListener((view, layoutResId) -> {
                    TextView sort_default = view.findViewById(R.id.sort_default);
                    TextView sort_rise = view.findViewById(R.id.sort_rise);
                    TextView sort_lower = view.findViewById(R.id.sort_lower);
                    TextView sort_distance = view.findViewById(R.id.sort_distance);

                    // Colours green the option whose label matches sortText's current text.
                    highlightSelected(sort_default, sort_rise, sort_lower, sort_distance);

                    // 设置排序选项的点击事件
                    sort_default.setOnClickListener(v -> {
                        sortText.setText("默认排序");
                        // Each option sends sortType and isAsc as strings. Default sends an empty
                        // pair, the price options send "price" with "true" or "false", and
                        // distance sends "distance" with "false".
                        notifySort("", "");  // 通知排序变更
                    });

                    sort_lower.setOnClickListener(v -> {
                        sortText.setText("价格降序");
                        notifySort("price", "false");  // 价格降序
                    });

                    sort_rise.setOnClickListener(v -> {
                        sortText.setText("价格升序");
                        notifySort("price", "true");  // 价格升序
                    });

                    sort_distance.setOnClickListener(v -> {
                        sortText.setText("距离最近");
                        notifySort("distance", "false");  // 距离最近
                    });
                })
                .create();

        popupWindow.showAsDropDown(sortLayout);
    }

    // 设置布局点击事件
    public void bindViews(View rootView) {
        // Replaces the params map, so any keys stored earlier are dropped.
        params = new HashMap<>();  // 参数存储
        // 判断是否显示筛选按钮
        if (showFilterButton) {
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.INVISIBLE);
        }

        // 设置日期筛选点击事件
        dateLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showDatePopup();  // 显示日期弹窗
            }
        });

        // 设置排序点击事件
        sortLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showSortPopup();  // 显示排序弹窗
            }
        });

        // 设置筛选按钮点击事件
        filterLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openFilterActivity();  // 打开筛选页面
            }
        });
    }

    // 关闭弹窗
    private void dismissPopup() {
        // Does nothing when no popup is showing. After a dismissal the reference is dropped, so
        // the next show builds a new window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;  // 释放资源
        }
    }

    // 更新排序参数
    private void notifySort(String sortType, String isAsc) {
        // With no listener the map is left unchanged, but the popup still closes.
        if (listener != null) {
            params.put("sortType", sortType);  // 设置排序类型
            params.put("isAsc", isAsc);  // 设置是否升序
            listener.onFilterChanged(params);  // 通知过滤器参数变化
        }
        dismissPopup();  // 关闭弹窗
    }

    // 更新日期参数
    private void notifyDate(String date) {
        if (listener != null) {
            params.put("date", date);  // 设置日期
            listener.onFilterChanged(params);  // 通知过滤器参数变化
        }
        // 通过 Handler 在下一轮消息中关闭弹窗
        new Handler().post(() -> dismissPopup());
    }

    // 重置筛选条件
    public void reset() {
        // The listener gets two callbacks, and the second carries both the empty sort pair and the
        // empty date. The static saved date in CommonUtils is not cleared here.
        sortText.setText("默认排序");
        notifySort("", "");  // 重置排序
        notifyDate("");  // 清空日期
    }

    // 设置过滤器监听器
    public void setListener(FilterQueryListener listener) {
        this.listener = listener;
    }

    // 设置排序选项的颜色
    private void highlightSelected(TextView sort_default, TextView sort_rise, TextView sort_lower, TextView sort_distance) {
        // 设置选中的排序选项颜色
        if (sort_default.getText().toString().equals(sortText.getText().toString())) {
            sort_default.setTextColor(context.getResources().getColor(R.color.green_general));
        }
        if (sort_rise.getText().toString().equals(sortText.getText().toString())) {
            sort_rise.setTextColor(context.getResources().getColor(R.color.green_general));
        }
        if (sort_lower.getText().toString().equals(sortText.getText().toString())) {
            sort_lower.setTextColor(context.getResources().getColor(R.color.green_general));
        }
        if (sort_distance.getText().toString().equals(sortText.getText().toString())) {
            sort_distance.setTextColor(context.getResources().getColor(R.color.green_general));
        }
    }

    // 定义过滤器监听接口
    public interface FilterQueryListener {
        void onFilterChanged(Map<String, Object> filterParams);  // 过滤器参数变化回调
    }
}
