/*
 * Stand-in for XMarqueeView (com.stx.xmarqueeview.XMarqueeView): a ViewFlipper that shows the
 * adapter's items a page at a time (marquee_count items per page, one on a single line) and flips
 * the pages upward every few seconds.
 */
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper implements XMarqueeViewAdapter.OnDataChangedListener {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private XMarqueeViewAdapter mMarqueeViewAdapter;
    private int itemCount;
    private boolean isSingleLine;
    private boolean isFlippingLessCount = true;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemCount = attrs == null ? 1 : Math.max(1, attrs.getAttributeIntValue(RES_AUTO, "marquee_count", 1));
        isSingleLine = attrs != null && attrs.getAttributeBooleanValue(RES_AUTO, "isSingleLine", false);
        // Only marquee_count and isSingleLine are read from XML; the flip interval is fixed at
        // 3000 ms and the slide at 1000 ms, where the XMarqueeView library takes both from its
        // layout attributes.
        setFlipInterval(3000);
        int duration = 1000;
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(duration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(XMarqueeViewAdapter adapter) {
        if (adapter == null) {
            throw new RuntimeException("adapter must not be null");
        }
        if (mMarqueeViewAdapter != null) {
            throw new RuntimeException("you have already set an Adapter");
        }
        mMarqueeViewAdapter = adapter;
        mMarqueeViewAdapter.setOnDataChangedListener(this);
        start();
    }

    public XMarqueeViewAdapter getAdapter() {
        return mMarqueeViewAdapter;
    }

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
        start();
    }

    public void setFlippingLessCount(boolean flippingLessCount) {
        isFlippingLessCount = flippingLessCount;
        start();
    }

    @Override
    public void onChanged() {
        start();
    }

    private void start() {
        if (mMarqueeViewAdapter == null) {
            return;
        }
        stopFlipping();
        removeAllViews();
        clearAnimation();
        int count = mMarqueeViewAdapter.getItemCount();
        if (count <= 0) {
            return;
        }
        int perPage = isSingleLine ? 1 : itemCount;
        int pages = (count + perPage - 1) / perPage;
        for (int page = 0; page < pages; page++) {
            LinearLayout pageLayout = new LinearLayout(getContext());
            pageLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i = page * perPage; i < Math.min(count, (page + 1) * perPage); i++) {
                View view = mMarqueeViewAdapter.onCreateView(this);
                pageLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                mMarqueeViewAdapter.onBindView(pageLayout, view, i);
            }
            addView(pageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mMarqueeViewAdapter.autoFlip && (count > perPage || isFlippingLessCount)) {
            startFlipping();
        }
    }
}
