/*
 * Shows a paged list of one user's posts, with published, in-review and draft tabs when the own
 * profile is shown. onBundleReady reads index and userId from the arguments that newInstance
 * builds, then sets publishState and decides whether the status tabs and their counts appear. It
 * then wires the RecyclerView to a FeedAdapter that shares findList. Every load goes through
 * loadData, which sends pageNum, statusFilter, publishState and userId to the presenter; replies
 * come back to onSuccess or onError keyed by request code. Follow, collect and like clicks store
 * followUserId or position first, because the later reply only carries a result and reads those
 * fields to find the rows to update.
 */
package com.galbevex.swy.ui.find.findhome;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.itemdecor.FirstRowTopDecoration;
import com.galbevex.swy.ui.find.adapter.FeedAdapter;
import com.galbevex.swy.ui.find.FindContract;
import com.galbevex.swy.ui.find.FindPresenter;
import com.galbevex.swy.mvp.bean.ArticleCountBean;
import com.galbevex.swy.mvp.bean.CollectBean;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.FindListBean;
import com.galbevex.swy.mvp.bean.FindTabBean;
import com.galbevex.swy.mvp.bean.LikeBean;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.EmptyFindCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布模块
 */
public class FindPublishFragment extends BaseMvpFragment<FindContract.FindView, FindPresenter> implements FindContract.FindView, FeedAdapter.DeleteListener, FeedAdapter.FollowListener, FeedAdapter.ItemActionListener {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.findchild_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.ll_my_category)
    LinearLayout ll_my_category;
    /**
     * Backing list handed to the adapter in onBundleReady; onRetry clears it before reloading page
     * 1.
     */
    private List<FindBean> findList = new ArrayList<>();
    private FeedAdapter publishAdapter;
    private int index;//0我的主页，1点击用户的主页
    private String keyword = "";
    private FindTabBean findTabBean;
    private String searchText = "";
    /**
     * 1 when index is 0 and 2 otherwise, set in onBundleReady; it is sent with each load, and any
     * value other than 1 forces adapter list type 4 whatever tab is chosen.
     */
    private int publishState = 1;
    /**
     * Read from the arguments; 0 together with index 0 shows the status tabs and loads the article
     * counts.
     */
    private int userId;

    private int statusFilter = 1;// 1 已发布，3草稿，2审核中
    @BindView(R.id.tv_published)
    TextView tv_published;
    @BindView(R.id.tv_audit)
    TextView tv_audit;
    @BindView(R.id.tv_draft)
    TextView tv_draft;//草稿

    /**
     * @param index 0,我的主页
     */
    public static FindPublishFragment newInstance(int index, int userId) {
        // Values go into the argument Bundle so onBundleReady can read them back, including after
        // the framework recreates the fragment.
        FindPublishFragment fragment = new FindPublishFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData(boolean uiChange) {
        // Uses whatever pageNum the caller set; onRetry, the tab clicks and the bus refresh each
        // reset it to 1 first. The uiChange flag is not read here.
        presenter.loadFindListByType(context, pageNum, statusFilter, publishState, userId);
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
    protected void initData2() {
        // The first load reuses the retry path, so it also shows loading and starts from an empty
        // page 1.
        onRetry();
    }

    @Override
    protected void onRetry() {
        showLoading();
        pageNum = 1;
        // Cleared so the adapter holds no rows from before the retry while the new first page
        // loads.
        findList.clear();
        loadData(true);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("48")})
    public void refreshFindHome(String type) {
        // Only a fragment the user can currently see reloads when tag "48" is posted; this
        // fragment posts that tag itself after a follow or after a true result for request 13, so
        // it also refreshes its own list.
        if (getUserVisibleHint()) {
            pageNum = 1;
            loadData(true);
            // Counts are reloaded only when userId is 0, the same condition under which
            // onBundleReady loads them.
            if (userId == 0)
                presenter.loadArticleCounts(context);
        }
    }


    @OnClick({R.id.tv_published, R.id.tv_audit, R.id.tv_draft})
    public void search(View v) {
        // Each tab resets to page 1, highlights itself, clears the other two backgrounds, sets
        // statusFilter and reloads. For example, tapping drafts with publishState 1 gives
        // statusFilter 3 and list type 3, while with publishState 2 the list type is 4.
        pageNum = 1;
        switch (v.getId()) {
            case R.id.tv_published:// 已发布
                tv_published.setBackgroundResource(R.drawable.rounded_12_no_eee_bg);
                tv_audit.setBackground(null);
                tv_draft.setBackground(null);
                statusFilter = 1;
                publishAdapter.setListType(publishState == 1 ? 1 : 4);
                loadData(true);
                break;
            case R.id.tv_audit:// 审核中
                tv_audit.setBackgroundResource(R.drawable.rounded_12_no_eee_bg);
                tv_published.setBackground(null);
                tv_draft.setBackground(null);
                statusFilter = 2;
                publishAdapter.setListType(publishState == 1 ? 2 : 4);
                loadData(true);
                break;
            case R.id.tv_draft: // 草稿
                tv_draft.setBackgroundResource(R.drawable.rounded_12_no_eee_bg);
                tv_audit.setBackground(null);
                tv_published.setBackground(null);
                statusFilter = 3;
                publishAdapter.setListType(publishState == 1 ? 3 : 4);
                loadData(true);
                break;
        }
    }


    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... args) {
        // Ignores the args it receives and always passes true and the refresh layout id to the
        // base implementation.
        super.setLoadSirOptions(true, R.id.refreshlayout);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        // Missing arguments leave index and userId at 0, which takes the own-profile branch below.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            userId = getArguments().getInt("userId");
        }
        // Any nonzero index hides the status tabs and uses publishState 2, so the adapter is given
        // list type 4 below.
        if (index != 0) {
            showLoading();
            ll_my_category.setVisibility(View.GONE);
            publishState = 2;
        } else {
            ll_my_category.setVisibility(userId == 0 ? View.VISIBLE : View.GONE);
            publishState = 1;
            if (userId == 0)
                presenter.loadArticleCounts(context);
        }

        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new FirstRowTopDecoration(context));
        // A zero change duration turns off the change animation, so rows updated by
        // notifyDataSetChanged or a like or collect toggle redraw in place.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // The adapter gets this fragment as its delete, follow and action listener, so card
        // actions come back to the listener methods further down.
        publishAdapter = new FeedAdapter(context, findList, this, this);
        publishAdapter.setListType(publishState == 1 ? statusFilter : 4);
        publishAdapter.setCurrentUserId(userId);
        publishAdapter.setActionListener(this);
        recyclerView.setAdapter(publishAdapter);
    }

    @Override
    public <T> void onSuccess(T data, int requestCode) {
        // Request 12 is a list page: its records replace findList and go to handleResult, and the
        // empty state is then chosen from what the adapter holds.
        if (requestCode == 12) {
            FindListBean findListBean = (FindListBean) data;
            findList = findListBean.records;
            handleResult(findList);
            showListCallback(publishAdapter.getData(), EmptyFindCallback.class);
        } else if (requestCode == 11) {
            ArticleCountBean bean = (ArticleCountBean) data;
            // The tab labels get the counts only when the bean is not empty; otherwise they keep
            // their earlier text.
            if (!ValidateUtils.isEmptyValue(bean)) {
                tv_published.setText("已发布（" + bean.publishCount + "）");
                tv_audit.setText("审核中（" + bean.unApprovalCount + "）");
                tv_draft.setText("草稿（" + bean.draftCount + "）");
            }
        } else if (requestCode == 13) {
            // A true boolean result posts the tag "48" refresh, which this fragment also receives.
            if ((boolean) data) {
                RxBus.get().post("48", "1");//刷新找靓页面
            }
        } else if (requestCode == 14) {//关注用户
            boolean isFollow = (boolean) data;
            if (isFollow) {
                //修改关注状态
                for (FindBean bean : publishAdapter.getData()) {
                    // Every row by the followed author flips isFollower, 1 to 0 or 0 to 1, so
                    // several posts by one author stay in step; followUserId was stored by
                    // onFollowClick because this reply carries only a boolean.
                    if (bean.userId == followUserId) {
                        bean.isFollower = bean.isFollower == 1 ? 0 : 1;
                    }
                }
                publishAdapter.notifyDataSetChanged();
                RxBus.get().post("48", "1");//刷新找靓页面
            }
        } else if (requestCode == 3) {//收藏文章
            CollectBean bean = (CollectBean) data;
            if (!ValidateUtils.isEmptyValue(bean) && bean.isSuccess) {
                // position was stored by onCollectClick; false selects the collect toggle, while
                // the like branch below passes true.
                publishAdapter.toggleLikeOrCollect(position, false);
            }
        } else if (requestCode == 6) {//点赞
            LikeBean bean = (LikeBean) data;
            if (!ValidateUtils.isEmptyValue(bean) && bean.isSuccess) {
                publishAdapter.toggleLikeOrCollect(position, true);
            }
        }
        // Runs after every successful reply, whatever its code, so a pull-to-refresh spinner is
        // closed.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e, int requestCode) {
        // Only a failed list load goes through handleResult; any failure then shows the list or
        // the error view depending on the adapter's data, and toasts the message.
        if (requestCode == 12) {
            handleResult(true);
        }
        showListOrError(publishAdapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

    @Override
    public void onDelete(String articleId) {
        // Deletion asks first; only a confirming tap dismisses the dialog and sends the delete
        // request.
        new HintDialog2(context, "确认要删除发布的内容?", (dialog, which) -> {
            if (which) {
                dialog.dismiss();
                presenter.deleteArticle(context, articleId);
            }
        }).setCancelText("我再想想").emphasizeButtons().show();
    }


    /**
     * Author id from the last follow click, read when the follow reply (request 14) arrives.
     */
    private int followUserId;

    @Override
    public void onFollowClick(int type, int concernedUserId, boolean isFollow) {
        followUserId = concernedUserId;
        // Type 2 is a brand, which goes through the collect toggle with the id passed as a
        // string.
        if (type == 2) {//品牌
            presenter.toggleCollect(context, concernedUserId + "", null);
        } else {
            presenter.setFollowState(context, concernedUserId, isFollow ? 1 : 0);
        }
    }

    /**
     * Row index from the last like or collect click, read by the reply handlers for requests 3 and
     * 6.
     */
    private int position;

    @Override
    public void onCollectClick(int position, String articleId) {
        this.position = position;
        presenter.toggleFavorite(context, articleId);
    }

    @Override
    public void onLikeClick(int position, String articleId) {
        this.position = position;
        presenter.toggleLike(context, articleId);
    }

    @Override
    public void onError(ThdException e) {
    }
}
