/*
 * Shows the users a person follows, from CollectPresenter.getPersonList; only collectType 0
 * fetches, with the results arriving in showData under tag 1. The adapter is built in
 * onBundleReady and given its click handler in onViewInit. Each row's edit icon asks for
 * confirmation, then calls followUser with 0, and showData reloads page 1 on tag 3, or on tag 14
 * when its payload is true. An event-bus subscriber on tag "10" can also remove one row when
 * collectType is 1.
 */
package com.galbevex.swy.ui.mine.seecollect.child;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.PersonBean;
import com.galbevex.swy.ui.find.findhome.FindHomeActivity;
import com.galbevex.swy.ui.mine.collect.CollectContract;
import com.galbevex.swy.ui.mine.collect.CollectPresenter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.GlideImageUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.utils.ValidateUtils;
import com.galbevex.swy.wheel.loadsir.EmptyCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * List of followed users. Only collectType 0 loads data, passing pageSize and "1" to
 * getPersonList.
 */
public class CollectChildPersonFragment extends BaseMvpFragment<CollectContract.CollectView, CollectPresenter> implements CollectContract.CollectView {
    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private List<PersonBean.RecordsBean> dataList = new ArrayList<>();
    private BaseQuickAdapter<PersonBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Read from the "type" argument in onBundleReady so it survives recreation; also set directly
     * by newInstance.
     */
    private int collectType;

    private void loadPage() {// 关注
        if (collectType == 0) {
            presenter.getPersonList(context, pageNum, pageSize, "1");
        }
    }

    private void updateEmptyView() {
        if (collectType == 0) {
            // Types other than 0 show no empty-state page.
            showListCallback(adapter.getData(), EmptyCallback.class);
        }
    }

    @Override
    protected void onViewInit() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(context, FindHomeActivity.class);
            // Passes userId, the nickname, and the head image converted with String.valueOf to the
            // profile screen.
            intent.putExtra("userId", this.adapter.getData().get(position).userId);// 用于查看主页
            // Falls back to userName when nickName is empty, e.g. nickName "" with userName "abc"
            // sends "abc".
            intent.putExtra("nickname", ValidateUtils.isEmptyValue(this.adapter.getData().get(position).nickName) ? this.adapter.getData().get(position).userName : this.adapter.getData().get(position).nickName);// 用户名
            intent.putExtra("headImg", String.valueOf(this.adapter.getData().get(position).headImg));
            context.startActivity(intent);
        });
    }

    @Override
    protected void onRetry() {
        showLoading();
        pageNum = 1;
        loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches from page 1 whenever the fragment returns while visible.
        if (isVisible()) {
            onRetry();
        }
    }

    /**
     * Receives the row position as a String on the main thread from the event bus.
     */
    @Subscribe(tags = {@Tag("10")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String position) {
        try {
            if (collectType == 1) {
                // Parses the position and removes that row; a non-number or out-of-range position
                // throws and is caught below.
                adapter.remove(Integer.parseInt(position));
                updateEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static CollectChildPersonFragment newInstance(int type) {
        CollectChildPersonFragment fragment = new CollectChildPersonFragment();
        fragment.collectType = type;
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData(boolean isRefresh) {
        loadPage();
    }

    @Override
    protected void initData2() {
        pageNum = 1;
        loadPage();
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        super.setLoadSirOptions(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectchild;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        if (getArguments() != null) {
            collectType = (Integer) getArguments().getSerializable("type");
        }
        setupRefreshLayout(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BaseQuickAdapter<PersonBean.RecordsBean, BaseViewHolder>(R.layout.item_collectplace, dataList) {

            @Override
            protected void convert(BaseViewHolder helper, PersonBean.RecordsBean item) {
                // The first data row gets the rounded top background, every other row plain white.
                if (adapter.getData().indexOf(item) == 0) {
                    helper.setBackgroundRes(R.id.root_layout, R.drawable.rounded_10_top_white_bg);
                } else {
                    helper.setBackgroundColor(R.id.root_layout, mContext.getResources().getColor(R.color.white));
                }
                GlideImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.collectplace_img), item.headImg, R.drawable.default_user_head);
                helper.setText(R.id.collectplace_title, item.nickName);
                // Builds the stats line from two counts, e.g. 3 and 12 give "3个内容 12人关注".
                helper.setText(R.id.collectplace_num, item.articleCount + "个内容 " + item.followerCount + "人关注");
                // The own-shop flag in this shared row layout is always hidden for people.
                helper.setGone(R.id.collectplace_flagOwnShop, false);

                helper.setOnClickListener(R.id.iv_edit, view -> {//点击取消关注
                    new HintDialog2(context, "确定要取消关注?", (dialog, confirm) -> {
                        if (confirm) {
                            // Passing 0 as the last argument requests an unfollow for this user.
                            presenter.followUser(context, item.userId, 0);
                            dialog.dismiss();
                        }
                    }).setCancelText("取消").emphasizeButtons().show();
                });
            }
        };
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerView));
        recyclerView.setAdapter(adapter);
        showLoading();
    }

    @Override
    public <T> void showData(T t, int tag) {
        // Tag 3 reloads the list unconditionally.
        if (tag == 3) {
            onRetry();
        } else if (tag == 1) {//关注列表
            PersonBean data = (PersonBean) t;
            // A null PersonBean keeps the previous dataList and passes it to handleResult again.
            if (data != null) {
                dataList = data.records;
            }
            handleResult(dataList);
            updateEmptyView();
        } else if (tag == 14) {
            // Tag 14 reloads only when its Boolean payload is true; a null payload would throw on
            // unboxing.
            if ((Boolean) t) {
                onRetry();
            }
        }
        // Runs for every tag, stopping the refresh indicator.
        CommonUtils.finishRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e) {}

    @Override
    public void showError(ThdException e, int tag) {
        // Unlike the house list, every error tag switches the list or error page here.
        handleResult(true);
        showListOrError(adapter.getData());
        ToastUtil.showShortSafe(e.message);
    }

}
