/*
 * Hosts a paged full-screen video feed in which a single LoopVideoPlayer is moved into the
 * FrameLayout of whichever item is current. Pages come from presenter.loadShortVideos, numbered by
 * pageIndex. onSuccess with code 16 passes them to showVideoList, which replaces the list on
 * refresh and appends it on load-more. PagerLayoutManager callbacks drive playback: onPageSelected
 * starts the video and may prefetch, onPageRelease takes the player off the current item and shows
 * its thumbnail, and onPageDetach plays the first visible item. Code 9 results fill a reused
 * recommended-goods dialog.
 */
package com.galbevex.swy.ui.shortvideo.activity;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.swy.R;
import com.galbevex.swy.base.App;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.constant.UiConstants;
import com.galbevex.swy.mvp.bean.ShopListBean;
import com.galbevex.swy.mvp.bean.ShortVideoBean;
import com.galbevex.swy.ui.find.FindContract;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.ui.find.comment.CommentDialogFragment;
import com.galbevex.swy.ui.find.detail.RecommendShopDialog;
import com.galbevex.swy.ui.shortvideo.adapter.LittleVideoAdapter;
import com.galbevex.swy.ui.shortvideo.widget.LoopVideoPlayer;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.SocialShareUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.view.FullscreenPlayer;
import com.galbevex.swy.wheel.loadsir.EmptyVideoCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.dialog.ChoiceDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class ShortVideoActivity extends BaseActivity<FindContract.FindView, FindPresenter> implements
        PagerLayoutManager.PageListener, FindContract.FindView {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    private LittleVideoAdapter adapter;

    //当前的视频用来判断是否滑到当前播放的视频
    private int currentPosition;
    /**
     * Remaining-item count below which onPageSelected requests the next page: with 20 items,
     * position 16 leaves 4 and triggers a load, while position 15 leaves 5 and does not.
     */
    private static final int PRELOAD_THRESHOLD = 5;
    /**
     * Blocks overlapping requests until showVideoList or onError clears it.
     */
    private boolean loading = false;
    private int loadedCount;
    /**
     * Set when a page is null or has fewer than 10 items; it stops prefetching and enables the
     * end-of-feed toast.
     */
    private boolean noMoreData;
    /**
     * Tells showVideoList whether to append or replace, and keeps requestVideoList from showing
     * the refresh spinner.
     */
    private boolean loadingMore = false;
    LoopVideoPlayer videoPlayer;
    /**
     * Position whose player onPageRelease removed; -1 after onPageDetach. onPageSelected compares
     * it with currentPosition to decide whether a repeated select must restart playback.
     */
    private int playingPosition;
    private PagerLayoutManager layoutManager;
    private RecommendShopDialog goodsDialog;

    public static List<String> createEmptyList() {
        return new ArrayList<>();
    }

    @Override
    protected void setLoadParams(Object... params) {
        // Ignores the incoming params and always hands true and the refresh layout id to
        // BaseActivity.
        super.setLoadParams(true, R.id.srf_video_list);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh goes back to page 1; clearing loadingMore makes the result replace
            // the list instead of being appended.
            loadingMore = false;
            loadedCount = 0;
            pageIndex = 1;
            requestVideoList();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this);

        videoPlayer = new LoopVideoPlayer(this);
        // When the player fires this callback, the current item's thumbnail is hidden;
        // onPageRelease makes it visible again.
        videoPlayer.setPlayCallback(() -> {
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
            if (viewHolder != null) {
                ImageView thumb = (ImageView) viewHolder.getView(R.id.iv_thumb_item);
                if (thumb != null) {
                    thumb.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Both views must be found before initRecyclerView, because its first request already uses
        // refreshLayout.
        recyclerView = findViewById(R.id.rv_little_video);
        refreshLayout = findViewById(R.id.srf_video_list);
        initRecyclerView();
    }

    private void initRecyclerView() {
        layoutManager = new PagerLayoutManager(this);
        layoutManager.setPageListener(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LittleVideoAdapter(this, presenter);
        recyclerView.setAdapter(adapter);

        // The first request runs with loadingMore false, so its result replaces the empty adapter
        // list.
        requestVideoList();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ShortVideoBean item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.input_tv_seemsg:
                    CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance(item.getArticleId()
                            + "");
                    commentDialogFragment.show(getSupportFragmentManager());
                    break;
                case R.id.video_detail_recommend_shop:
                    List<String> goodsIds = new ArrayList<>();
                    // goodsId is comma-separated, so "3,7" becomes ["3","7"]. The shop list is
                    // requested only when ValidateUtils does not judge the ids empty, and its
                    // result returns to onSuccess with code 9.
                    String goodsId = adapter.getData().get(position).getGoodsId();
                    if (!ValidateUtils.isEmptyValue(goodsId)) {
                        goodsIds.addAll(Arrays.asList(goodsId.split(",")));
                    }
                    if (!ValidateUtils.isEmptyValue(goodsIds)) {
                        presenter.loadShopList(context, 1, "", "", "", goodsIds);
                    }
                    break;
                case R.id.input_rl_share:
                    // Shared CommonUtils fields are set to 3 and the item id before the dialog
                    // opens. The chosen option s goes to the web-page share, whose text is the
                    // HTML content stripped to plain text and ellipsized at 40.
                    CommonUtils.dutiesDetailType = 3;
                    CommonUtils.browsedItemId = item.getArticleId() + "";
                    new ChoiceDialog(ShortVideoActivity.this, R.layout.dialog_share, UiConstants.SHARE_TITLES_WX,
                            s ->
                                    SocialShareUtils.shareWebpageAsync(ShortVideoActivity.this, UiConstants.URL_ARTICLE +
                                            item.getArticleId() +
                                            "&h5AppuserId=" + UserManager.getUserId(), item
                                            .getTitle(), CommonUtils.ellipsize(Html.fromHtml(item.getContent()).toString().trim(), 40), item.getCover(), s))
                            .show();
                    break;
            }
        });
    }

    private void requestVideoList() {
        // Load-more requests skip the spinner so only pull-to-refresh and the first load show it.
        if (!loadingMore) {
            refreshLayout.setRefreshing(true);
        }
        loading = true;
        presenter.loadShortVideos(this, pageIndex);
    }

    public void showVideoList(List<ShortVideoBean> obj) {
        // Fewer than 10 items marks the last page: 7 sets noMoreData, while exactly 10 leaves more
        // to fetch.
        if (obj == null || obj.size() < 10)
            noMoreData = true;
        else
            noMoreData = false;
        loading = false;
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // A null page still clears loading and the spinner above but leaves the data and
        // loadedCount unchanged.
        if (obj == null) {
            return;
        }
        loadedCount += obj.size();
        if (loadingMore) {
            if (adapter != null) {
                adapter.addData(obj);
            }
        } else {
            // adapter is created in initRecyclerView before the first request, so it is not
            // null-checked on this path.
            adapter.setNewData(obj);
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onPageRelease(int position, boolean isNext) {
        // Only the current page reacts. Its player is removed, its thumbnail shown, and
        // playingPosition recorded so a later select of the same page restarts playback.
        if (currentPosition == position) {
            playingPosition = position;
            removeVideoFromParent();
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
            if (viewHolder != null) {
                ImageView thumb = (ImageView) viewHolder.getView(R.id.iv_thumb_item);
                if (thumb != null) {
                    thumb.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Re-selecting the current page returns early unless onPageRelease stripped its player;
        // for example, currentPosition 3 selected again with playingPosition -1 does nothing.
        if (currentPosition == position) {
            if (playingPosition != position) {
                return;
            }
        }
        int itemCount = adapter.getItemCount();
        if (itemCount - position < PRELOAD_THRESHOLD && !loading && !noMoreData) {
            // pageIndex is advanced before the request, and onError rolls it back if the load
            // fails.
            pageIndex++;
            loadingMore = true;
            loading = true;
            requestVideoList();
        }
        // The toast appears only on the last item once noMoreData is set, for example position 19
        // of 20 items.
        if (itemCount == position + 1 && noMoreData) {
            Toast.makeText(this, "暂无更多内容~", Toast.LENGTH_SHORT).show();
        }
        playVideoAt(position);
        currentPosition = position;
    }

    private void removeVideoFromParent() {
        ViewParent parent = videoPlayer.getParent();
        // Only a FrameLayout parent is detached from, which is the container type playVideoAt adds
        // the player to.
        if (parent instanceof FrameLayout) {
            FrameLayout viewGroup = (FrameLayout) parent;
            viewGroup.removeView(videoPlayer);
        }
    }

    private void playVideoAt(int position) {
        // Positions outside the current data, such as -1 or an index left over from a longer list,
        // are ignored.
        if ((position < 0) || (position >= adapter.getData().size())) {
            return;
        }
        removeVideoFromParent();
        String videoUrl = adapter.getData().get(position).getVideoUrl();

        LinkedHashMap map = new LinkedHashMap();
        // The URL is routed through the app's video cache proxy. currentUrlIndex 0 selects the
        // single map entry, and looping replays the clip.
        String proxyUrl = App.getVideoCacheProxy(this).getProxyUrl(videoUrl);
        map.put("高清", proxyUrl);
        JZDataSource jzvdDataSource = new JZDataSource(map, "");
        jzvdDataSource.looping = true;
        jzvdDataSource.currentUrlIndex = 0;
        videoPlayer.setUp(jzvdDataSource, Jzvd.SCREEN_NORMAL, FullscreenPlayer.class);

        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        // If the item has no laid-out view holder, the player is set up but neither attached nor
        // started.
        if (holder == null) {
            return;
        }

        FrameLayout playerContainer = holder.getView(R.id.fl_content_item);
        // Index 0 draws the player beneath the container's other children, such as the thumbnail
        // that covers it until the play callback hides it.
        playerContainer.addView(videoPlayer, 0);
        videoPlayer.startVideo();
    }

    @Override
    public void onPageDetach() {
        // After a child leaves the window, the first visible item becomes current and is played
        // from the start.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // A -1 from findFirstVisibleItemPosition() leaves currentPosition as it was.
        if (firstVisibleItemPosition != -1) {
            currentPosition = firstVisibleItemPosition;
        }
        adapter.getItemCount();
        playVideoAt(currentPosition);
        // Cleared so that a following onPageSelected for the same position returns early instead
        // of restarting again.
        playingPosition = -1;
    }

    @Override
    protected void onDestroy() {
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A playing video gets a click on its start button 300 ms after onPause; the state is
        // checked now, not when the click runs.
        if (videoPlayer != null && videoPlayer.state == Jzvd.STATE_PLAYING) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.startButton.callOnClick();
                }
            }, 300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start button is clicked when the player is paused or still in STATE_NORMAL.
        if (videoPlayer != null && (videoPlayer.state == Jzvd.STATE_PAUSE || videoPlayer.state == Jzvd.STATE_NORMAL)) {
            videoPlayer.startButton.callOnClick();
        }
    }

    @Override
    public void onError(ThdException exception) {

    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    public <T> void onSuccess(T data, int what) {
        // Code 16 is treated as a video page; the unchecked cast assumes a List<ShortVideoBean>.
        if (what == 16) {
            if (data != null) {
                List<ShortVideoBean> content = (List<ShortVideoBean>) data;
                showVideoList(content);
                showCallbackIfNoData(content, EmptyVideoCallback.class);
            }
        }
        if (what == 9) {
            ShopListBean shopListBean = (ShopListBean) data;
            // One dialog is reused, so later shop results refresh its list instead of creating
            // another.
            if (goodsDialog != null) {
                goodsDialog.refreshShops(shopListBean.records);
                goodsDialog.show();
            } else {
                goodsDialog = new RecommendShopDialog(context, shopListBean.records,
                        "推荐商品");
                goodsDialog.show();
            }
        }
    }

    @Override
    public void onError(ThdException exception, int what) {
        if (what == 16) {
            loading = false;
            // A failed load-more rolls pageIndex back so the next prefetch asks for the same page;
            // pageIndex never drops below 1 here.
            if (loadingMore && pageIndex > 1) {
                pageIndex--;
            }
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }
}
