/*
 * Adapter for BaseBean rows that shows a fixed title and prices, a row number, a checkbox and a
 * drag handle. bindItem reads index for the number and code for the checkbox, and reports checkbox
 * changes to an optional listener. Drags start from the handle through the ItemTouchHelper passed
 * to setItemTouchHelper. ItemDragCallback calls moveItem to reorder the list and renumber its
 * rows.
 */
package com.galbevex.swy.ui.livestream.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.mvp.bean.BaseBean;

import java.util.Collections;
import java.util.List;

public class ImportShopAdapter extends BaseListAdapter<BaseBean> {

    /**
     * Optional. While it is null, checkbox changes are not reported.
     */
    private OnItemCheckedListener checkedListener;

    private List<BaseBean> items;
    private ItemTouchHelper touchHelper;
    private Context context;

    /**
     * Uses item_import_shop as the default row layout.
     */
    public ImportShopAdapter(Context context, List<BaseBean> items) {
        this(context, items, R.layout.item_import_shop);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        checkedListener = listener;
    }


    public ImportShopAdapter(Context context, List<BaseBean> datas, @LayoutRes int layoutId) {
        super(datas, layoutId);
        this.context = context;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        holder.setText(R.id.item_import_shop_title, "荷兰全新包装牛乳芝士面包两公斤装礼荷兰activity_account.xml activity_account.xml盒装");
        holder.setText(R.id.item_import_shop_price_min, "50.00");
        TextView originPrice = holder.getView(R.id.item_import_shop_price_max);
        originPrice.setText("99.99");
        // Draws a line through the second price.
        originPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Shows a one-based number from index, e.g. index 0 shows "1". moveItem keeps index equal
        // to position.
        holder.setText(R.id.item_import_shop_index, String.valueOf(getData().get(position).index + 1));
        CheckBox checkBox = holder.getView(R.id.item_import_shop_cb);
        // The listener is attached before setChecked below. So when a recycled box's state differs
        // from code, restoring it also fires onItemChecked. The position is captured when the row
        // is bound.
        checkBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (checkedListener != null) {
                checkedListener.onItemChecked(isChecked, position);
            }
        }));
        // code 1 means checked; any other value leaves the box unchecked.
        checkBox.setChecked(getData().get(position).code == 1);

        bindDragHandle(holder, getData().get(position));
    }

    private void bindDragHandle(CommonViewHolder holder, BaseBean item) {
        // Returning true consumes every touch event on the handle. Only ACTION_DOWN starts a drag,
        // and nothing starts while touchHelper is null.
        holder.getView(R.id.item_import_shop_drag).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (touchHelper != null) {
                    touchHelper.startDrag(holder);
                }
            }
            return true;
        });
    }

    private void removeItem(CommonViewHolder holder) {
        final int pos = holder.getLayoutPosition();
        notifyItemRemoved(pos);
        getData().remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Moves one row through adjacent swaps and renumbers each row it touches. For example, a move
     * from 2 to 5 swaps (2,3), (3,4) and (4,5): the row from 2 ends at 5, the rows at 3 to 5 each
     * move up one, and indices 2 to 5 are rewritten. When from equals to, no swap runs.
     */
    void moveItem(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(getData(), i, i + 1);
                getData().get(i).index = i;
                getData().get(i + 1).index = i + 1;
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(getData(), i, i - 1);
                getData().get(i).index = i;
                getData().get(i - 1).index = i - 1;
            }
        }
        // One move notification matches the net result of the repeated swaps. The moved rows are
        // rebound to show their new numbers; the payload keeps the dragged row's view in place.
        notifyItemMoved(from, to);
        // For a move from 2 to 5, the range starts at 2 and covers 4 rows.
        notifyItemRangeChanged(Math.min(from, to), Math.abs(to - from) + 1, "index");
    }


    /**
     * Must be set before drags can start from the handle.
     */
    public void setItemTouchHelper(ItemTouchHelper helper) {
        touchHelper = helper;
    }


    public interface OnItemCheckedListener {
        /**
         * position is the adapter position at the time the row was bound.
         */
        void onItemChecked(boolean checked, int position);
    }
}
