/*
 * A RecyclerView adapter for one review. It shows the review's images first and the seller replies
 * after them. In a three-column grid each image takes one cell and each reply fills a full row.
 * getItemCount refreshes the cached imageCount and replyCount, which getItemViewType and
 * onBindViewHolder then use to split positions. Positions from imageCount onward map to replies by
 * subtracting imageCount. Tapping an image opens PhotoActivity with the whole image list and the
 * tapped index.
 */
package com.galbevex.swy.ui.evaluate.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.EvaluateBean;
import com.galbevex.swy.ui.photo.see.PhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价图片与商家回复列表，图片占一格，回复占整行
 */
public class EvaluateImageGridAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private static final int TYPE_REPLY = 2;
    private static final int TYPE_IMAGE = 1;
    private LayoutInflater inflater;
    private List<String> images;
    private List<EvaluateBean.GoodsEvaluateBean.EvaluateConBean.SellerReply> replies;
    private Context context;
    /**
     * These are updated only inside getItemCount and stay 0 until it has run.
     */
    private int imageCount, replyCount;

    public EvaluateImageGridAdapter(Context context, List<String> images, List<EvaluateBean.GoodsEvaluateBean.EvaluateConBean.SellerReply> replies) {
        this.context = context;
        this.images = images;
        this.replies = replies;
        this.inflater = LayoutInflater.from(context);
    }

    private void bindImage(CommonViewHolder commonViewHolder, int position) {
        commonViewHolder.setImageUrl(R.id.item_evaimg_img, images.get(position));

        commonViewHolder.setOnClickListener(R.id.item_evaimg_img,view -> {
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("pos", position);
            // The cast needs images to be an ArrayList at runtime. Any other List type throws
            // ClassCastException here.
            intent.putStringArrayListExtra("list", (ArrayList<String>) images);
            // context is cast to Activity right after this to set the transition, so the adapter
            // must be built with an Activity.
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
        });
    }

    private void bindReply(CommonViewHolder commonViewHolder, int position) {
        commonViewHolder.setText(R.id.evareply_tv_con, replies.get(position).reply);

    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // The adapter position is stored on the row view as its tag.
        holder.itemView.setTag(position);
        if (holder instanceof ImageViewHolder) {
            bindImage(holder, position);
        } else if (holder instanceof ReplyViewHolder) {
            // With four images, position 5 maps to reply index 1.
            bindReply(holder, position - imageCount);
        }
    }

    @Override
    public int getItemCount() {
        imageCount = images == null ? 0 : images.size();
        replyCount = replies == null ? 0 : replies.size();
        return imageCount + replyCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Images take every position from 0 to imageCount - 1.
        if (position < imageCount) {
            return TYPE_IMAGE;

        }

        // Calling getItemCount here also refreshes both cached counts before the check.
        if (position>=imageCount&&position<getItemCount()){
            return TYPE_REPLY;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only for a GridLayoutManager. The span of 3 matches the
        // three-column grid that EvaluateListAdapter sets, so a reply fills a whole row.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_IMAGE ? 1 : 3;
                }
            });
        }
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout is chosen by the type returned from getItemViewType.
        switch (viewType){
            case TYPE_IMAGE:
                View view=inflater.inflate(R.layout.item_evaimg,parent,false);
                return new ImageViewHolder(view);
            case TYPE_REPLY:
               View view1=inflater.inflate(R.layout.item_evareply,parent,false);
               return new ReplyViewHolder(view1);
            default:
                break;
        }
        return null;
    }

    private class ImageViewHolder extends CommonViewHolder {

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ReplyViewHolder extends CommonViewHolder {

        public ReplyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
