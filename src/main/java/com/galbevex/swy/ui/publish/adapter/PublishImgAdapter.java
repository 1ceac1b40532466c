/*
 * Backs the publish screen's media grid, which shows up to nine images, or a video as a frame with
 * a play icon, followed by an add cell while more can be added. The adapter keeps its own images
 * list and videoUrl, and setData replaces both. getDataCount and bindItem both work out the layout
 * from these two fields. The delete button edits the list in place, clears videoUrl and calls
 * OnDeleteListener so the owner can react.
 */
package com.galbevex.swy.ui.publish.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ValidateUtils;

import java.util.List;

public class PublishImgAdapter extends BaseListAdapter<String> {

    private List<String> images;
    private String videoUrl;

    public void setData(List<String> images, String videoUrl) {
        this.videoUrl = videoUrl;
        this.images = images;
        notifyDataSetChanged();
    }

    public PublishImgAdapter(List<String> images, String videoUrl) {
        super(images, R.layout.item_publishimg);
        this.images = images;
        this.videoUrl = videoUrl;
    }

    public PublishImgAdapter(int mLayoutResId, List<String> images, String videoUrl) {
        super(images, mLayoutResId);
        this.images = images;
        this.videoUrl = videoUrl;
    }

    @Override
    public int getDataCount() {
        // An empty or null list gives one cell, the add cell. Under nine images the add cell is
        // appended, so 3 images give 4 cells with the add cell at position 3. At nine or more
        // images the add cell is dropped.
        if (ValidateUtils.isEmptyValue(images)) {
            return 1;
        } else {
            if (images.size() < 9) {
                return images.size() + 1;
            } else {
                return images.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        ImageView ivPublishImg = holder.getView(R.id.publishimg_img);
        // The cell just past the last image is the add cell, so its image, play and delete views
        // are hidden.
        if (position == images.size()) {
            holder.setVisible(R.id.publishimg_img, false);
            holder.setVisible(R.id.publishimg_play, false);
            holder.setVisible(R.id.publishimg_delete, false);
            // The add cell is hidden while a video is present, and also at exactly nine images.
            if (!TextUtils.isEmpty(videoUrl)) {
                holder.setVisible(R.id.publishimg_linear_add, false);
            } else {
                holder.setVisible(R.id.publishimg_linear_add, images.size() == 9 ? false : true);
            }

        } else {
            // When a video is set, each image cell shows a frame taken from videoUrl in place of
            // images.get(position), along with the play icon.
            if (!TextUtils.isEmpty(videoUrl)) {
                GlideImageUtils.loadFrameImage(ivPublishImg, videoUrl);
            } else {
                GlideImageUtils.loadImage(ivPublishImg, images.get(position));
            }
            holder.setVisible(R.id.publishimg_img, true);
            holder.setVisible(R.id.publishimg_delete, true);
            holder.setVisible(R.id.publishimg_linear_add, false);
            holder.setVisible(R.id.publishimg_play, !TextUtils.isEmpty(videoUrl) ? true : false);
        }

        // Runs only when ClickThrottle allows the click and a listener is set. It uses the
        // position bound here; notifyDataSetChanged then rebinds every cell, so later clicks see
        // the new positions.
        holder.setOnClickListener(R.id.publishimg_delete, v -> {
            if (ClickThrottle.isClickAllowed()) {
                if (listener != null) {
                    videoUrl = null;
                    images.remove(position);
                    listener.onImageDeleted();
                    notifyDataSetChanged();
                }
            }
        });
    }

    private OnDeleteListener listener;

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnDeleteListener {
        void onImageDeleted();
    }

    @Override
    public List<String> getData() {
        return images;
    }

}
