/*
 * Binds each ShortVideoBean to a full-screen pager item: a video frame as thumbnail, author
 * avatar, counts, name, HTML text and an optional goods link. It also registers the child click
 * ids the activity handles. Likes are toggled locally: a click calls presenter.toggleLike, flips
 * the icon and adjusts the count text. Both values are stored in identity-keyed maps, so rebinding
 * the same bean object shows the toggled state instead of the bean's original fields.
 */
package com.galbevex.swy.ui.shortvideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.ShortVideoBean;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CheckedImageView;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class LittleVideoAdapter extends BaseQuickAdapter<ShortVideoBean, BaseViewHolder> {

    private Context context;
    private FindPresenter presenter;
    // Like state and count shown after local toggles, kept per item so rebinding shows them.
    private final Map<ShortVideoBean, Boolean> likeStates = new IdentityHashMap<>();
    /**
     * Keys compare by reference, so beans from a refreshed list are new keys and show their own
     * server values.
     */
    private final Map<ShortVideoBean, CharSequence> likeCounts = new IdentityHashMap<>();

    public LittleVideoAdapter(Context context, FindPresenter presenter) {
        super(R.layout.littlevideo_recyclerview_item, new ArrayList());
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ShortVideoBean video) {
        // Glide decodes the frame 1 microsecond into the video URL as a thumbnail, skipping the
        // memory cache but caching on disk.
        RequestOptions errorOption = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .frame(1);
        Glide.with(mContext).load(video.getVideoUrl()).apply(errorOption).into((ImageView)
                baseViewHolder.getView(R.id.iv_thumb_item));
        ImageView logo = baseViewHolder.getView(R.id.input_iv_logo);
        GlideImageUtils.loadImageWithPlaceholder(logo, video.getCreateHead(), R.mipmap.swy_logo);

        baseViewHolder.addOnClickListener(R.id.input_tv_seemsg);
        baseViewHolder.addOnClickListener(R.id.input_rl_share);
        baseViewHolder.addOnClickListener(R.id.video_detail_recommend_shop);
        baseViewHolder.setText(R.id.video_detail_recommend_shop, video.getGoodsName());
        // setGone takes a visible flag, so the goods link shows only when a goods name is present.
        baseViewHolder.setGone(R.id.video_detail_recommend_shop, !ValidateUtils.isEmptyValue(video.getGoodsName()));

        // A locally toggled count takes precedence over the bean's supportCount.
        if (likeCounts.containsKey(video)) {
            baseViewHolder.setText(R.id.input_tv_like, likeCounts.get(video));
        } else {
            baseViewHolder.setText(R.id.input_tv_like, video.getSupportCount());
        }
        baseViewHolder.setText(R.id.input_tv_seemsg, video.getDiscussCount());
        baseViewHolder.setText(R.id.input_tv_share, video.getShareCount());
        baseViewHolder.setText(R.id.video_detail_name, String.format("@%s", video.getCreateBy()));

        TextView textView = baseViewHolder.getView(R.id.video_detail_con);
        textView.setText(Html.fromHtml(video.getContent()));

        CheckedImageView likeView = baseViewHolder.getView(R.id.input_iv_like);
        TextView tvLike = baseViewHolder.getView(R.id.input_tv_like);
        // Stored state comes first. Otherwise isGreat 0 or 1 picks the icon, and any other value
        // leaves the recycled view's previous icon.
        Boolean liked = likeStates.get(video);
        if (liked != null) {
            likeView.setImageRes(liked ? R.drawable.icon_short_video_like : R.drawable.icon_short_video_unlike, liked);
        } else if (video.getIsGreat() == 0) {
            likeView.setImageRes(R.drawable.icon_short_video_unlike, false);
        } else if (video.getIsGreat() == 1) {
            likeView.setImageRes(R.drawable.icon_short_video_like, true);
        }
        likeView.setOnClickListener(v -> {
            if (UserManager.isLoggedIn()) {
                //点赞取消点赞操作
                presenter.toggleLike(context, String.valueOf(video.getArticleId()));
                // The icon flips at once without waiting here for any toggleLike result, and the
                // new checked state then decides whether the count goes up or down.
                if (likeView.getChecked()) {
                    likeView.setImageRes(R.drawable.icon_short_video_unlike, false);
                } else {
                    likeView.setImageRes(R.drawable.icon_short_video_like, true);
                }
                updateLikeCount(tvLike, likeView.getChecked());
                likeStates.put(video, likeView.getChecked());
                // Saved after updateLikeCount, so the stored text is the already adjusted count.
                likeCounts.put(video, tvLike.getText().toString());
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Parses the shown count and adds or subtracts one, so "12" becomes "13" on like and "11" on
     * unlike. Non-numeric text throws, the stack trace is printed, and the text stays unchanged.
     */
    public void updateLikeCount(TextView likeCount, boolean isLiked) {
        try {
            String s = likeCount.getText().toString();
            int i = Integer.parseInt(s);
            if (isLiked) {
                i++;
                likeCount.setText(i + "");
            } else {
                i--;
                likeCount.setText(i + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
