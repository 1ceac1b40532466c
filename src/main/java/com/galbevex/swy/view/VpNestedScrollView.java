/*
 * A NestedScrollView that leaves mostly horizontal drags to its children and reports scroll
 * position to an optional listener, flagging the moment the bottom of the content is reached.
 * downX and downY are recorded on each down and compared on each move, and onScrollChanged keeps a
 * counter so the atEnd event fires once per arrival at the bottom.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class VpNestedScrollView extends NestedScrollView {
    private float downX = 0f;
    private float downY = 0f;
    private OnScrollStateListener scrollListener;
    private int scrollEndCount;

    public VpNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public VpNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VpNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A move with more horizontal than vertical travel since the down is never
                // intercepted: dx 30 and dy 10 returns false.
                if (Math.abs(curX - downX) > Math.abs(curY - downY)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View contentView = getChildAt(0);

        // Requires a first child; the equality holds only when the last pixel of the content is
        // visible.
        if (getScrollY() + getHeight() == contentView.getHeight()) {
            scrollEndCount++;
            // Further scroll changes while still at the bottom raise the count past 1 and are not
            // reported; leaving the bottom resets it, and every change away from it is reported
            // with atEnd false.
            if (scrollEndCount == 1) {
                if(scrollListener != null){
                    scrollListener.onNestedScrollPosition(this, l, t, oldl, oldt, true);
                }
            }
        }else {
            scrollEndCount = 0;
            if(scrollListener != null){
                scrollListener.onNestedScrollPosition(this, l, t, oldl, oldt, false);
            }
        }
    }

    public void setOnScrollListener(OnScrollStateListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollStateListener {
        void onNestedScrollPosition(VpNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY, boolean atEnd);
    }
}
