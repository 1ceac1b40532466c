/*
 * Decoration that adds a 10 dp top gap to the item at adapter position 0 only.
 */
package com.galbevex.swy.itemdecor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A 10 dp gap above the first item of a list.
 */
public class FirstRowTopDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public FirstRowTopDecoration(Context context) {
        // 10 dp is converted to pixels and rounded, e.g. density 2.75 gives 27.5, rounded to 28
        // px.
        space = Math.round(10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Other positions get 0 explicitly so a recycled first-row view does not keep the gap.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
    }
}
