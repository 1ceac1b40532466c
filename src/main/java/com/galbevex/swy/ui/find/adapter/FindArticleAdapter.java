/*
 * Binds each FindBean in a shared list into a feed row and routes every tap on the row to
 * navigation, a dialog or a caller-supplied listener. bindItem does the full bind, and the value
 * set through setMode decides which controls appear: follow button, review note, interaction bar,
 * manage or delete button. Like and collect taps go out through the interaction listener.
 * toggleInteraction then flips the bean's flag and count in place and posts the row's view id as a
 * payload. onBindViewHolder uses that payload to redraw only the icon and count. A single image is
 * measured asynchronously with Glide, and a view tag stops a late result from landing on a row
 * that now shows another bean.
 */
package com.galbevex.swy.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.ui.find.detail.ImgTextDetailActivity;
import com.galbevex.swy.ui.find.detail.VideoDetailActivity;
import com.galbevex.swy.ui.find.findhome.FindHomeActivity;
import com.galbevex.swy.ui.place.detail.PlaceDetailActivity;
import com.galbevex.swy.ui.publish.PublishActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DateUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.GsonUtils;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***
 * @describe 发现列表的适配器
 */


public class FindArticleAdapter extends BaseListAdapter<FindBean> {
    /**
     * Used to start activities, read colours, inflate the manage dialog and scope Glide requests;
     * the share flow also casts it to BaseActivity, so that flow needs an Activity of that type
     * here.
     */
    private Context context;
    /**
     * Row mode as read by bindItem: 0 or 4 allow the follow button, 1 shows the delete button, 2
     * hides the interaction bar and shows the review note with a delete-style manage button, 3
     * hides the bar and makes the manage button open the edit/delete dialog.
     */
    private int mode = 0;
    /**
     * The same list handed to the superclass, so beans changed in place by toggleInteraction are
     * what later binds read.
     */
    private List<FindBean> items;
    private List<String> tags = new ArrayList<>();
    private String keyword;
    /**
     * Stays null until setActionListener is called, and while null the like and collect taps do
     * nothing.
     */
    private OnInteractionListener interactionListener;
    private OnDeleteListener deleteListener;
    private OnFollowListener followListener;
    private int clickedPosition;
    /**
     * Id of the profile the list belongs to; the author of a row matching it hides the follow
     * button, and the default 0 matches only an author id of 0.
     */
    private int currentUserId = 0;

    /**
     * Either listener may be null: a null deleteListener keeps the manage and delete buttons
     * hidden, and a null followListener makes follow taps do nothing.
     */
    public FindArticleAdapter(Context context, List<FindBean> items,
                              OnDeleteListener deleteListener,
                              OnFollowListener followListener) {
        super(items, R.layout.item_find_other);
        this.items = items;
        this.context = context;
        this.deleteListener = deleteListener;
        this.followListener = followListener;
    }

    /**
     * Every click handler below reads items.get(position) when the tap happens rather than holding
     * the bean, so it acts on whatever bean sits at that index at click time.
     */
    @Override
    protected void bindItem(CommonViewHolder holder, final int position) {
        // 用户头像
        holder.setImageUrl(R.id.tour_userimg, items.get(position).headImg, R.drawable.default_user_head);
        // 点击头像逻辑
        holder.setOnClickListener(R.id.tour_userimg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ptype picks the avatar target: 1 forwards to the card's own click, 2 opens the
                // venue, 3 opens the author's home page; other values do nothing.
                if (items.get(position).ptype == 1) {
                    // callOnClick reuses the card listener set at the end of bindItem, so an
                    // avatar tap on a ptype 1 row opens the same detail page as tapping the card.
                    holder.getView(R.id.tour_cardview).callOnClick();
                } else if (items.get(position).ptype == 2) {
                    // 跳转到对应的场地详情
                    Intent placeDetail = new Intent(context, PlaceDetailActivity.class);
                    // storeId is appended to an empty string, so the detail screen receives it as
                    // a String extra, not a number.
                    placeDetail.putExtra("storeId", items.get(position).storeId + "");
                    context.startActivity(placeDetail);
                }else if (items.get(position).ptype == 3){
                    // 判断是否是自己的文章
                    if (items.get(position).userId == UserManager.getUserId()){
                        // For the logged-in user's own article the home page opens with no extras
                        // and only after the login check in startActivityIfLogin.
                        CommonUtils.startActivityIfLogin(context,FindHomeActivity.class);
                    }else {
                        Intent findHome = new Intent(context, FindHomeActivity.class);
                        findHome.putExtra("userId",items.get(position).userId);
                        // isEmptyValue decides the fallback here, whereas the name label below
                        // falls back to userName only when nickname is null.
                        findHome.putExtra("nickname",
                                ValidateUtils.isEmptyValue(items.get(position).nickname) ?
                                        items.get(position).userName : items.get(position).nickname);
                        findHome.putExtra("headImg",items.get(position).headImg);
                        context.startActivity(findHome);
                    }
                }
            }


        });
        // 文章描述
        ExpandableTextView expTv = (ExpandableTextView) holder.getView(R.id.tour_con);
        if (!ValidateUtils.isEmptyValue(items.get(position).clearHTMLContent)) {
            expTv.setContent(items.get(position).clearHTMLContent.trim());
            // Tapping the expand or collapse control also fires the card click, so expanding the
            // text opens the article detail.
            expTv.setExpandOrContractClickListener(statusType -> holder.getView(R.id.tour_cardview).callOnClick(), false);
        } else {
            // Cleared explicitly because row views are reused, and skipping this would leave the
            // previous bean's text showing.
            expTv.setContent("");
        }
        // 文章创建时间
        if (!ValidateUtils.isEmptyValue(items.get(position).createTime)) {
            holder.setText(R.id.tour_time, DateUtils.toRelativeTime(items.get(position).createTime, "yyyy-M-d HH:mm:ss", "yyyy-M-d HH:mm"));
        }
        holder.setText(R.id.tour_title,items.get(position).title == null ? "" : items.get(position).title);
        // 文章作者昵称
        holder.setText(R.id.tour_name,
                items.get(position).nickname == null ? items.get(position).userName : items.get(position).nickname);
        // 关注用户（模式为0或4才显示关注用户按钮）,如果作者是当前登录用户或当前查看的用户，关注按钮也不用显示
        holder.setVisible(R.id.tour_attention,
                (mode == 0 || mode == 4)
                        && !(UserManager.getUserId() == items.get(position).userId
                        || currentUserId == items.get(position).userId)
                        && items.get(position).ptype == 3);
        // Any isFollower value other than 1 gets the unfollowed label and primary-colour styling.
        TextView attentionView = (TextView) holder.getView(R.id.tour_attention);

        if (items.get(position).isFollower == 1) { // 已经关注了
            attentionView.setText("\u5df2\u5173\u6ce8");
            attentionView.setTextColor(context.getResources().getColor(R.color.color_666));
            attentionView.setBackgroundResource(R.drawable.rounded_2_ccc_no_bg);
        } else { // 没有关注
            attentionView.setText("\u5173\u6ce8");
            attentionView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            attentionView.setBackgroundResource(R.drawable.rounded_2_primary_no_bg);
        }
        // 关注用户逻辑
        holder.setOnClickListener(R.id.tour_attention, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice reads the label text instead of isFollower, so it follows whatever
                // the last bind displayed; showing the literal set for the unfollowed state sends
                // isFollow true, and any other text sends false.
                if ("\u5173\u6ce8".equals(attentionView.getText())) {
                    if (followListener != null) {
                        // The id sent is storeId when ptype is 2 and userId otherwise; for example
                        // ptype 3 with userId 57 calls onFollow(3, 57, true) from the unfollowed
                        // state.
                        followListener.onFollow(items.get(position).ptype,
                                items.get(position).ptype == 2 ?
                                        items.get(position).storeId : items.get(position).userId, true);
                    }
                } else { // 已关注
                    if (followListener != null) {
                        followListener.onFollow(items.get(position).ptype,
                                items.get(position).ptype == 2 ?
                                        items.get(position).storeId : items.get(position).userId, false);
                    }
                }
            }
        });
        // 模式为2或3时隐藏底部交互按钮，模式为2时显示审核说明
        if (mode == 2 || mode == 3) {
            // 隐藏底部交互按钮
            holder.setVisible(R.id.ll_interaction, false);
            if (mode == 2) {

                // In review mode the note shows remarks, styled orange for approvalStatus 0 and
                // red for 2. Other statuses get no styling here, so the view keeps its layout
                // defaults or the styling from the row's last bind.
                holder.setVisible(R.id.tv_reason, true);
                TextView reasonView = (TextView) holder.getView(R.id.tv_reason);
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
            // Modes other than 2 and 3 must turn the note off and the bar on explicitly, since a
            // reused row may have been bound in mode 2 or 3 before.
            holder.setVisible(R.id.tv_reason, false);
            holder.setVisible(R.id.ll_interaction, true);
            // 底部交互按钮显示
            holder.setText(R.id.tour_transmitNUm, items.get(position).shareCount);
            holder.setText(R.id.tour_commentNum, items.get(position).commentCount + "");
            holder.setText(R.id.tour_collectNum, items.get(position).favoriteCount + "");
            holder.setText(R.id.tour_likeNum, items.get(position).greatCount + "");
        }

        // 作者权限：模式为2或3且是自己的文章时显示管理按钮，根据模式区分按钮显示
        holder.setVisible(R.id.manage, (mode == 2 || mode == 3) && deleteListener != null
                && UserManager.getUserId() == items.get(position).userId);

        // The manage button shows only in mode 2 or 3, with a delete listener set, on the
        // logged-in user's own article. Mode 2 labels it as delete with a delete icon, and mode 3
        // labels it as manage.
        CustomTextView manageOrDelTv = (CustomTextView) holder.getView(R.id.manage);
        if (mode == 2) {
            manageOrDelTv.setText("\u5220\u9664");
            manageOrDelTv.setDrawableLeft(R.drawable.delete_icon);

        } else if (mode == 3) {
            manageOrDelTv.setText("\u7ba1\u7406");
            manageOrDelTv.setDrawableLeft(R.drawable.manage_icon);
        }


        holder.setOnClickListener(R.id.manage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 deletes straight through the listener with no confirmation, while mode 3
                // opens the dialog that offers edit, delete and cancel.
                if (mode == 2) {
                    if (deleteListener != null)
                        deleteListener.onDelete(items.get(position).articleId);
                } else if (mode == 3) {
                    showManageDialog(mode, items.get(position));
                }
            }
        });

        // 模式为1且是自己的文章时显示删除按钮
        holder.setVisible(R.id.delete, mode == 1 && deleteListener != null
                && UserManager.getUserId() == items.get(position).userId);
        // This separate delete button is shown only in mode 1, on the logged-in user's own
        // article, and only when a delete listener exists.
        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null)
                    deleteListener.onDelete(items.get(position).articleId);
            }
        });

        // 底部交互按钮逻辑
        // 分享按钮
        holder.setOnClickListener(R.id.tour_transmitNUm, v -> {
            // These two static fields in CommonUtils are set before the dialog opens, so every
            // screen reading them sees the article most recently shared from any list.
            CommonUtils.dutiesDetailType = 3;
            CommonUtils.browsedItemId = items.get(position).articleId;
            ChoiceDialog dialog = new ChoiceDialog(context, R.layout.dialog_share,
                    UiConstants.SHARE_TITLES_WX,
                    shareType -> {
                        // The link is URL_ARTICLE followed by the articleId and an h5AppuserId
                        // query part, so URL_ARTICLE must already end inside a query string. The
                        // summary is clearHTMLContent cut by CommonUtils.ellipsize with a limit of
                        // 40.
                        SocialShareUtils.shareWebpageAsync((BaseActivity) context, UiConstants.URL_ARTICLE+items.get(position).articleId+"&h5AppuserId="+UserManager.getUserId(),
                                items.get(position).title,
                                CommonUtils.ellipsize(items.get(position).clearHTMLContent,40),
                                items.get(position).cover, shareType);
                    });
            dialog.show();
        });
        // 点赞按钮
        CustomTextView greatNumView = (CustomTextView) holder.getView(R.id.tour_likeNum);
        // Only isGreat == 1 shows the highlighted icon; the same rule is repeated in the payload
        // path of onBindViewHolder, and the two must stay in step.
        if (items.get(position).isGreat == 1) {
            greatNumView.setDrawableLeft(R.drawable.yellow_great_icon);
        } else {
            greatNumView.setDrawableLeft(R.drawable.like_icon);
        }

        greatNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and articleId are only reported here; the flag and count change
                // only when toggleInteraction is called for that position.
                if (interactionListener != null)
                    interactionListener.onLike(position, items.get(position).articleId);
            }
        });
        // 收藏按钮
        CustomTextView collectView = (CustomTextView) holder.getView(R.id.tour_collectNum);
        // Only isFavorite == 1 shows the highlighted icon, matching the rule in the payload path
        // of onBindViewHolder.
        if (items.get(position).isFavorite == 1) {
            collectView.setDrawableLeft(R.drawable.red_collect_icon);
        } else {
            collectView.setDrawableLeft(R.drawable.collect_icon);
        }
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null)
                    interactionListener.onCollect(position, items.get(position).articleId);
            }
        });
        // 中间图片区域
        NineGridView tourImageRecycler = (NineGridView) holder.getView(R.id.findimag_recycler);
        RelativeLayout timeLayout = (RelativeLayout) holder.getView(R.id.rl_time);
        // 视频时长控件
        TextView tv = (TextView) holder.getView(R.id.video_time);
        // Both start hidden on every bind, so a reused row with no images or with another
        // articleType shows neither grid nor duration.
        tourImageRecycler.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        final FindBean boundItem = items.get(position);
        // The bean is stored as the grid's tag so the asynchronous Glide callback can tell whether
        // this row still shows the same article when the bitmap arrives.
        tourImageRecycler.setTag(R.id.findimag_recycler, boundItem);
        // articleType ：2:图文、3:视频
        if ((items.get(position).articleType == 2 || items.get(position).articleType == 3)
                && !ValidateUtils.isEmptyValue(items.get(position).imgsUrl)) {
            // imgsUrl is a comma-separated list, and each URL serves as both thumbnail and large
            // image; for example "a.jpg,b.jpg" yields two ImageInfo entries and takes the
            // multi-image branch.
            List<String> strings = Arrays.asList(items.get(position).imgsUrl.split(","));
            List<ImageInfo> imageInfo = new ArrayList<>();
            for (String item : strings) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(item);
                info.setBigImageUrl(item);
                imageInfo.add(info);
            }
            // 如果只有一张
            if (imageInfo.size() == 1) {

                // 强制获取大图的宽高信息
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                try {
                    // The whole bitmap is loaded only to read its size. If the URL fails, the
                    // error request loads img_default into the same target, so the grid is sized
                    // from that drawable instead. Exceptions thrown while starting the request,
                    // such as Glide refusing a destroyed Activity, are only printed.
                    Glide.with(context)
                            .asBitmap()
                            .load(imageInfo.get(0).bigImageUrl)
                            .apply(options)
                            .error(Glide.with(context)
                                    .asBitmap()
                                    .load(R.drawable.img_default))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // Identity comparison against the tag: if the row was rebound
                                    // to another bean before the load finished, the result is
                                    // dropped so it cannot resize or set an adapter on the wrong
                                    // row.
                                    if (tourImageRecycler.getTag(R.id.findimag_recycler) != boundItem) {
                                        return;
                                    }
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    float rate = 0.0f;
                                    // 计算宽高
                                    rate = (float) width / (float) height;
                                    ViewGroup.LayoutParams layoutParams = tourImageRecycler.getLayoutParams();

                                    // The width/height quotient is replaced by a fixed ratio
                                    // unless the image is square. A 1080x1920 bitmap is portrait
                                    // and gets ratio 0.75 in a 232x310 dp frame. A 1920x1080
                                    // bitmap gets 1.33 in 232x174 dp. A 500x500 bitmap keeps
                                    // 500/500 = 1.0 in 232x232 dp.
                                    if (height > width) {
                                        rate = 0.75f;
                                        layoutParams.width = DensityUtils2.dp2px(context, 232.0F);
                                        layoutParams.height = DensityUtils2.dp2px(context, 310.0F);

                                    } else if (height < width) {
                                        rate = 1.33f;
                                        layoutParams.width = DensityUtils2.dp2px(context, 232.0F);
                                        layoutParams.height = DensityUtils2.dp2px(context, 174.0F);

                                    } else {
                                        layoutParams.width = DensityUtils2.dp2px(context, 232.0F);
                                        layoutParams.height = DensityUtils2.dp2px(context, 232.0F);
                                    }
                                    // The grid adapter is set only inside this callback, so a
                                    // single-image row shows its grid visible but with no new
                                    // adapter until the bitmap arrives.
                                    tourImageRecycler.setSingleImageRatio(rate);
                                    if (items.get(position).articleType == 3) {
                                        tourImageRecycler.setAdapter(new NineGridViewClickVideoAdapter(context, imageInfo, items.get(position).articleId));
                                    } else {
                                        tourImageRecycler.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
                                    }
                                    // The duration overlay shows only for videos with a non-empty
                                    // videoTime, formatted by DateUtils.reformatDate with the
                                    // pattern mm:ss.
                                    if (items.get(position).articleType == 3 && !ValidateUtils.isEmptyValue(items.get(position).videoTime)) {
                                        timeLayout.setVisibility(View.VISIBLE);
                                        // 视频时长
                                        ViewGroup.LayoutParams params = timeLayout.getLayoutParams();
                                        // The overlay takes the grid's just-computed width and
                                        // height so it lies exactly over the single video frame.
                                        params.width = layoutParams.width;
                                        params.height = layoutParams.height;
                                        timeLayout.setLayoutParams(params);
                                        String time = items.get(position).videoTime;
                                        tv.setText(DateUtils.reformatDate(time, "mm:ss"));
                                    } else {
                                        timeLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { // 重新调整ImageView，高度为自适应
                ViewGroup.LayoutParams layoutParams = tourImageRecycler.getLayoutParams();
                // Multi-image rows use a fixed 329 dp width and let the grid's height follow its
                // contents; no duration overlay is shown in this branch.
                layoutParams.width = DensityUtils2.dp2px(context, 329.0F);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (items.get(position).articleType == 2) {
                    tourImageRecycler.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
                } else if (items.get(position).articleType == 3) {
                    tourImageRecycler.setAdapter(new NineGridViewClickVideoAdapter(context, imageInfo, items.get(position).articleId));
                }
            }
            // Reached only when articleType is 2 or 3 and imgsUrl is non-empty; every other row
            // leaves the grid hidden from the reset above.
            tourImageRecycler.setVisibility(View.VISIBLE);

        }
        // 卡片点击进入文章详情
        holder.setOnClickListener(R.id.tour_cardview, new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Stores the index of the card last opened in this adapter's field.
                clickedPosition = position;
                if (items.get(position).ptype == 3) { // 加载的是用户文章
                    // User articles choose the page by articleType: 1 or 2 open the image-text
                    // page, 3 opens the video page, and any other value only shows a toast.
                    if (items.get(position).articleType == 1 || items.get(position).articleType == 2) { // 图文详情页面
                        Intent imgTextDetailAct = new Intent(context, ImgTextDetailActivity.class);
                        imgTextDetailAct.putExtra("articleId", items.get(position).articleId);
                        context.startActivity(imgTextDetailAct);
                    } else if (items.get(position).articleType == 3) { // 视频详情页面
                        Intent videoDetailAct = new Intent(context, VideoDetailActivity.class);
                        videoDetailAct.putExtra("articleId", items.get(position).articleId);
                        context.startActivity(videoDetailAct);
                    } else {
                        ToastUtil.showShortSafe("\u65e0\u6548\u6587\u7ae0:articleType\u4e3anull");
                    }
                } else {
                    // Every ptype other than 3 opens the image-text page whatever its articleType.
                    Intent imgTextDetailAct = new Intent(context, ImgTextDetailActivity.class);
                    imgTextDetailAct.putExtra("articleId", items.get(position).articleId);
                    context.startActivity(imgTextDetailAct);
                }
            }
        });
    }

    /**
     * 设置列表模式
     *
     * @param mode
     */
    public void setMode(int mode) {
        // Only stored; rows already on screen keep their old controls until they are bound again,
        // so call this before the data is shown or refresh afterwards.
        this.mode = mode;
    }

    /**
     * 设置当前查看的用户id
     *
     * @param currentId
     */
    public void setCurrentUserId(int currentId) {
        // Like setMode, this takes effect only on rows bound after the call.
        this.currentUserId = currentId;

    }

    @Override
    public long getItemId(int position) {
        // articleId is a String parsed with Long.valueOf, so it must be a decimal number; a
        // non-numeric or null id throws when the list asks for item ids.
        return Long.valueOf(items.get(position).articleId);
    }


    /**
     * Edit and delete each close the dialog after acting, and cancel only closes it; the mode
     * argument is not read inside.
     */
    private void showManageDialog(int mode, FindBean data) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manage, null, false);
        ChoiceDialog dialog = new ChoiceDialog(context, view);
        view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing reopens the publish screen as a draft with the plain-text content;
                // images go as a JSON array of the split imgsUrl entries and video as videoPath,
                // and either extra is left out when its field is empty.
                Intent editAct = new Intent(context, PublishActivity.class);
                editAct.putExtra("articleId", data.articleId);
                editAct.putExtra("isDraft", true);
                editAct.putExtra("title", data.title);
                editAct.putExtra("content", data.clearHTMLContent);
                if (!ValidateUtils.isEmptyValue(data.imgsUrl))
                    editAct.putExtra("imgList", GsonUtils.toJson(Arrays.asList(data.imgsUrl.split(","))));
                if (!ValidateUtils.isEmptyValue(data.videoUrl))
                    editAct.putExtra("videoPath", data.videoUrl);
                context.startActivity(editAct);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is handed to the same listener used by the mode 1 and mode 2 buttons,
                // so removing the row is up to that listener.
                if (deleteListener != null)
                    deleteListener.onDelete(data.articleId);
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 点赞、收藏操作
     *
     * @param position 要刷新的item位置
     * @param isGreat  是否为点赞，否则为收藏
     */
    public void toggleInteraction(int position, boolean isGreat) {
        // Flips the flag and moves the count by one in place, with no server call. For example
        // greatCount 5 with isGreat 1 becomes 4 with isGreat 0. Any isGreat other than 1 counts as
        // not liked, so the flag becomes 1 and the count goes up.
        if (isGreat) {
            int count = items.get(position).greatCount;
            // 取消点赞
            if (items.get(position).isGreat == 1) {
                --count;
                items.get(position).isGreat = 0;
            } else { // 添加点赞
                ++count;
                items.get(position).isGreat = 1;
            }
            items.get(position).greatCount = count;
        } else {
            int count = items.get(position).favoriteCount;
            // 取消收藏
            if (items.get(position).isFavorite == 1) {
                --count;
                items.get(position).isFavorite = 0;
            } else {
                ++count;
                items.get(position).isFavorite = 1;
            }
            // After the bean is updated, the view id of the changed control is posted as the
            // payload, so the row takes the partial path in onBindViewHolder instead of a full
            // bind that would reload its images.
            items.get(position).favoriteCount = count;
        }
        // 刷新点赞or收藏状态
        notifyItemChanged(position, isGreat ? R.id.tour_likeNum : R.id.tour_collectNum);

    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list means a partial update from toggleInteraction; an empty or null
        // list falls through to the superclass for a full bind.
        if (payloads != null && !payloads.isEmpty()) {

            CustomTextView likeIView2 = (CustomTextView) holder.getView(R.id.tour_likeNum);
            // Only the first payload is read, and it must be an Integer view id; any other id
            // leaves the row unchanged.
            int viewId = (int) payloads.get(0);
            if (viewId == R.id.tour_likeNum) { // 更新点赞图标、数量
                if (items.get(position).isGreat == 1) {
                    likeIView2.setDrawableLeft(R.drawable.yellow_great_icon);
                } else {
                    likeIView2.setDrawableLeft(R.drawable.like_icon);
                }
                holder.setText(R.id.tour_likeNum, items.get(position).greatCount + "");
            } else if (viewId == R.id.tour_collectNum) { // 更新收藏图标、数量
                CustomTextView collectView = (CustomTextView) holder.getView(R.id.tour_collectNum);
                if (items.get(position).isFavorite == 1) {
                    collectView.setDrawableLeft(R.drawable.red_collect_icon);
                } else {
                    collectView.setDrawableLeft(R.drawable.collect_icon);
                }
                holder.setText(R.id.tour_collectNum, items.get(position).favoriteCount + "");
            }
        } else {
            // The superclass handles the full bind, which by its name bindItem overrides.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Receives the article id as the String stored in the bean.
     */
    public interface OnDeleteListener {
        void onDelete(String articleId);
    }

    /**
     * Receives both the list position and the article id, so the caller can update the server and
     * then call toggleInteraction with the same position.
     */
    public interface OnInteractionListener {
        void onLike(int articlePosition, String articleId);

        void onCollect(int articlePosition, String articleId);
    }

    public interface OnFollowListener {
        /**
         * The id parameter carries a userId unless ptype is 2. See the follow click in
         * bindItem.
         */
        void onFollow(int ptype, int id, boolean isFollow);
    }

    /**
     * Like and collect callbacks are wired only through this setter, never through the
     * constructor.
     */
    public void setActionListener(OnInteractionListener listener) {
        interactionListener = listener;
    }
}
