/*
 * A ViewPager whose swipe paging can be turned off and whose programmatic page changes use a fixed
 * animation flag. Both flags come from XML in the two-argument constructor and default to false,
 * and scanScroll can be changed later. While scanScroll is false the pager neither intercepts nor
 * consumes touches.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.galbevex.swy.R;

public class NSViewPager extends ViewPager {
    //是否可以扫描滑动
    private boolean scanScroll = false;
    //平滑滚动，指滑动到指定项时是否显示滚动动画
    private boolean smoothScroll = false;

    /**
     * Built from code, no attributes are read, so both flags stay false: swiping is off and
     * setCurrentItem jumps without animation.
     */
    public NSViewPager(Context context) {
        super(context);
    }

    public NSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NSViewPager);
            scanScroll = typedArray.getBoolean(R.styleable.NSViewPager_nsvpScanScroll, false);
            smoothScroll = typedArray.getBoolean(R.styleable.NSViewPager_nsvpSmoothScroll, false);
            typedArray.recycle(); //回收TypedArray，以便后续重用
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: when scanScroll is false the super call is skipped, so the pager's own
        // drag tracking never starts.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }

    /**
     * 切换页面时是否带滚动动画由smoothScroll属性决定
     */
    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument overload is replaced, so setCurrentItem(int, boolean) still lets a
        // caller choose the animation.
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }
}
