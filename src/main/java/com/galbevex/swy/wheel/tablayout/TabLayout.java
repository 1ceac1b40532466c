package com.galbevex.swy.wheel.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: the material tab layout (tabs, indicator, ViewPager binding), with the
 * listener type the screens implement.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    /**
     * Hears a tab being selected, unselected and selected again.
     */
    public interface OnTabSelectListener extends OnTabSelectedListener {
    }

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
