package com.galbevex.swy.ui.shortvideo.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.z;

/**
 * Reports page changes to a PageListener. Select and detach are sent only when e() equals
 * RecyclerView.VERTICAL; release is always sent.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.n {

    // last scroll offset, its sign tells the scroll direction
    private int scrollDelta;
    private z snapHelper;

    public PagerLayoutManager(Context context) {
        super(context);
        snapHelper = new z();
    }

    @Override
    public int a(int dx, RecyclerView.s recycler, RecyclerView.x state) {
        // Stored before delegating so onPageRelease sees the direction of the latest scroll.
        this.scrollDelta = dx;
        return super.a(dx, recycler, state);
    }

    @Override
    public void b(RecyclerView view) {
        super.b(view);
        snapHelper.a(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void g(int state) {
        super.g(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // When snapHelper.c(this) yields no view, no page is reported.
            View view = snapHelper.c(this);
            if (view == null) {
                return;
            }
            int position = r(view);
            if (pageListener != null && e() == RecyclerView.VERTICAL) {
                // isBottom is true only for position j() - 1.
                pageListener.onPageSelected(position, position == j() - 1);
            }
        }
    }

    @Override
    public void a(@NonNull View view) {
        if (this.pageListener != null) {
            // A zero delta counts as next, because the test is >= 0.
            pageListener.onPageRelease(r(view), this.scrollDelta >= 0);
        }
    }

    @Override
    public void b(@NonNull View view) {
        if (this.pageListener != null && e() == RecyclerView.VERTICAL)
            pageListener.onPageDetach();

    }

    @Override
    public int b(int dy, RecyclerView.s recycler, RecyclerView.x state) {
        this.scrollDelta = dy;
        return super.b(dy, recycler, state);
    }

    private PageListener pageListener;

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public interface PageListener {
        void onPageSelected(int position, boolean isBottom);

        void onPageRelease(int position, boolean isNext);

        void onPageDetach();
    }
}
