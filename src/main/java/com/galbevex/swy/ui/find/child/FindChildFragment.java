/*
 * One tab of the discovery feed. It loads pages of FindBean items for a category through
 * FindPresenter and shows them with FeedAdapter, either as a two-column staggered grid (when the
 * tab's memberPublishingArea is 1) or as a single-column list. Results come back through onSuccess
 * keyed by a method code: 1 is a list page, 3 and 6 are collect and like results, and 14 and 15
 * are follow results. Adapter clicks call onFollowClick, onCollectClick and onLikeClick, which
 * store the target user id or row index in fields before calling the presenter; onSuccess reads
 * those fields to update the matching rows.
 */
package com.galbevex.swy.ui.find.child;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.itemdecor.FirstRowTopDecoration;
import com.galbevex.swy.itemdecor.StaggeredSpacingDecoration;
import com.galbevex.swy.mvp.bean.CollectBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.FindListBean;
import com.galbevex.swy.mvp.bean.FindTabBean;
import com.galbevex.swy.mvp.bean.LikeBean;
import com.galbevex.swy.ui.find.FindContract;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.ui.find.adapter.FeedAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.EmptyFindCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 发现分栏子页面
 */
public class FindChildFragment extends BaseMvpFragment<FindContract.FindView, FindPresenter> implements FindContract.FindView, FeedAdapter.FollowListener, FeedAdapter.ItemActionListener {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.findchild_recycler)
    RecyclerView recyclerView;
    private FeedAdapter feedAdapter;
    /**
     * Handed to FeedAdapter at creation; onRetry and initData2 clear it before loading page 1.
     */
    private List<FindBean> feeds = new ArrayList<>();  //item数据源
    private int followUserId; //选中关注的用户id
    private String keyword = "";
    private String sortType = "";
    private int categoryId;
    private int index;
    private int targetPosition; //喜欢和收藏记录数据源下标
    /**
     * tab lives only in a field, not in the arguments, so a fragment the system recreates from its
     * arguments has tab null and uses the single-column layout.
     */
    private FindTabBean tab;


    /**
     * index and categoryId are set both on the instance and in the arguments; onBundleReady reads
     * them back from the arguments.
     */
    public static FindChildFragment newInstance(FindTabBean content, int fromIndex) {
        FindChildFragment fragment = new FindChildFragment();
        fragment.index = fromIndex;
        fragment.tab = content;
        fragment.categoryId = content.categoryId;
        Bundle args = new Bundle();
        args.putInt("index", fromIndex);
        args.putInt("categoryId", content.categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }


    @Override
    protected void setLoadSirOptions(Object... options) {
        // Whatever options are passed in are ignored, and true is always used.
        super.setLoadSirOptions(true);
    }


    /**
     * Goes back to page 1 with an empty source list before reloading, so the reload replaces the
     * list instead of appending to it.
     */
    @Override
    protected void onRetry() {
        showLoading();
        pageNum = 1;
        feeds.clear();
        presenter.loadFindList(context, categoryId, pageNum, pageSize, keyword, sortType);  //加载列表数据
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findchild;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            categoryId = getArguments().getInt("categoryId");
        }
        setupRefreshLayout(refreshLayout, recyclerView);
        if (tab != null && tab.memberPublishingArea == 1) {
            // Checking the decoration count stops a second grid spacing decoration from being
            // added when the view is set up again.
            if (recyclerView.getItemDecorationCount() == 0) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.addItemDecoration(new StaggeredSpacingDecoration(context));
                // This gap strategy lets the staggered layout move items between the two columns
                // to fill gaps left by rows of different heights.
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                recyclerView.setLayoutManager(layoutManager);
                feedAdapter = new FeedAdapter(context, feeds, null, this, R.layout.item_find_other);
                feedAdapter.setSingleImageMode(true);
            }
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            feedAdapter = new FeedAdapter(context, feeds, null, this, R.layout.item_find);
            recyclerView.addItemDecoration(new FirstRowTopDecoration(context));
        }
        // Turning off change animations keeps a row from cross-fading when a like, collect or
        // follow toggle rebinds it. The cast relies on the recycler's item animator being a
        // SimpleItemAnimator.
        SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        feedAdapter.setListType(0);
        feedAdapter.setActionListener(this);
        feedAdapter.setHasStableIds(true);
        recyclerView.setAdapter(feedAdapter);
        // Only tabs other than the first show the loading state here.
        if (index != 0) {
            showLoading();
        }
    }

    @Override
    protected void initData2() {
        pageNum = 1;
        feeds.clear();
        presenter.loadFindList(context, categoryId, pageNum, pageSize, keyword, sortType);
    }


    @Override
    protected void loadData(boolean refresh) {
        presenter.loadFindList(context, categoryId, pageNum, pageSize, keyword, sortType);
    }

    @Override
    public <T> void onSuccess(T t, int method) {   //获取发现页列表数据
        // Code 1 is a page of feed items; handleResult merges it and showListCallback picks
        // between the list and the EmptyFindCallback page.
        if (method == 1) {
            feeds = ((FindListBean) t).records;
            handleResult(feeds);
            showListCallback(feedAdapter.getData(), EmptyFindCallback.class);
        } else if (method == 3) {
            // Code 3 is the collect result; on success the row at targetPosition is toggled with
            // false, meaning collect.
            com.galbevex.swy.mvp.bean.CollectBean bean = (com.galbevex.swy.mvp.bean.CollectBean) t;
            if (!ValidateUtils.isEmptyValue(bean)) {
                if (bean.isSuccess) {
                    feedAdapter.toggleLikeOrCollect(targetPosition, false);
                }
            }
        } else if (method == 14) {
            // Code 14 carries a Boolean. When it is true, every row by followUserId has isFollower
            // flipped between 0 and 1; for example, a user with three posts gets all three rows
            // flipped together.
            boolean isFollow = (Boolean) t;
            if (isFollow) {
                for (FindBean findBean : feedAdapter.getData()) {
                    if (findBean.userId == followUserId) {
                        findBean.isFollower = findBean.isFollower == 1 ? 0 : 1;
                    }
                }
                feedAdapter.notifyDataSetChanged();
            }
        } else if (method == 15) {
            // Code 15 comes from the type 2 collect path in onFollowClick and flips the same rows,
            // but only when the CollectBean reports success.
            CollectBean baseResultBean = (CollectBean) t;
            if (!ValidateUtils.isEmptyValue(baseResultBean)) {
                if (baseResultBean.isSuccess) {
                    for (FindBean findBean : feedAdapter.getData()) {
                        if (findBean.userId == followUserId) {
                            findBean.isFollower = findBean.isFollower == 1 ? 0 : 1;
                        }
                    }
                    feedAdapter.notifyDataSetChanged();
                }
            }
        } else if (method == 6) {
            // Code 6 is the like result; on success the row at targetPosition is toggled with
            // true, meaning like.
            LikeBean baseResultBean = (LikeBean) t;
            if (!ValidateUtils.isEmptyValue(baseResultBean)) {
                if (baseResultBean.isSuccess) {
                    feedAdapter.toggleLikeOrCollect(targetPosition, true);
                }
            }
        }

        // The refresh indicator is stopped after every result code, not only after list pages.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e, int method) {
        // Only a failed list load is passed to handleResult; the error message is shown for every
        // code.
        if (method == 1) {
            handleResult(true);
        }
        showListOrError(feedAdapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onError(ThdException e) {

    }


    @Override
    public void onFollowClick(int type, int userId, boolean isFollow) {
        // Remembered so the rows can be matched when the follow result arrives. type == 2 uses
        // the collect toggle, with the user id passed as a string.
        followUserId = userId;
        if (type == 2) {
            presenter.toggleCollect(context, userId + "", null);
        } else {
            presenter.setFollowState(context, userId, isFollow ? 1 : 0);
        }
    }

    @Override
    public void onCollectClick(int pos, String articleId) {
        // Only one pending like or collect is tracked. A second click before the first result
        // arrives replaces targetPosition.
        targetPosition = pos;
        presenter.toggleFavorite(context, articleId);
    }

    /**
     * Shares targetPosition with onCollectClick, so only the most recent like or collect click is
     * tracked.
     */
    @Override
    public void onLikeClick(int pos, String articleId) {
        targetPosition = pos;
        presenter.toggleLike(context, articleId);
    }

}
