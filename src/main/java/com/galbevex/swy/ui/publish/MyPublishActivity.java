/*
 * Shows articles loaded through PublishPresenter in a refreshable list and deletes one after the
 * user confirms. initData wires the header, the divider and a FeedAdapter, then starts the first
 * load. The presenter replies through onSuccess and onError, and an integer flag tells the replies
 * apart. Every presenter call casts the base-class presenter field, so that field must hold a
 * PublishPresenter.
 */
package com.galbevex.swy.ui.publish;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.mvp.base.BasePresenter;
import com.galbevex.swy.mvp.bean.FindBean;
import com.galbevex.swy.mvp.bean.FindListBean;
import com.galbevex.swy.ui.find.adapter.FeedAdapter;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发布的文章列表
 */

public class MyPublishActivity extends BaseActivity implements PublishContract.PublishView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;


    /**
     * The adapter gets this list when it is built, but onSuccess later points this field at the
     * newly loaded records.
     */
    private List<FindBean> dataList = new ArrayList<>();
    private FeedAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createPublishPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass that overrides this must still return a
     * PublishPresenter for the casts below.
     */
    protected PublishPresenter createPublishPresenter() {
        return new PublishPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mypublish;
    }

    @Override
    protected void setLoadParams(Object... objects) {
        // The arguments are ignored, and the base class always gets true plus the refresh layout's
        // id.
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        customhead.setLeftClickListener(view -> onBackClick(view));
        initRefreshAndList(refreshlayout, recyclerView);
        recyclerView.addItemDecoration(new ColorDividerDecoration());

        // The delete callback receives an article id and opens the confirmation dialog.
        adapter = new FeedAdapter(context, dataList, this::showDeleteDialog, null);
        adapter.setListType(1);
        recyclerView.setAdapter(adapter);

        loadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void showDeleteDialog(String id) {
        HintDialog2 dialog = new HintDialog2(context, "确定要删除该文章?", (dialog1, isOk) -> onDeleteConfirm(id, dialog1, isOk));
        dialog.show();
    }

    private void onDeleteConfirm(String id, Dialog dialog, boolean isCommit) {
        // On cancel this method does nothing; only a confirm dismisses the dialog and sends the
        // delete.
        if (isCommit) {
            dialog.dismiss();
            ((PublishPresenter) presenter).deleteArticle(context, id);
        }
    }

    @Override
    protected void loadData() {
        showLoading();
        ((PublishPresenter) presenter).loadFindList(context, pageIndex);
    }

    /**
     * Sends the same request as loadData() but skips showLoading, and isRefresh is unused.
     */
    @Override
    protected void loadData(boolean isRefresh) {
        ((PublishPresenter) presenter).loadFindList(context, pageIndex);
    }

    @Override
    public <T> void onSuccess(T data, int flag) {
        // Flag 1 is the list result. Flag 2 follows a delete and reloads the current page with no
        // loading indicator. Other flags are ignored.
        if (flag == 1) {
            dataList = ((FindListBean) data).records;
            setListData(dataList);
            showEmptyIfNoData(adapter.getData());
        } else if (flag == 2) {
            // 删除成功后重新加载列表
            ((PublishPresenter) presenter).loadFindList(context, pageIndex);
        }
    }

    @Override
    public void onError(ThdException e, int flag) {
        // Only flag 0 is handled here: the list is updated, an error state is shown when it holds
        // no data, and the message is shown as a toast.
        if (flag == 0) {
            setListData(Boolean.TRUE);
            showErrorIfNoData(adapter.getData());
            ToastUtil.showShortSafe(e.message);
        }
    }

    /**
     * Errors that carry no flag are dropped.
     */
    @Override
    public void onError(ThdException e) {

    }
}
