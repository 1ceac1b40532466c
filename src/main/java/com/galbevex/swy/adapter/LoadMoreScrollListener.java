/*
 * Applies the same load-more rule as LinearLoadMoreScrollListener, but also reads
 * StaggeredGridLayoutManager positions. It needs at least visibleThreshold items and triggers once
 * the last visible item is within the last three.
 */
package com.galbevex.swy.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/*
 * 加载更多监听
 */

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    protected abstract void onLoadMore();

    private int lastVisibleItem;
    private boolean isScrollingDown = false;
    private boolean isLoading = true;
    private int previousTotal = 0;
    private int visibleThreshold = 10;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            try {
                // Passing null makes the manager allocate one entry per span, and only the first
                // span's position is used. On an exception, lastVisibleItem keeps its previous
                // value, as it does for any other layout manager.
                int[] pos = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[]) null);
                lastVisibleItem = pos[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int totalItemCount = recyclerView.getAdapter().getItemCount();
        int visibleItemCount = recyclerView.getChildCount();

        RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (isLoading) {
            if (totalItemCount > previousTotal) {
                isLoading = false;
                previousTotal = totalItemCount;
            } else if (totalItemCount <= previousTotal && !recyclerView.canScrollVertically(-1)) {
                isLoading = false;
                previousTotal = totalItemCount;
            }
        }

        // Example: 20 items with the last visible at position 17 passes, since 17 >= 20 - 3, while
        // a list of 8 items never loads more.
        if (totalItemCount >= visibleThreshold && !isLoading && isScrollingDown && adapter !=
                null && (lastVisibleItem >= totalItemCount - 3) && visibleItemCount > 0) {
            onLoadMore();
            isLoading = true;
            previousTotal = totalItemCount;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        isScrollingDown = (dy > 0);
    }


}
