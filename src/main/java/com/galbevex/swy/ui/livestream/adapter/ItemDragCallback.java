/*
 * Lets rows of an ImportShopAdapter be dragged but not swiped, and only after a drag handle calls
 * startDrag. Each step of a drag arrives in onMove, which passes the two positions to the
 * adapter's moveItem. onSelectedChanged gives the row a highlight background when a drag starts,
 * and clearView makes the background transparent when it ends.
 */
package com.galbevex.swy.ui.livestream.adapter;

import android.graphics.Canvas;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.App;

public class ItemDragCallback extends ItemTouchHelper.Callback {

    /**
     * Receives the moveItem calls, so it should be the same adapter that is set on the
     * RecyclerView.
     */
    private ImportShopAdapter adapter;

    public ItemDragCallback(ImportShopAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press never starts a drag; ImportShopAdapter's handle calls startDrag instead.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final ImportShopAdapter adapter = (ImportShopAdapter) recyclerView.getAdapter();

        // Row 0 gets no flags, so it cannot be dragged. onMove also refuses moves whose source or
        // target is row 0.
        if (viewHolder.getLayoutPosition() == 0) {
            return 0;
        }

        // Dragging is allowed in all four directions. Swipe flags are 0, so onSwiped is never
        // reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The move uses adapter positions, while the row-0 check below uses layout positions.
        final int fromPos = source.getAdapterPosition();
        final int toPos = target.getAdapterPosition();
        if (source.getLayoutPosition() == 0 || target.getLayoutPosition() == 0) {
            return false;
        }
        // move item in `fromPos` to `toPos` in adapter.
        adapter.moveItem(fromPos, toPos);
        // Returning true tells the helper the move took place, so it keeps tracking the dragged
        // row at its new position.
        return true;// true if moved, false otherwise
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // viewHolder can be null when the state returns to idle; checking for the drag state first
        // keeps that case from reaching it.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#FDFDFE"));
            viewHolder.itemView.setBackground(ContextCompat.getDrawable(App.getAppContext(), R.drawable.rounded_2_ccc_no_bg));

        }
    }
}
