/*
 * Poster tab: loads pages of poster records through PosterPresenter into FindPosterAdapter on a
 * single-column list. It reloads from page 1 on retry, on first data load, and when an RxBus event
 * tagged "2" arrives while the tab is not the visible one. Results arrive through onSuccess; an
 * error with code 479 shows the empty state.
 */
package com.galbevex.swy.ui.find.child;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.mvp.bean.PosterBean;
import com.galbevex.swy.ui.find.FindContract;
import com.galbevex.swy.ui.find.PosterPresenter;
import com.galbevex.swy.ui.find.adapter.FindPosterAdapter;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class FindPosterFragment extends BaseMvpFragment<FindContract.FindView, PosterPresenter> implements FindContract.FindView {

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.findchild_recycler)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter at creation; it is cleared whenever loading restarts from page 1.
     */
    private List<PosterBean.RecordsBean> posts = new ArrayList<>();
    private FindPosterAdapter posterAdapter;


    public static FindPosterFragment newInstance(String content) {
        FindPosterFragment fragment = new FindPosterFragment();
        Bundle args = new Bundle();
        args.putString("data", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ignores the options it is given and always passes true.
     */
    @Override
    protected void setLoadSirOptions(Object... options) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected void initData2() {
        pageNum = 1;
        posts.clear();
        presenter.loadPosters(context, pageNum, false, null, null);
    }

    /**
     * Keeps the base class's event-bus setting for this fragment.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return super.isEventBusEnabled();
    }

    @Override
    protected void onRetry() {
        showLoading();
        pageNum = 1;
        posts.clear();
        presenter.loadPosters(context, pageNum, false, null, null);
    }

    /**
     * Runs on the main thread for bus events tagged "2", and reloads only while getUserVisibleHint
     * is false.
     */
    @Subscribe(tags = @Tag("2"), thread = EventThread.MAIN_THREAD)
    public void refreshUser(String scrolLeft) {
        if (!getUserVisibleHint()) {
            onRetry();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findchild;
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        getArguments();
        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The layout passed here is the same one the two-argument constructor would use.
        posterAdapter = new FindPosterAdapter(context, posts, R.layout.item_find_poster);
        recyclerView.setAdapter(posterAdapter);
    }

    @Override
    protected PosterPresenter createPresenter() {
        return new PosterPresenter();
    }

    /**
     * The superclass's loadData runs before the presenter request for the current pageNum.
     */
    @Override
    protected void loadData(boolean refresh) {
        super.loadData(refresh);
        presenter.loadPosters(context, pageNum, false, null, null);
    }

    @Override
    public <T> void onSuccess(T t, int method) {
        // Only PosterBean results are handled; any other result type is ignored.
        if (t instanceof com.galbevex.swy.mvp.bean.PosterBean) {
            posts = ((PosterBean) t).getRecords();
            handleResult(posts);
            showListOrEmpty(posterAdapter.getData());
        }
    }

    @Override
    public void onError(ThdException e, int method) {

    }

    @Override
    public void onError(ThdException e) {
        // Code 479 shows the empty state; every other error code leaves the screen as it is.
        if (e.code == 479) {
            showEmpty();
        }
    }
}
