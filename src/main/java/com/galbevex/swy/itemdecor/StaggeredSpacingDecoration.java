/*
 * Decoration for two-column grids and staggered grids that gives outer edges a full 10 dp and the
 * middle two halves, so every column edge looks even. A 10 dp gap is added under every cell,
 * full-span ones included. SpanInfo reads the span position from either layout manager's params
 * and is shared with GridAlternatingDecoration.
 */
package com.galbevex.swy.itemdecor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps around the cells of a two-column grid or staggered grid: 10 dp at the outer edges and
 * below each cell, 5 dp on either side of the middle. Full-span cells get no side gaps.
 */
public class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public StaggeredSpacingDecoration(Context context) {
        space = Math.round(10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        SpanInfo params = SpanInfo.of(view);
        // Set before the full-span check so full-span cells also get the bottom gap.
        outRect.bottom = space;
        if (params.fullSpan) {
            return;
        }
        // With space 30 px the left cell gets 30 px left and 15 px right, the right cell 15 px
        // left and 30 px right, giving a 30 px middle gutter.
        if (params.spanIndex == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.left = space / 2;
            outRect.right = space;
        }
    }

    /**
     * The span index and full-span flag of a cell, for either grid layout manager.
     */
    static class SpanInfo {
        int spanIndex;
        boolean fullSpan;

        static SpanInfo of(View view) {
            SpanInfo result = new SpanInfo();
            Object lp = view.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                result.spanIndex = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
                result.fullSpan = ((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan();
            } else if (lp instanceof GridLayoutManager.LayoutParams) {
                GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
                result.spanIndex = glp.getSpanIndex();
                // In a GridLayoutManager any cell wider than one span counts as full span, which
                // matches full width only in a two-column grid.
                result.fullSpan = glp.getSpanSize() > 1;
            }
            return result;
        }
    }
}
