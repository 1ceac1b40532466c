/*
 * Decoration that gives every cell of a grid the same 10 dp gap below it and no other offsets.
 */
package com.galbevex.swy.itemdecor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 10 dp gap below every cell of a grid.
 */
public class GridBottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridBottomSpacingDecoration(Context context) {
        // 10 dp rounded to whole pixels for the current screen density.
        space = Math.round(10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom edge is set; the other edges keep whatever the rect held when passed in.
        outRect.bottom = space;
    }
}
