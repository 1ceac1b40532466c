/*
 * Builds one tile per string for a FlowLayout-based image picker. An empty string marks the
 * add-image tile, and any other string is an image location loaded through GlideImageUtils. Each
 * image tile gets a delete button that reports its position to a listener. The adapter keeps its
 * own reference to the list so it can read sizes and entries while binding.
 */
package com.galbevex.swy.ui.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class AddImageFlowAdapter extends TagAdapter<String> {

    private Context context;
    private List<String> images;
    /**
     * Optional. While it is null, delete taps do nothing.
     */
    private OnTagDeleteListener deleteListener;

    public AddImageFlowAdapter(Context context, List<String> datas) {
        super(datas);
        this.images = datas;
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_addimg, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.addimg_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.addimg_img);
        ImageView deleteImg = (ImageView) view.findViewById(R.id.addimg_delete);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.addimg_linear_add);
        // An empty entry is the placeholder, so only the prompt text is shown and the image and
        // delete icon are hidden.
        if (images.get(position).equals("")) {
            textView.setText("添加图片");
            imageView.setVisibility(View.GONE);
            deleteImg.setVisibility(View.GONE);
            // Six entries means five images plus this placeholder, so the add area is hidden and
            // no more can be added.
            if (images.size() == 6) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The counter uses the size of the whole list, so any placeholder entry is counted
            // too.
            textView.setText(images.size() + "/5");
            imageView.setVisibility(View.VISIBLE);
            deleteImg.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);

            GlideImageUtils.loadImage(imageView,images.get(position));
            // The position is captured at bind time and only reported. Removing the entry and
            // refreshing the layout are left to the listener.
            deleteImg.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(position);
                    }
                }
            });
        }


        return view;
    }

    public void setDeleteListener(OnTagDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnTagDeleteListener {
        void onDelete(int i);
    }
}
