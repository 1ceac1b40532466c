/*
 * A ViewPager whose height follows the page at currentPosition: onMeasure measures that page's
 * registered view with unbounded height and forces the pager to exactly that height. Page views
 * must be registered with setViewForPosition, and setCurrentPosition writes the last measured
 * height into the layout params, which requests a new layout.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WrapContentHeightViewPager extends ViewPager {

    private int currentPosition;
    private int currentHeight = 0;
    private HashMap<Integer, View> pageViews  = new LinkedHashMap<>();

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        // Compares the count of registered views with the position, so it is meant for views
        // stored under consecutive positions from 0; the cast needs LinearLayout params or none.
        if(pageViews.size() > position){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if(layoutParams == null){
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,currentHeight);
            }else {
                layoutParams.height = currentHeight;
            }
            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(pageViews.size() > currentPosition){
            View view = pageViews.get(currentPosition);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            currentHeight = view.getMeasuredHeight();
        }

        // With no registered views the parent's spec passes through unchanged.
        heightMeasureSpec = pageViews.size() != 0?
                MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY):
                heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setViewForPosition(View view, int position) {
        pageViews.put(position, view);
    }
}
