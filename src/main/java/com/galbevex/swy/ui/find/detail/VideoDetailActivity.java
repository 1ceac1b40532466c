/*
 * Shows one video article: it reads articleId from the launching Intent, asks FindPresenter for
 * the detail and fills the screen when onSuccess delivers it. onSuccess branches on a numeric type
 * code, and the detail result also starts playback and requests the recommended goods and stores,
 * whose results arrive later under their own codes. detailBean acts as the shared gate: like,
 * favorite, comment, share, follow and the pause/resume handling do nothing until it is set. The
 * like, favorite and comment counters live in their TextViews and are adjusted locally after each
 * action instead of being reloaded.
 */
package com.galbevex.swy.ui.find.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.dialog.ChoiceDialog;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.HomeBean;
import com.galbevex.swy.mvp.bean.RecommentBean;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.mvp.bean.StoryListBean;
import com.galbevex.swy.ui.find.FindContract;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.ui.find.comment.CommentDialogFragment;
import com.galbevex.swy.ui.find.comment.InputBoxDialog;
import com.galbevex.swy.ui.mian.login.LoginActivity;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.CheckedImageView;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.view.CustomTextView;
import com.galbevex.swy.view.FindVideoPlayer;
import com.galbevex.swy.view.FullscreenPlayer;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 视频详情
 */
public class VideoDetailActivity extends BaseActivity<FindContract.FindView, FindPresenter> implements FindContract.FindView {
    /**
     * ButterKnife assigns these fields from the layout returned by getLayoutId; the input_* views
     * are also the click targets routed to collect_like and comment.
     */
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.video_detail_player)
    FindVideoPlayer videoPlayer;
    @BindView(R.id.video_detail_title)
    TextView tv_title;
    @BindView(R.id.video_detail_con)
    ExpandableTextView tv_con;
    @BindView(R.id.video_detail_time)
    TextView tv_time;
    @BindView(R.id.video_detail_address)
    TextView tv_address;
    @BindView(R.id.video_detail_username)
    TextView tv_username;
    @BindView(R.id.video_detail_recommend_shop)
    TextView tv_recommend_shop;
    @BindView(R.id.video_detail_recommend_store)
    TextView tv_recommend_store;
    @BindView(R.id.video_detail_bottom)
    ConstraintLayout bottomView;
    @BindView(R.id.input_tv_text)
    TextView input_tv_text;
    @BindView(R.id.input_iv_like)
    CheckedImageView iv_like;
    @BindView(R.id.input_tv_like)
    TextView tv_like;
    @BindView(R.id.input_iv_collect)
    CheckedImageView iv_collect;
    @BindView(R.id.input_tv_collect)
    TextView tv_collect;
    @BindView(R.id.input_tv_seemsg)
    CustomTextView tv_seemsg;
    @BindView(R.id.focus)
    TextView focus;
    @BindView(R.id.video_detail_userimg)
    ImageView iv_userImg;

    private String articleId;

    /**
     * Null until onSuccess receives type 2; every user action and the lifecycle playback handling
     * check it first.
     */
    private FindBean detailBean;

    private InputBoxDialog commentDialog;
    private RecommentBean recommentBean;
    private RecommendShopDialog pendingDialog;

    /**
     * shopList comes straight from the type 9 result, while storeShopList is built from storeList
     * on the first tap of the store label.
     */
    private List<HomeBean.ShopInfoBean> shopList, storeShopList;

    private List<StoryListBean.StoreBean> storeList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarHeight(context,statusBar);
        // Removing the window background means only the layout's own backgrounds are drawn behind
        // the content.
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);

        // The id comes from the "articleId" extra without a check, so a missing extra passes null
        // into every request that uses it.
        articleId = getIntent().getStringExtra("articleId");

        customhead.setLeftClickListener(v -> VideoDetailActivity.this.onBackPressed());

        input_tv_text.setTextColor(Color.parseColor("#EEEEEE"));
        input_tv_text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.input_icon_white), null, null, null);

        // The detail arrives asynchronously in onSuccess as type 2; until then detailBean stays
        // null and the action buttons are inert.
        presenter.loadFindDetail(context, articleId, true);
    }


    /**
     * 点赞和收藏
     */
    @OnClick({R.id.input_iv_like, R.id.input_iv_collect})
    public void collect_like(View view) {
        // Taps before the detail has loaded are ignored, so no request is sent for an article
        // whose state is unknown.
        if (detailBean == null) {
            return;
        }
        // A guest is sent to LoginActivity and nothing is toggled, so the counters stay unchanged.
        if (!UserManager.isLoggedIn()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.input_iv_like://点赞

                // The request is sent and the icon flipped at once, without waiting for the
                // server; the flip inverts the current checked state, and updateCount then reads
                // the new state, so an unchecked like showing "12" becomes checked and "13".
                presenter.toggleLike(context, articleId);
                if (iv_like.getChecked()) {
                    iv_like.setImageRes(R.drawable.like_icon_no_white, false);
                } else {
                    iv_like.setImageRes(R.drawable.like_icon_yes, true);
                }
                updateCount(tv_like, iv_like.getChecked());
                break;
            case R.id.input_iv_collect:// 收藏

                // Favorites follow the same optimistic pattern as likes: the request is sent, the
                // icon is inverted, and the count moves one step in the direction of the new
                // state.
                presenter.toggleFavorite(context, articleId);
                if (iv_collect.getChecked()) {
                    iv_collect.setImageRes(R.drawable.collection_icon21_white, false);

                } else {

                    iv_collect.setImageRes(R.drawable.collection_icon21_yes, true);
                }
                updateCount(tv_collect, iv_collect.getChecked());


                break;
        }
    }

    /**
     * 评论
     */
    @OnClick({R.id.input_tv_text, R.id.input_tv_seemsg})
    public void comment(View view) {
        if (detailBean == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.input_tv_text://发评论
                // The input dialog is created on first use and reused; each send posts the text
                // with articleId and empty strings for the other arguments, and success comes back
                // in onSuccess as type 4.
                if (commentDialog == null) {
                    commentDialog = new InputBoxDialog(context, new InputBoxDialog.OnSendListener() {
                        @Override
                        public void onSend(String msg) {
                            presenter.submitComment(context, msg, "", "", "", articleId, "", "");
                        }
                    });
                }
                commentDialog.show();
                break;
            case R.id.input_tv_seemsg:
                // A new comment list fragment is created on every tap, keyed by articleId.
                CommentDialogFragment.newInstance(articleId).show(getSupportFragmentManager());
                break;
        }
    }


    /**
     * Each dialog is built on its first tap and then reused, so later changes to shopList or
     * storeList do not reach a dialog that already exists.
     */
    private RecommendShopDialog shopDialog;
    private RecommendShopDialog storeDialog;

    @Override
    protected void initListener() {
        // Sharing sets the static CommonUtils.dutiesDetailType to 3 and browsedItemId to articleId.
        // onDestroy resets them to 0 and "".
        customhead.setRightClickListener1(v -> {
            if (detailBean != null) {

                CommonUtils.dutiesDetailType=3;
                CommonUtils.browsedItemId=articleId;
                new ChoiceDialog(context, R.layout.dialog_share, UiConstants.SHARE_TITLES_WX, platform -> {
                    String url = UiConstants.URL_ARTICLE + articleId + "&h5AppuserId=" + UserManager.getUserId();
                    SocialShareUtils.shareWebpageAsync(VideoDetailActivity.this, url, detailBean.title, CommonUtils.ellipsize(Html.fromHtml(detailBean.content).toString().trim(), 40), detailBean.videoUrl, platform);
                }).show();

            }
        });

        // The label is visible only when the type 9 result had a non-empty list, so shopList is
        // normally set before this runs.
        tv_recommend_shop.setOnClickListener((view) -> {
            if (shopDialog != null) {
                shopDialog.show();
            } else {
                shopDialog = new RecommendShopDialog(context, shopList, "推荐商品");
                shopDialog.show();
            }
        });

        tv_recommend_store.setOnClickListener((view) -> {
            if (storeDialog != null) {
                storeDialog.show();
            } else {
                // Each store is wrapped in a ShopInfoBean that has only storeBean set, so one
                // dialog class serves both goods and stores; for example, three stores give three
                // wrappers.
                storeShopList = new ArrayList<>();
                HomeBean.ShopInfoBean shopInfoBean;
                for (StoryListBean.StoreBean storeBean : storeList) {
                    shopInfoBean = new HomeBean.ShopInfoBean();
                    shopInfoBean.storeBean = storeBean;
                    storeShopList.add(shopInfoBean);
                }
                storeDialog = new RecommendShopDialog(context, storeShopList, "推荐店铺");
                storeDialog.show();
            }
        });

        focus.setOnClickListener((view) -> {
            if (detailBean != null) {
                // Sends 1 when the label reads "关注" and 0 otherwise, using the author's underId;
                // the label changes only later, when onSuccess type 14 reports true.
                presenter.setFollowState(context, detailBean.underId, "关注".equals(focus.getText().toString().trim()) ? 1 : 0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videodetail;
    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CommonUtils.dutiesDetailType=0;
        CommonUtils.browsedItemId="";
        // Releases every Jzvd player, so playback and its resources stop once the screen is
        // destroyed.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The detail check matters because playVideo runs only after the type 2 result, so before
        // that the player was never set up.
        if (videoPlayer != null && detailBean != null) {
            // 4: playing
            if (videoPlayer.state == Jzvd.STATE_PLAYING) {
                // When the player's state is 4, a click on its startButton is posted to the main
                // thread 300 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayer.startButton.callOnClick();
                    }
                }, 300);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the player is in the paused state, so a video the user stopped before
        // leaving stays as it was if it was not in that state.
        if (videoPlayer != null && detailBean != null) {
            // 5: paused
            if (videoPlayer.state == Jzvd.STATE_PAUSE) {
                // When state is 5, startButton is clicked at once; this is the counterpart of the
                // delayed click in onPause.
                videoPlayer.startButton.callOnClick();
            }
        }
    }

    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("44")
            }
    )
    public void refresh(String count) {
        // Events tagged "44" replace the comment count with the posted string as-is, on the main
        // thread.
        tv_seemsg.setText(count);
    }

    /**
     * Reads the label as an integer and moves it one step: up when isChecked is true, down
     * otherwise. Text that is not a plain integer throws inside parseInt, and the catch leaves the
     * label unchanged.
     */
    public void updateCount(TextView text, boolean isChecked) {
        try {
            int count = Integer.parseInt(text.getText().toString());
            if (isChecked) {
                count++;
                text.setText(count + "");
            } else {
                count--;
                text.setText(count + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playVideo(String videoUrl) {
        // An empty URL skips setup entirely, leaving the player idle and the pause/resume checks
        // with nothing to act on.
        if (ValidateUtils.isEmptyValue(videoUrl)) return;
        LinkedHashMap map = new LinkedHashMap();
        // The URL is rewritten through the app's video cache proxy before being handed to the
        // player, so playback goes through that proxy.
        videoUrl = App.getVideoCacheProxy(this).getProxyUrl(videoUrl);
        // The data source holds a single entry, so currentUrlIndex 0 always selects it; the key is
        // the label for that quality.
        map.put("高清", videoUrl);
        JZDataSource ds = new JZDataSource(map, "");
        // Looping makes the video restart when it ends, so it never reaches a finished state on
        // its own.
        ds.looping = true;
        ds.currentUrlIndex = 0;
        videoPlayer.setUp(ds, Jzvd.SCREEN_NORMAL, FullscreenPlayer.class);

        videoPlayer.startVideo();
        // Shows the header and bottom bar when the callback's flag is true and hides both when it
        // is false.
        videoPlayer.setOnToggleClick(isFullscreen -> {
            customhead.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
            bottomView.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public <T> void onSuccess(T data, int type) {
        // The type codes handled are 2 for the detail, 4 for a sent comment, 9 for recommended
        // goods, 10 for stores and 14 for a follow result; any other code is ignored.
        if (type == 2) {
            detailBean = (FindBean) data;
            if (detailBean != null) {
                playVideo(detailBean.videoUrl);

                tv_con.setText(detailBean.content);

                tv_time.setText(detailBean.createTimeStr);
                tv_username.setText(detailBean.nickname);
                GlideImageUtils.loadImageWithPlaceholder(iv_userImg, detailBean.appLogo
                        , R.drawable.default_user_head);
                tv_address.setText(detailBean.articleAddress);
                tv_address.setVisibility(TextUtils.isEmpty(detailBean.articleAddress) ? View.GONE : View.VISIBLE);

                // The follow button is hidden when ptype is 1 or when the author's userId matches
                // the logged-in user, and shown in every other case.
                focus.setVisibility(detailBean.ptype != 1 ? detailBean.userId == UserManager.getUserId() ? View.GONE : View.VISIBLE : View.GONE);

                if (detailBean.cover != null) {
                    String[] temps = detailBean.cover.split(",");
                    SocialShareUtils.doNothing(temps[0]);
                }
                tv_title.setText(detailBean.title);
                tv_con.setContent(detailBean.content);
                if (detailBean.isFollower == 1) {
                    focus.setText("已关注");
                } else {
                    focus.setText("关注");
                }

                // These initial counts come from the server; afterwards they change only through
                // local increments, updateCount and the "44" event.
                tv_seemsg.setText(String.valueOf(detailBean.commentCount));
                tv_seemsg.setDrawableLeft(R.drawable.comment_icon21_white);
                tv_like.setText(String.valueOf(detailBean.greatCount));
                tv_collect.setText(String.valueOf(detailBean.favoriteCount));
                //是否点赞
                if (detailBean.isGreat == 0) {
                    iv_like.setImageRes(R.drawable.like_icon_no_white, false);
                } else if (detailBean.isGreat == 1) {
                    iv_like.setImageRes(R.drawable.like_icon_yes, true);
                }
                //是否收藏
                if (detailBean.isFavorite == 0) {
                    iv_collect.setImageRes(R.drawable.collection_icon21_white, false);
                } else if (detailBean.isFavorite == 1) {
                    iv_collect.setImageRes(R.drawable.collection_icon21_yes, true);
                }

                // Only non-empty id lists trigger requests, so a post without goods or stores
                // never receives type 9 or 10 and its labels keep their layout state.
                addGoodsAndStores(detailBean.goodIds, detailBean.storeIds);
            }
        } else if (type == 4) {
            try {
                // A sent comment bumps the visible count by one locally, then the comment list is
                // reloaded with pageIndex; a non-numeric label is left unchanged.
                int c = Integer.parseInt(tv_seemsg.getText().toString());
                c++;
                tv_seemsg.setText(String.valueOf(c));
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.loadComments(context, true, articleId, pageIndex);
        } else if (type == 9) {
            // A null or empty result hides the label, which also means the shop dialog cannot be
            // opened.
            shopList = ((ShopListBean) data).records;
            if (!ValidateUtils.isEmptyValue(shopList)) {
                tv_recommend_shop.setText(shopList.size() + "件商品");
            }

            tv_recommend_shop.setVisibility(ValidateUtils.isEmptyValue(shopList) ? View.GONE : View.VISIBLE);
        } else if (type == 10) {
            storeList = ((StoryListBean) data).records;
            if (!ValidateUtils.isEmptyValue(storeList)) {
                tv_recommend_store.setText(storeList.size() + "个店铺");
            }

            tv_recommend_store.setVisibility(ValidateUtils.isEmptyValue(storeList) ? View.GONE : View.VISIBLE);
        } else if (type == 14) {
            if ((Boolean) data) {
                // A true result flips the label between "关注" and "已关注"; a false result leaves it
                // unchanged.
                if ("关注".equals(focus.getText().toString())) {
                    focus.setText("已关注");
                } else {
                    focus.setText("关注");
                }
            }
        }
    }

    /**
     * Splits comma-separated id strings into lists; for example, "12,34" gives ["12","34"], and
     * "12," gives ["12"] because split drops trailing empty strings.
     */
    private void addGoodsAndStores(String goodIds, String storeIds) {
        List<String> goods = new ArrayList<>();
        List<String> stores = new ArrayList<>();
        if (!ValidateUtils.isEmptyValue(goodIds)) {
            goods.addAll(Arrays.asList(goodIds.split(",")));
        }
        if (!ValidateUtils.isEmptyValue(storeIds)) {
            stores.addAll(Arrays.asList(storeIds.split(",")));
        }

        if (!ValidateUtils.isEmptyValue(goods)) {
            presenter.loadShopList(context, pageIndex, "", "", "", goods);
        }
        if (!ValidateUtils.isEmptyValue(stores)) {
            presenter.loadStoryList(context, pageIndex, "", stores);
        }
    }

    /**
     * Errors without a type code are ignored; only the typed overload below shows a toast.
     */
    @Override
    public void onError(ThdException exception) {

    }

    @Override
    public void onError(ThdException exception, int type) {
        // Shows the exception's message as a short toast, whatever the request type.
        ToastUtil.showShortSafe(exception.message);
    }
}
