/*
 * Calls onLoadMore when a downward scroll settles with the last adapter item visible, for a
 * LinearLayoutManager. onScrolled records the direction and onScrollStateChanged decides.
 * isLoading and previousTotal block another request until the item count grows.
 */
package com.galbevex.swy.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*
 * 加载更多监听
 */

public abstract class LinearLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    protected abstract void onLoadMore();

    private int lastVisibleItem;
    private boolean isScrollingDown = false;
    private boolean isLoading = true;
    private int previousTotal = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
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

        // Example: after a load at 20 items, the listener waits. Once the count reaches 40 and a
        // downward scroll stops at position 39, onLoadMore runs and 40 becomes previousTotal.
        if (!isLoading && isScrollingDown && adapter != null && lastVisibleItem == totalItemCount - 1 && visibleItemCount > 0) {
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
