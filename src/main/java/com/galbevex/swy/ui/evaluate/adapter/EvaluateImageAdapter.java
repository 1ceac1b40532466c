/*
 * Shows picked images followed by one trailing add slot, on top of BaseListAdapter. getDataCount
 * reports one more row than there are images, and bindItem treats the row at index images.size()
 * as the add tile. A type of 0 labels rows with an image count, and any other type shows an
 * upload-voucher prompt. Deleting removes the entry through the base class and then notifies the
 * listener.
 */
package com.galbevex.swy.ui.evaluate.adapter;

import android.widget.ImageView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.GlideImageUtils;

import java.util.List;

/**
 * 描述：添加图片的adapter
 */
public class EvaluateImageAdapter extends BaseListAdapter<String> {

    /**
     * Removal is tied to this being set. With no listener, tapping delete changes nothing.
     */
    private OnDeleteListener deleteListener;
    private List<String> images;
    private int type;//0:评价图片 其他：上传凭证

    public EvaluateImageAdapter(List<String> list, int type) {
        super(list, R.layout.item_addimg);
        this.images = list;
        this.type=type;
    }

    @Override
    protected void bindItem(CommonViewHolder commonViewHolder, int i) {
        ImageView imageView=(ImageView) commonViewHolder.getView(R.id.addimg_img);

        // With a null list nothing is bound, even though getDataCount still reports one row.
        if (images == null) {
            return;
        }

        if (type==0){
            // For example, two images give "2/5". An empty list gives the add prompt instead.
            if (images.size() > 0) {
                commonViewHolder.setText(R.id.addimg_text, images.size() + "/5");
            } else {
                commonViewHolder.setText(R.id.addimg_text, "添加图片");
            }
        }else {
            commonViewHolder.setText(R.id.addimg_text, "上传凭证\n(最多5张)");
        }

        // The index equal to the size is the extra add row. With five images the add area is
        // hidden, which caps the list at five.
        if (i == images.size()) {
            commonViewHolder.setVisible(R.id.addimg_img, false);
            commonViewHolder.setVisible(R.id.addimg_delete, false);
            if (images.size() == 5) {
                commonViewHolder.setVisible(R.id.addimg_linear_add, false);
            } else {
                commonViewHolder.setVisible(R.id.addimg_linear_add, true);
            }
        } else {
            commonViewHolder.setVisible(R.id.addimg_img, true);
            commonViewHolder.setVisible(R.id.addimg_delete, true);
            commonViewHolder.setVisible(R.id.addimg_linear_add, false);
            GlideImageUtils.loadImage(imageView, images.get(i));

            commonViewHolder.setOnClickListener(R.id.addimg_delete, view -> {
                // ClickThrottle drops rapid repeat taps, so a double tap cannot remove two
                // entries.
                if (!ClickThrottle.isClickAllowed()){
                    return;
                }
                if (deleteListener != null) {
                    // Uses the index captured when the row was bound.
                    remove(i);
                    deleteListener.onDelete();
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own type, so no two rows share a view type.
        return position;
    }

    @Override
    public int getDataCount() {
        // Three images give four rows, the last being the add slot. A null list gives one row.
        return images != null ? images.size() + 1 : 1;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete();
    }

    @Override
    public List<String> getData() {
        return images;
    }
}
