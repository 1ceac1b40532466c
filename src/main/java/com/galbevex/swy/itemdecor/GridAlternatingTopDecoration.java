/*
 * Reuses the parent's side gaps and moves the row gap from below each cell to above it.
 */
package com.galbevex.swy.itemdecor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link GridAlternatingDecoration} with the 10 dp row gap above each cell instead of below it.
 */
public class GridAlternatingTopDecoration extends GridAlternatingDecoration {

    public GridAlternatingTopDecoration(Context context) {
        super(context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The parent must run first; the two lines after it then replace its bottom gap with a top
        // gap of the same size.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 0;
        outRect.top = space;
    }
}
