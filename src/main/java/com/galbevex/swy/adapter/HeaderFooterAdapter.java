/*
 * Wraps another adapter, showing header views before its items and footer views after them, with
 * inner positions offset by the header count. Each header or footer gets its own view type, 100000
 * or 200000 plus its insertion index. onCreateViewHolder maps that type back to the stored view,
 * so headers and footers are never bound and only inner positions reach innerAdapter.
 */
package com.galbevex.swy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The inner adapter's view types must stay out of these ranges, since onCreateViewHolder
     * checks header and footer types first.
     */
    private static int headerTypeBase = 100000;
    private static int footerTypeBase = 200000;
    private RecyclerView.Adapter innerAdapter;
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderFooterAdapter(RecyclerView.Adapter inner) {
        innerAdapter = inner;
    }


    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= (getHeaderCount() + getInnerCount());
    }

    private int getHeaderCount() {
        return headerViews.size();
    }

    private int getInnerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public void addHeaderView(View mView) {
        headerViews.put(headerViews.size() + headerTypeBase, mView);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Keys are added in increasing order, so keyAt(position) is that header's type. With 2
            // headers, 5 inner items and 1 footer, position 1 gives 100001, position 4 goes to
            // inner position 2, and position 7 gives 200000.
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderCount() - getInnerCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (headerViews.get(viewType) != null) {
            return CommonViewHolder.fromView(headerViews.get(viewType));
        }
        if (footerViews.get(viewType) != null) {
            return CommonViewHolder.fromView(footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }


    //Footer
    private int getFooterCount() {
        return footerViews.size();
    }

    public void addFooterView(View mView) {
        footerViews.put(footerViews.size() + footerTypeBase, mView);
    }

    public void clearFooterViews() {
        // No notify call follows, so the caller has to refresh the adapter before RecyclerView
        // sees the smaller count.
        footerViews.clear();
    }

    public void addFooterViewAndNotify(View mView) {
        footerViews.put(footerViews.size() + footerTypeBase, mView);
        // The new footer is always the last item, so only that position is announced.
        notifyItemInserted(getItemCount() - 1);
    }

}
