package com.galbevex.swy.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.b.j;

/**
 * Wraps an adapter, placing header views before its items and footer views after them; inner
 * positions are shifted by the header count.
 */
public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header and footer type keys start at 100000 and 200000. Inner view types must stay outside
     * these ranges or they are taken for headers or footers.
     */
    private static int headerTypeBase = 100000;
    private static int footerTypeBase = 200000;
    private RecyclerView.Adapter innerAdapter;
    private j<View> headerViews = new j<>();
    private j<View> footerViews = new j<>();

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
        return headerViews.c();
    }

    private int getInnerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public void addHeaderView(View mView) {
        headerViews.c(headerViews.c() + headerTypeBase, mView);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.e(position);
        }
        if (isFooterPosition(position)) {
            return footerViews.e(position - getHeaderCount() - getInnerCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            // Header and footer views are fixed, so only inner items are bound. With 2 headers,
            // position 5 is inner item 3.
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer keys get the stored view wrapped as-is; all other types go to the
        // inner adapter.
        if (headerViews.c(viewType) != null) {
            return CommonViewHolder.fromView(headerViews.c(viewType));
        }
        if (footerViews.c(viewType) != null) {
            return CommonViewHolder.fromView(footerViews.c(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }


    //Footer
    private int getFooterCount() {
        return footerViews.c();
    }

    public void addFooterView(View mView) {
        footerViews.c(footerViews.c() + footerTypeBase, mView);
    }

    /**
     * Removes footers without notifying any adapter.
     */
    public void clearFooterViews() {
        footerViews.a();
    }

    public void addFooterViewAndNotify(View mView) {
        // Notifies only the inner adapter, and does so before the footer is added.
        if (null != innerAdapter) {
            innerAdapter.notifyDataSetChanged();
        }
        footerViews.c(footerViews.c() + footerTypeBase, mView);
    }

}
