/*
 * Binds feed entries (FindBean) into list rows and picks which controls show from three things:
 * the list mode set by setListType, the item's ptype and articleType, and whether the item belongs
 * to the signed-in user. bindItem fills each row and wires its clicks. Detail, store and profile
 * screens are opened directly, while follow, delete, like and collect taps go to the listener
 * interfaces. toggleLikeOrCollect flips like or collect state locally and posts a view-id payload,
 * so onBindViewHolder redraws only that counter instead of the whole row. Images load
 * asynchronously, so each grid view is tagged with its bound item and late results for a recycled
 * row are dropped.
 */
package com.galbevex.swy.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.imagepicker.util.Utils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.StoryListBean;
import com.galbevex.swy.ui.find.detail.ImgTextDetailActivity;
import com.galbevex.swy.ui.find.detail.VideoDetailActivity;
import com.galbevex.swy.ui.find.findhome.FindHomeActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.ui.publish.PublishActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.RoundedCornersTransformation;
import com.galbevex.swy.utils.ScreenUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.ChoiceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedAdapter extends BaseListAdapter<FindBean> {
    /**
     * Same list handed to the base class. bindItem and the click handlers index into it with the
     * bind-time position, and toggleLikeOrCollect mutates its entries in place.
     */
    private List<FindBean> items;
    private Context context;
    /**
     * Receives article ids from three places: the delete button in mode 1, the manage button in
     * mode 2 and the draft dialog in mode 3. When null, those buttons stay hidden.
     */
    private DeleteListener deleteListener;
    /**
     * Not set by either constructor, only by setActionListener; while null, like and collect taps
     * do nothing.
     */
    private ItemActionListener actionListener;
    private FollowListener followListener;
    private List<String> imageUrls = new ArrayList<>();
    private int listType = 0;//0进入发现页面（有关注0或已关注的博主4）  1用户自己发布的图文  2审核列表   3草稿箱
    /**
     * Items by this user id get no follow button, in addition to the signed-in user's own items.
     */
    private int currentUserId = 0; //关注的人的userId
    private int clickedPosition; //点击的位置

    /**
     * When true, rows show only the first image in the separate rounded single-image view, and the
     * nine-grid view stays hidden.
     */
    private boolean singleImageMode;

    @Override
    public long getItemId(int position) {
        // The id is articleId parsed as a decimal long, so every articleId must be a numeric
        // string; a null or non-numeric id throws NumberFormatException here.
        return Long.valueOf(items.get(position).articleId);
    }

    /**
     * Uses the default item_find row layout; the like/collect listener stays unset until
     * setActionListener is called.
     */
    public FeedAdapter(Context context, List<FindBean> items, DeleteListener deleteListener, FollowListener followListener) {
        super(items, R.layout.item_find);
        this.items = items;
        this.context = context;
        this.deleteListener = deleteListener;
        this.followListener = followListener;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, int position) {
        holder.setImageUrl(R.id.tour_userimg,
                items.get(position).headImg,
                R.drawable.default_user_head
        );
        holder.setOnClickListener(R.id.tour_userimg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar tap dispatches on ptype. 1 replays the card click so the article opens, 2
                // opens the store page with storeId as a string extra, and 3 opens the author's
                // home page; any other ptype does nothing.
                if (items.get(position).ptype == 1) {
                    holder.getView(R.id.tour_cardview).callOnClick();
                } else if (items.get(position).ptype == 2) { //门店
                    Intent intent = new Intent(context, PlaceDetailActivity.class);
                    intent.putExtra("storeId", items.get(position).storeId + "");
                    context.startActivity(intent);
                } else if (items.get(position).ptype == 3) {
                    // The signed-in user's own avatar opens FindHomeActivity without extras
                    // through the login-gated helper. Other authors get userId, a display name
                    // that prefers nickname over userName, and headImg.
                    if (items.get(position).userId == UserManager.getUserId()) {
                        //自己
                        CommonUtils.startActivityIfLogin(context, FindHomeActivity.class);
                    } else {
                        Intent intent = new Intent(context, FindHomeActivity.class);
                        intent.putExtra("userId", items.get(position).userId);
                        intent.putExtra("nickname", ValidateUtils.isEmptyValue(items.get(position).nickname) ?
                                items.get(position).userName : items.get(position).nickname);
                        intent.putExtra("headImg", items.get(position).headImg);
                        context.startActivity(intent);
                    }
                }
            }
        });
        ((TextView) holder.getView(R.id.tour_con)).setText(items.get(position).title);
        // Rows without a createTime skip this call; otherwise createTime goes to
        // DateUtils.toRelativeTime together with the two date patterns shown.
        if (!ValidateUtils.isEmptyValue(items.get(position).createTime)) {
            holder.setText(R.id.tour_time, DateUtils.toRelativeTime(items.get(position).createTime, "yyyy-M-d HH:mm:ss", "yyyy-M-d HH:mm"));
        }
        holder.setText(R.id.tour_title, items.get(position).title == null ? "" : items.get(position).title);
        // Only a null nickname falls back to userName here, whereas the avatar click also treats
        // an empty nickname as missing.
        holder.setText(R.id.tour_name, items.get(position).nickname == null ? items.get(position).userName : items.get(position).nickname);
        // The follow button shows only in discover modes 0 and 4, and only for ptype 3 authors who
        // are neither the signed-in user nor currentUserId. Example: listType 4, item userId 12,
        // signed-in user 7 and currentUserId 12 give a hidden button.
        holder.setVisible(R.id.tour_attention, (listType == 0 || listType == 4) &&
                UserManager.getUserId() != items.get(position).userId && currentUserId != items.get(position).userId
                && items.get(position).ptype == 3);
        TextView attentionView = ((TextView) holder.getView(R.id.tour_attention));
        // Label, colour and background follow isFollower; the click handler below reads the label
        // back to decide the direction.
        if (items.get(position).isFollower == 1) {
            attentionView.setText("已关注");
            attentionView.setTextColor(context.getResources().getColor(R.color.color_666));
            attentionView.setBackgroundResource(R.drawable.rounded_2_no_eee_bg);
        } else {
            attentionView.setText("关注");
            attentionView.setTextColor(context.getResources().getColor(R.color.white));
            attentionView.setBackgroundResource(R.drawable.rounded_2_no_primary_bg);
        }
        holder.setOnClickListener(R.id.tour_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction comes from the label set above: "关注" sends isFollow true and any
                // other text sends false. The id passed is storeId for ptype 2 and userId
                // otherwise. The item is not changed here, so the label only changes on a later
                // rebind with new isFollower data.
                if ("关注".equals(attentionView.getText())) {
                    if (followListener != null) {
                        followListener.onFollowClick(items.get(position).ptype,
                                items.get(position).ptype == 2 ? items.get(position).storeId : items.get(position).userId,
                                true);
                    }
                } else {
                    if (followListener != null) {
                        followListener.onFollowClick(items.get(position).ptype,
                                items.get(position).ptype == 2 ? items.get(position).storeId : items.get(position).userId,
                                false);
                    }
                }
            }
        });
        // Review mode (2) and draft mode (3) hide the like/share/comment row; only review mode
        // shows the remarks badge.
        if (listType == 2 || listType == 3) {
            //审核，审核了显示审核状态，未审核隐藏点赞 转发 评论的状态
            holder.setVisible(R.id.ll_interaction, false);
            if (listType == 2) {
                holder.setVisible(R.id.tv_reason, true);
                TextView reasonView = (TextView) holder.getView(R.id.tv_reason);
                // Badge styling is set only for approvalStatus 0 and 2; any other status keeps the
                // background and colour the view already had.
                if (items.get(position).approvalStatus == 0) {
                    reasonView.setBackgroundResource(R.drawable.rounded_10_no_fff8ec_bg);
                    reasonView.setTextColor(Color.parseColor("#FF9A18"));
                } else if (items.get(position).approvalStatus == 2) {
                    reasonView.setBackgroundResource(R.drawable.rounded_10_fff2ef_no_bg);
                    reasonView.setTextColor(context.getResources().getColor(R.color.color_red));
                }
                holder.setText(R.id.tv_reason, items.get(position).remarks);
            } else {
                holder.setVisible(R.id.tv_reason, false);
            }
        } else {
            // Normal modes hide the badge and fill the four counters. shareCount is passed as it
            // is, while the other counts are turned into strings.
            holder.setVisible(R.id.tv_reason, false);
            holder.setVisible(R.id.ll_interaction, true);
            holder.setText(R.id.tour_transmitNUm, items.get(position).shareCount);
            holder.setText(R.id.tour_commentNum, items.get(position).commentCount + "");
            holder.setText(R.id.tour_collectNum, items.get(position).favoriteCount + "");
            holder.setText(R.id.tour_likeNum, items.get(position).greatCount + "");
        }
        // The manage button needs mode 2 or 3, a delete listener, and an item owned by the
        // signed-in user.
        holder.setVisible(R.id.manage,
                (listType == 2 || listType == 3) && deleteListener != null && UserManager.getUserId() == items.get(position).userId);
        CustomTextView manageView = (CustomTextView) holder.getView(R.id.manage);
        // Label and icon match the click action below: a direct delete in review mode and a manage
        // dialog in draft mode.
        if (listType == 2) {
            manageView.setText("删除");
            manageView.setDrawableLeft(R.drawable.delete_icon);
        } else if (listType == 3) {
            manageView.setText("管理");
            manageView.setDrawableLeft(R.drawable.manage_icon);
        }
        holder.setOnClickListener(R.id.manage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listType == 2) { //审核界面删除
                    if (deleteListener != null) {
                        deleteListener.onDelete(items.get(position).articleId);
                    }
                } else if (listType == 3) { //草稿箱管理
                    showManageDialog(listType, items.get(position));
                }

            }
        });
        // The direct delete button is limited to mode 1 and to the signed-in user's own items.
        holder.setVisible(R.id.delete, listType == 1
                && deleteListener != null && UserManager.getUserId() == items.get(position).userId);
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(items.get(position).articleId);
                }
            }
        });
        // A share tap first records the article in static CommonUtils fields (dutiesDetailType 3
        // and browsedItemId), then opens the share dialog; the page is shared only after a
        // platform is chosen. The URL is URL_ARTICLE followed by articleId and the signed-in user
        // id, and the summary is clearHTMLContent passed through ellipsize with 40. context must
        // be a BaseActivity, or the cast throws ClassCastException.
        holder.setOnClickListener(R.id.tour_transmitNUm, v -> {
            CommonUtils.dutiesDetailType = 3;
            CommonUtils.browsedItemId = items.get(position).articleId;
            ChoiceDialog dialog = new ChoiceDialog(context,
                    R.layout.dialog_share,
                    UiConstants.SHARE_TITLES_WX,
                    platform -> {
                        SocialShareUtils.shareWebpageAsync((BaseActivity) context,
                                UiConstants.URL_ARTICLE + items.get(position).articleId + "&h5AppuserId=" + UserManager.getUserId(),
                                items.get(position).title,
                                CommonUtils.ellipsize(items.get(position).clearHTMLContent, 40),
                                items.get(position).cover,
                                platform
                        );
                    });
            dialog.show();
        });
        CustomTextView likeView = (CustomTextView) holder.getView(R.id.tour_likeNum);
        if (items.get(position).isGreat == 1) {
            likeView.setDrawableLeft(R.drawable.yellow_great_icon);
        } else {
            likeView.setDrawableLeft(R.drawable.like_icon);
        }
        // The icon reflects isGreat. The tap only reports position and articleId to
        // actionListener; the count changes when the caller runs toggleLikeOrCollect.
        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onLikeClick(position, items.get(position).articleId);
                }
            }
        });
        CustomTextView collectView = (CustomTextView) holder.getView(R.id.tour_collectNum);
        if (items.get(position).isFavorite == 1) {
            collectView.setDrawableLeft(R.drawable.red_collect_icon);
        } else {
            collectView.setDrawableLeft(R.drawable.collect_icon);
        }
        // Same pattern as the like button, using onCollectClick and the favorite fields.
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCollectClick(position, items.get(position).articleId);
                }
            }
        });

        final NineGridView imageGridView = (NineGridView) holder.getView(R.id.findimag_recycler);
        RelativeLayout timeLayout = (RelativeLayout) holder.getView(R.id.rl_time);
        TextView videoTimeView = (TextView) holder.getView(R.id.video_time);
        // Both the grid and the video-duration overlay start hidden on every bind, because rows
        // are recycled and only the media branch below turns them back on.
        imageGridView.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        final FindBean boundItem = items.get(position);
        // The tag pairs this view with the item bound now; the async image callback compares
        // against it to detect that the row was rebound in the meantime.
        imageGridView.setTag(R.id.findimag_recycler, boundItem);
        // Only articleType 2 and 3 show media. imgsUrl is a comma-separated list, and each URL
        // serves as both thumbnail and full image.
        if (items.get(position).articleType == 2 || items.get(position).articleType == 3) { //图文 视频封面
            if (!ValidateUtils.isEmptyValue(items.get(position).imgsUrl)) {
                // split always yields at least one element, so list.get(0) below finds an entry
                // even when imgsUrl holds a single URL.
                List<String> imgUrls = Arrays.asList(items.get(position).imgsUrl.split(","));
                List<ImageInfo> list = new ArrayList<>();
                for (String url : imgUrls) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(url);
                    imageInfo.setBigImageUrl(url);
                    list.add(imageInfo);
                }
                // Any exception during media setup is printed and swallowed; if it happens before
                // the grid is made visible, the grid stays hidden.
                try {
                    if (singleImageMode) {
                        RoundedImageView imageView = (RoundedImageView) holder.getView(R.id.findimag_single_iv);
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        // Example: a 1080 px screen at density 3 gives 540 − 45 = 495 px wide and
                        // 594 px tall.
                        lp.width = ScreenUtils.getScreenWidth(context) / 2 - DensityUtils2.dp2px(context, 15);
                        lp.height = (int) (lp.width * 1.2);
                        imageView.setLayoutParams(lp);
                        // Only the first URL is used, with 12 dp rounding on the top corners; the
                        // grid view is not made visible in this mode.
                        GlideImageUtils.loadRoundedCornersImage(Utils.dp2px(context, 12), RoundedCornersTransformation.CornerType.TOP,
                                imageView, list.get(0).bigImageUrl, 0);
                    } else {
                        // A single image must be measured before the grid can be sized, so it is
                        // first loaded as a bitmap, with full disk caching and img_default shown
                        // on error.
                        if (list.size() == 1) {
                            RequestOptions options = new RequestOptions();
                            options.diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide
                                    .with(context)
                                    .asBitmap()
                                    .load(list.get(0).bigImageUrl)
                                    .apply(options)
                                    .error(Glide
                                            .with(context)
                                            .asBitmap()
                                            .load(R.drawable.img_default)
                                    )
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            // Drops the result when the row was recycled for
                                            // another item while loading.
                                            if (imageGridView.getTag(R.id.findimag_recycler) != boundItem) {
                                                return;
                                            }
                                            float width = resource.getWidth();
                                            float height = resource.getHeight();
                                            float ratio = width / height; // 宽 / 高

                                            ViewGroup.LayoutParams lp = imageGridView.getLayoutParams();

                                            // Target sizes are 232×310 dp with ratio 3/4 for
                                            // portrait, 232×174 dp with ratio 1.33 for landscape,
                                            // and 232×232 dp for square, which keeps the measured
                                            // ratio of 1. Example: a 1200×800 bitmap gives ratio
                                            // 1.5, is treated as landscape, and reaches the grid
                                            // as 1.33.
                                            if (height > width) {
                                                // 竖图
                                                lp.width = DensityUtils2.dp2px(context, 232);
                                                lp.height = DensityUtils2.dp2px(context, 310);
                                                ratio = 3f / 4f;
                                            } else if (height < width) {
                                                // 横图
                                                lp.width = DensityUtils2.dp2px(context, 232);
                                                lp.height = DensityUtils2.dp2px(context, 174);
                                                ratio = 1.33f;
                                            } else {
                                                // 方图
                                                lp.width = DensityUtils2.dp2px(context, 232);
                                                lp.height = DensityUtils2.dp2px(context, 232);
                                            }

                                            imageGridView.setSingleImageRatio(ratio);
                                            // Video articles get an adapter that also carries
                                            // articleId; other types use the library's image-click
                                            // adapter.
                                            if (items.get(position).articleType == 3) {
                                                NineGridViewClickVideoAdapter videoAdapter = new NineGridViewClickVideoAdapter(context, list, items.get(position).articleId);
                                                imageGridView.setAdapter(videoAdapter);
                                            } else {
                                                NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(context, list);
                                                imageGridView.setAdapter(adapter);
                                            }

                                            // The duration overlay shows only for videos that have
                                            // a videoTime. It is sized to the same box as the
                                            // grid, and its text comes from reformatDate with
                                            // mm:ss.
                                            if (items.get(position).articleType == 3
                                                    && !ValidateUtils.isEmptyValue(items.get(position).videoTime)) {
                                                timeLayout.setVisibility(View.VISIBLE);
                                                ViewGroup.LayoutParams timeLayoutLp = timeLayout.getLayoutParams();
                                                timeLayoutLp.width = lp.width;
                                                timeLayoutLp.height = lp.height;
                                                timeLayout.setLayoutParams(timeLayoutLp);
                                                videoTimeView.setText(DateUtils.reformatDate(items.get(position).videoTime, "mm:ss"));
                                            } else {
                                                timeLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    });

                        } else {
                            // Several images use a fixed 329 dp width with content height and skip
                            // the bitmap pre-load.
                            ViewGroup.LayoutParams lp = imageGridView.getLayoutParams();
                            lp.width = DensityUtils2.dp2px(context, 329);
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                            if (items.get(position).articleType == 2) {
                                NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(context, list);
                                imageGridView.setAdapter(adapter);
                            } else if (items.get(position).articleType == 3) {
                                NineGridViewClickVideoAdapter videoAdapter = new NineGridViewClickVideoAdapter(context, list, items.get(position).articleId);
                                imageGridView.setAdapter(videoAdapter);
                            }

                        }
                        // This runs right after the load is issued, so for a single image the grid
                        // becomes visible before its adapter is attached in the callback.
                        imageGridView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // A card tap stores the position and opens a detail screen. For ptype 3, articleType 1 or
        // 2 opens ImgTextDetailActivity, 3 opens VideoDetailActivity, and any other type shows a
        // toast. Every other ptype goes to ImgTextDetailActivity.
        holder.setOnClickListener(R.id.tour_cardview, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickedPosition = position;
                if (items.get(position).ptype == 3) { //博主
                    if (items.get(position).articleType == 1 || items.get(position).articleType == 2) {
                        Intent intent = new Intent(context, ImgTextDetailActivity.class);
                        intent.putExtra("articleId", items.get(position).articleId);
                        context.startActivity(intent);
                    } else if (items.get(position).articleType == 3) { //视频
                        Intent intent = new Intent(context, VideoDetailActivity.class);  // 文章id
                        intent.putExtra("articleId", items.get(position).articleId);
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showShortSafe("无效文章:articleType为null");
                    }
                } else {
                    Intent intent = new Intent(context, ImgTextDetailActivity.class);
                    intent.putExtra("articleId", items.get(position).articleId);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Changes only the follow-button rule. No refresh is triggered, so rows already bound keep
     * their state until rebound.
     */
    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public interface DeleteListener {
        /**
         * Receives the articleId string; the adapter does not remove the item from its list
         * itself.
         */
        void onDelete(String articleId);
    }

    public interface FollowListener {
        /**
         * ptype is forwarded unchanged; id is storeId for ptype 2 and userId otherwise.
         */
        void onFollowClick(int ptype, int id, boolean isFollow);
    }

    /**
     * Same as the four-argument constructor, but with a row layout chosen by the caller, which
     * must contain every view id that bindItem looks up.
     */
    public FeedAdapter(Context context, List<FindBean> items, DeleteListener deleteListener, FollowListener followListener, int layoutId) {
        super(items, layoutId);
        this.items = items;
        this.context = context;
        this.deleteListener = deleteListener;
        this.followListener = followListener;
    }


    /**
     * Draft management dialog. Edit reopens PublishActivity with the draft's fields, delete
     * forwards articleId to deleteListener, and cancel only closes; each action dismisses the
     * dialog.
     */
    private void showManageDialog(int listType, FindBean item) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manage, null, false);
        ChoiceDialog dialog = new ChoiceDialog(context, view);
        view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublishActivity.class);
                intent.putExtra("articleId", item.articleId);
                intent.putExtra("isDraft", true);
                intent.putExtra("title", item.title);
                intent.putExtra("content", item.clearHTMLContent);
                // imgList is the JSON of the split URL list; videoPath and videoTime are added
                // only when videoUrl is set.
                if (!ValidateUtils.isEmptyValue(item.imgsUrl)) { // 图片
                    List<String> imgUrl = Arrays.asList(item.imgsUrl.split(","));
                    intent.putExtra("imgList", GsonUtils.toJson(imgUrl));
                }
                if (!ValidateUtils.isEmptyValue(item.videoUrl)) { //视频
                    intent.putExtra("videoPath", item.videoUrl);
                    intent.putExtra("videoTime", item.videoTime);
                }
                // goodIds must be comma-separated integers. A single bad id throws inside the try,
                // so the whole ShopList extra is left out while the publish screen still opens.
                // Example: "3,9" gives two ShopInfoBean entries with spuId 3 and 9.
                if (!TextUtils.isEmpty(item.goodIds)) {
                    List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();
                    try {
                        String[] shops = item.goodIds.split(",");//多个商品
                        for (String shopId : shops) {
                            HomeBean.ShopInfoBean bean = new HomeBean.ShopInfoBean();
                            bean.spuId = Integer.parseInt(shopId);
                            shopList.add(bean);
                        }
                        intent.putExtra("ShopList", GsonUtils.toJson(shopList));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // storeIds follow the same rule and go to the StoryList extra.
                if (!TextUtils.isEmpty(item.storeIds)) { //门店
                    List<StoryListBean.StoreBean> storeBeanList = new ArrayList<>();
                    try {
                        String[] stores = item.storeIds.split(",");//多个门店
                        for (String storeId : stores) {
                            StoryListBean.StoreBean bean = new StoryListBean.StoreBean();
                            bean.storeId = Integer.parseInt(storeId);
                            storeBeanList.add(bean);
                        }
                        intent.putExtra("StoryList", GsonUtils.toJson(storeBeanList));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                context.startActivity(intent);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(item.articleId);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Flips the like or favorite flag and moves its count by one. Example: greatCount 5 with
     * isGreat 1 becomes 4 with isGreat 0, and a second call restores 5 and 1. The view id is sent
     * as payload so only that counter is redrawn.
     */
    public void toggleLikeOrCollect(int position, boolean isLike) {
        if (isLike) {
            int num = items.get(position).greatCount;
            if (items.get(position).isGreat == 1) {
                num--;
                items.get(position).isGreat = 0;
            } else {
                num++;
                items.get(position).isGreat = 1;
            }
            items.get(position).greatCount = num;
        } else {
            int num = items.get(position).favoriteCount;
            if (items.get(position).isFavorite == 1) {
                num--;
                items.get(position).isFavorite = 0;
            } else {
                num++;
                items.get(position).isFavorite = 1;
            }
            items.get(position).favoriteCount = num;
        }
        notifyItemChanged(position, isLike ? R.id.tour_likeNum : R.id.tour_collectNum);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position, List<Object> payloads) {
        // Non-empty payloads take the partial path, and the first payload is cast to an int view
        // id. Any payload posted to this adapter must therefore be an Integer, and an id other
        // than the two counters changes nothing. Empty payloads fall back to a full bind through
        // the base class.
        if (payloads != null && !payloads.isEmpty()) {
            CustomTextView likeView = (CustomTextView) holder.getView(R.id.tour_likeNum);
            int id = (int) payloads.get(0);
            if (id == R.id.tour_likeNum) {
                if (items.get(position).isGreat == 1) {
                    likeView.setDrawableLeft(R.drawable.yellow_great_icon);
                } else {
                    likeView.setDrawableLeft(R.drawable.like_icon);
                }
                holder.setText(R.id.tour_likeNum, items.get(position).greatCount + "");
            } else if (id == R.id.tour_collectNum) {
                CustomTextView collectView = (CustomTextView) holder.getView(R.id.tour_collectNum);
                if (items.get(position).isFavorite == 1) {
                    collectView.setDrawableLeft(R.drawable.red_collect_icon);
                } else {
                    collectView.setDrawableLeft(R.drawable.collect_icon);
                }
                holder.setText(R.id.tour_collectNum, items.get(position).favoriteCount + "");
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Read during bind, so it applies only to rows bound after the call.
     */
    public void setSingleImageMode(boolean singleImageMode) {
        this.singleImageMode = singleImageMode;
    }

    public interface ItemActionListener {
        /**
         * Called with the bind-time position; the adapter changes no counts on its own.
         */
        void onLikeClick(int position, String articleId);

        void onCollectClick(int position, String articleId);
    }

    /**
     * Without a listener, like and collect taps are ignored.
     */
    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setListType(int listType) {
        // Read during bind; no refresh is triggered here, so rows already on screen keep their old
        // controls until rebound.
        this.listType = listType;
    }
}
