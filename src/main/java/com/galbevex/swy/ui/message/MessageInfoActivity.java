/*
 * Shows one class of messages, chosen by the classType extra, as a paged list with pull to
 * refresh, titled with the name extra. initView reads the extras and attaches the list before the
 * first load. refreshData restarts at page 1, while loadData requests the page in pageIndex for
 * loading more. All replies arrive in onDataLoaded or onError.
 */
package com.galbevex.swy.ui.message;

import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.bean.MsgBean;
import com.galbevex.swy.ui.message.list.MessageInfoAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoActivity extends BaseActivity<MessageContract.MessageView, MessagePresenter> implements MessageContract.MessageView {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.msginfo_recycler)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private MessageInfoAdapter adapter;
    private List<MsgBean.Msg> messages = new ArrayList<>();
    private String classType;

    @Override
    protected void setLoadParams(Object... objects) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        presenter.loadMsgPage(context, classType, pageIndex);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        initRefreshAndList(refreshlayout, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // classType must be read before refreshData below, because every load passes it to the
        // presenter. A missing extra gives null.
        classType = getIntent().getStringExtra("classType");
        customhead.setText(getIntent().getStringExtra("name"));
        // The adapter is attached before the first load, because onDataLoaded reads
        // adapter.getData().
        adapter = new MessageInfoAdapter(messages);
        recyclerview.setAdapter(adapter);
        refreshData();
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void refreshData() {
        showLoading();
        // pageIndex is reset and page 1 is requested explicitly, so a refresh restarts from the
        // first page whatever page loading more had reached.
        pageIndex = 1;
        presenter.loadMsgPage(context, classType, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msginfo;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        // Every success is treated as a page of records, whatever type is.
        messages = ((MsgBean) data).records;
        setListData(messages);
        showEmptyIfNoData(adapter.getData());
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public void onError(ThdException exception) {
        // Passes Boolean.TRUE to the base class's setListData and decides the error view from the
        // rows the adapter still holds, so rows loaded earlier are not cleared here.
        setListData(Boolean.TRUE);
        showErrorIfNoData(adapter.getData());
    }
}
