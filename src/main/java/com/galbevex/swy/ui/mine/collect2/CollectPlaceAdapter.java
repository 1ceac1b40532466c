/*
 * Binds each saved store row: logo with a default image, name, follower count, and a badge shown
 * only when flagOwnShop equals 1. The edit icon passes the row's storeId to whichever
 * OnEditClickListener was last set, so setListener may be called before or after rows are bound.
 */
package com.galbevex.swy.ui.mine.collect2;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.PlaceBean;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.List;

public class CollectPlaceAdapter extends BaseListAdapter<PlaceBean> {

    private List<PlaceBean> places = null;
    private OnEditClickListener listener;

    public CollectPlaceAdapter(List<PlaceBean> places) {
        super(places, R.layout.item_collectplace);
        this.places = places;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        // Every view reads from places by position, so the row shown and the list entry must stay
        // in step.
        GlideImageUtils.loadImageWithPlaceholder(holder.getImageView(R.id.collectplace_img), places.get(position).storeLogoUrl, R.drawable.img_default);
        holder.setText(R.id.collectplace_title, places.get(position).storeName);
        holder.setText(R.id.collectplace_num, places.get(position).favoriteCount + "人关注");
        holder.setVisible(R.id.collectplace_flagOwnShop, places.get(position).flagOwnShop == 1);

        // The listener field is read when the icon is tapped, not when the row is bound, so while
        // no listener is set the tap does nothing.
        holder.setOnClickListener(R.id.iv_edit, view -> {
            if (listener != null) {
                listener.onEditClick(places.get(position).storeId);
            }
        });
    }

    public void setListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    public interface OnEditClickListener {
        void onEditClick(String id);
    }
}
