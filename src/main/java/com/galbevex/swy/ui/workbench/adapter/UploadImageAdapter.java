/*
 * Shows uploaded images, each with a delete button. A delete removes the URL from the adapter's
 * list, tells the registered listener, then redraws all rows. getData returns that same list, so
 * callers see the removals.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.widget.ImageView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.List;

public class UploadImageAdapter extends BaseListAdapter<String> {

    private OnDeleteListener onDeleteListener;

    private List<String> items;

    public UploadImageAdapter(List<String> items) {
        super(items, R.layout.item_upload);
        this.items = items;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final int position) {
        String imgUrl = items.get(position);
        GlideImageUtils.loadImage((ImageView) holder.getView(R.id.publishimg_img), imgUrl);
        // A delete needs both a throttle pass and a set listener; with no listener a tap removes
        // nothing.
        holder.setOnClickListener(R.id.publishimg_delete, view -> {
            if (ClickThrottle.isClickAllowed()) {
                if (onDeleteListener != null) {
                    // position was captured when the row was bound; the notifyDataSetChanged that
                    // follows rebinds every row, so the next delete uses fresh positions.
                    items.remove(position);
                    onDeleteListener.onDelete();
                    notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public int getDataCount() {
        return  items.size();
    }


    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public List<String> getData() {
        return items;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnDeleteListener{
        void onDelete();
    }

}
