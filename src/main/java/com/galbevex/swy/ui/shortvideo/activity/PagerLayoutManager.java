/*
 * Turns a LinearLayoutManager into a one-item-per-page pager. A PagerSnapHelper settles each fling
 * on a single child, and scroll, scroll-state and child attach/detach callbacks are turned into
 * PageListener events. Both scroll overrides store the latest delta, which
 * onChildViewAttachedToWindow reads to report the direction. The snap helper and attach listener
 * are wired only in onAttachedToWindow, and with no listener set every callback is ignored.
 */
package com.galbevex.swy.ui.shortvideo.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Reports page changes to a PageListener. Select and detach are sent only when getOrientation() equals
 * RecyclerView.VERTICAL; release is always sent.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    // last scroll offset, its sign tells the scroll direction
    private int scrollDelta;
    /**
     * Created in the constructor but bound to a RecyclerView only in onAttachedToWindow;
     * findSnapView relies on that binding to pick the current page.
     */
    private PagerSnapHelper snapHelper;

    public PagerLayoutManager(Context context) {
        super(context);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The requested dx is stored, not the amount the super call actually scrolls, so only its
        // sign is meaningful.
        this.scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Makes each fling stop on exactly one child, which is what lets the idle-state lookup
        // below name a single page.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // When snapHelper.findSnapView(this) yields no view, no page is reported.
            View view = snapHelper.findSnapView(this);
            if (view == null) {
                return;
            }
            int position = getPosition(view);
            if (pageListener != null && getOrientation() == RecyclerView.VERTICAL) {
                // isBottom is true only for position getItemCount() - 1.
                pageListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        if (this.pageListener != null) {
            // isNext is true for a zero or positive last delta: dy = 24, toward higher positions,
            // gives true, and dy = -24 gives false.
            pageListener.onPageRelease(getPosition(view), this.scrollDelta >= 0);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        if (this.pageListener != null && getOrientation() == RecyclerView.VERTICAL)
            pageListener.onPageDetach();

    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    private PageListener pageListener;

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * Implemented by the host activity; isBottom and isNext are the only position and direction
     * hints it receives.
     */
    public interface PageListener {
        void onPageSelected(int position, boolean isBottom);

        void onPageRelease(int position, boolean isNext);

        void onPageDetach();
    }
}
