/*
 * RecyclerView decoration that reserves a gap of size pixels after each item and paints it with a
 * solid colour. getItemOffsets and onDraw share one rule, hasDivider, so the space reserved and
 * the space painted always match: no divider for the last item, for skipped positions, or for
 * views with no adapter position. Direction comes from the layout manager: a horizontal
 * LinearLayoutManager puts the gap on the right, anything else below.
 */
package com.galbevex.swy.itemdecor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws a solid divider after every item but the last: below it in a vertical list, to its right
 * in a horizontal one. Positions given to {@link #setSkipIndex(String)} get no divider.
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thickness in raw pixels, not dp; the default constructor uses 1 px.
     */
    private final int size;
    /**
     * Replaced as a whole by setSkipIndex.
     */
    private final Set<Integer> skipPositions = new HashSet<>();

    public ColorDividerDecoration() {
        this(Color.parseColor("#EEEEEE"), 1);
    }

    public ColorDividerDecoration(int color, int size) {
        paint.setColor(color);
        this.size = size;
    }

    public ColorDividerDecoration(String skipIndex) {
        this();
        setSkipIndex(skipIndex);
    }

    /**
     * @param skipIndex adapter positions, separated by commas, that get no divider, e.g. "0" or "0,3"
     */
    public void setSkipIndex(String skipIndex) {
        // Clearing first means each call replaces the earlier set; passing null removes all skips.
        skipPositions.clear();
        if (skipIndex == null) {
            return;
        }
        // Tokens that are not integers are dropped, so "0, x,3" skips 0 and 3, and an empty string
        // skips nothing.
        for (String index : skipIndex.split(",")) {
            try {
                skipPositions.add(Integer.parseInt(index.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // NO_POSITION shows up for views being removed; with 5 items only positions 0 to 3 can get
        // a divider.
        return position != RecyclerView.NO_POSITION && adapter != null
                && position < adapter.getItemCount() - 1 && !skipPositions.contains(position);
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager and follows its orientation; other
        // managers such as staggered grids count as vertical.
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Zero offsets keep no stale gap on views that have no divider.
            outRect.set(0, 0, 0, 0);
        } else if (isHorizontal(parent)) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (horizontal) {
                // Drawn inside the gap reserved by getItemOffsets, starting at the child's right
                // edge.
                int left = child.getRight();
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            } else {
                // Drawn just below the child, across its full width.
                int top = child.getBottom();
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            }
        }
    }
}
