/*
 * Shows a fixed row of three image slots, filling each slot from the URL list by position and
 * showing a placeholder where the list runs out.
 */
package com.galbevex.swy.ui.workbench.adapter;

import android.widget.ImageView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.List;

public class PublishImageAdapter extends BaseListAdapter<String> {

    private List<String> items;

    public PublishImageAdapter(List<String> items) {
        super(items, R.layout.item_upload_img);
        this.items = items;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // The row count is fixed at 3, so slots past the end of the list show the layout's
        // placeholder.
        if (position < items.size()) {
            String imgUrl = items.get(position);
            GlideImageUtils.loadImage((ImageView) holder.getView(R.id.publishimg_img), imgUrl);
        } else {
            ((ImageView) holder.getView(R.id.publishimg_img)).setImageResource(R.drawable.placeholder_image);
        }
    }

    /**
     * Replaces the URL list and redraws all three slots; the count stays 3 whatever the list
     * length.
     */
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every slot its own view type keeps each slot's view bound to that position.
        return position;
    }
}
