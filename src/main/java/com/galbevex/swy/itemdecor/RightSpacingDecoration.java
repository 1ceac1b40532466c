/*
 * Decoration for horizontal rows that gives each item a 10 dp right gap except the item in the
 * last adapter position.
 */
package com.galbevex.swy.itemdecor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 10 dp gap to the right of every item but the last, for a horizontal row.
 */
public class RightSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RightSpacingDecoration(Context context) {
        space = Math.round(10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A missing adapter counts as last, so no gap; an empty adapter also matches, since
        // NO_POSITION (-1) equals 0 - 1.
        boolean last = adapter == null || position == adapter.getItemCount() - 1;
        // Assigned in both cases so a recycled view that becomes last loses its old gap.
        outRect.right = last ? 0 : space;
    }
}
