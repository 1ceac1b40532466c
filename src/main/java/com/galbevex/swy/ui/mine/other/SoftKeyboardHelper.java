/*
 * Resizes the activity's content view to the part of the window that stays visible, so an open
 * soft keyboard shrinks the layout instead of covering it. attach only creates the helper.
 * addGlobalLayoutListener must then be called once the content FrameLayout has a child. After
 * that, every global layout pass recomputes the height.
 */
package com.galbevex.swy.ui.mine.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lzy.imagepicker.util.Utils;

public class SoftKeyboardHelper {

    private Activity activity;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always applies a height.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams layoutParams;
    private View contentView;

    public SoftKeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void updateLayout() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            // Example: a root of 2000 and a navigation bar of 100 give a usable height of 1900.
            // With 1100 visible, the gap is 800, which exceeds 475, so the height becomes 1100.
            // With 1850 visible, the gap of 50 keeps the height at 1900.
            int usableHeight = rootHeight - Utils.getNavigationBarHeight(activity);
            int gap = usableHeight - visibleHeight;
            // 可见区域被遮挡超过四分之一时视为软键盘弹出
            if (gap > usableHeight / 4) {
                layoutParams.height = usableHeight - gap;

            } else {
                layoutParams.height = usableHeight;
            }
            // A new layout is requested only when the visible height changed, which avoids a
            // layout loop from this listener.
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    public static SoftKeyboardHelper attach(Activity activity) {
        return new SoftKeyboardHelper(activity);
    }

    public void addGlobalLayoutListener() {
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateLayout();
            }
        });
        // Read once and then mutated in place by updateLayout. The cast holds because
        // android.R.id.content is a FrameLayout.
        layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
}
