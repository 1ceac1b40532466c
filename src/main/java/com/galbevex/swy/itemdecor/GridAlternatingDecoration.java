/*
 * Decoration for two-column grids that splits a 10 dp gutter between neighbouring cells and adds a
 * 10 dp gap under every cell. Span data comes from StaggeredSpacingDecoration.SpanInfo, so both
 * grid layout managers work.
 */
package com.galbevex.swy.itemdecor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two-column grid spacing: the left column keeps a 5 dp gap on its right, the right column on its
 * left, and each cell has a 10 dp gap below it. Full-span cells get no side gaps.
 */
public class GridAlternatingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Protected so the top-gap subclass can reuse the same pixel value.
     */
    protected final int space;

    public GridAlternatingDecoration(Context context) {
        space = Math.round(10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // For layout params of neither grid type, SpanInfo reports span 0 and not full span, so
        // the cell is treated as a left cell.
        StaggeredSpacingDecoration.SpanInfo params = StaggeredSpacingDecoration.SpanInfo.of(view);
        if (!params.fullSpan) {
            // Even span indexes count as left; in a three-column grid span 2 would also get a
            // right gap.
            if (params.spanIndex % 2 == 0) {
                // Integer halving, e.g. 27 px gives 13 px on each side of the gutter.
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
            }
        }
        outRect.bottom = space;
    }
}
