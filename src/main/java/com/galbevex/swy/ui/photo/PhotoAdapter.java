/*
 * Grid adapter for a list of image locations: each row's photo_img view gets the string at its
 * position, passed to the holder's URL image loader.
 */
package com.galbevex.swy.ui.photo;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;

import java.util.List;

public class PhotoAdapter extends BaseListAdapter<String> {
    public PhotoAdapter(List<String> data) {
        super(data, R.layout.item_photo);
        this.paths = data;
    }

    private List<String> paths;

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {

        holder.setImageUrl(R.id.photo_img, paths.get(position));
    }
}
