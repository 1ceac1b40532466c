/*
 * Lists the user's message records in pages with pull to refresh, and deletes a record after a
 * long press and a confirmation. Loads go through MessagePresenter.loadMsgRecord with a page size
 * of 10. Replies come back to onDataLoaded: type 0 carries a page, type 1 confirms a deletion, and
 * failures reach onError. selectedPosition links a delete request to its reply, so a second
 * confirmed delete before the first reply arrives overwrites it.
 */
package com.galbevex.swy.ui.message;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.itemdecor.ColorDividerDecoration;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.MsgBean;
import com.galbevex.swy.ui.message.list.MessageAdapter;
import com.galbevex.swy.utils.CommonUtils;
import com.galbevex.swy.utils.DensityUtils2;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyMsgCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessageContract.MessageView, MessagePresenter> implements MessageContract.MessageView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private MessageAdapter adapter;
    private List<MsgBean.Msg> messages = new ArrayList<>();
    private int selectedPosition;

    @Override
    protected void setLoadParams(Object... objects) {
        super.setLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // pageIndex is held by the base class, and every request asks for 10 records.
        presenter.loadMsgRecord(context, pageIndex, 10);
    }

    @Override
    protected void initListener() {
        customhead.setLeftClickListener(view -> {
            finish();
        });
        // A long press asks for confirmation. The position is stored so the type 1 reply knows
        // which row to remove.
        adapter.setOnItemLongClickListener((BaseListAdapter.OnItemLongClickListener) i -> {
            new HintDialog2(context, "确定删除该消息?", (dialog, confirmed) -> {
                if (confirmed) {
                    selectedPosition = i;
                    // The record id is read from messages, the list last stored in onDataLoaded,
                    // so i must index the same rows the adapter shows.
                    presenter.deleteMessage(context, messages.get(i).messageRecordId);
                    dialog.dismiss();
                }
            }).show();
        });
    }

    @Override
    protected void refreshData() {
        showLoading();
        presenter.loadMsgRecord(context, pageIndex, 10);
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtils.setStatusBar(this);
        initRefreshAndList(refreshlayout, recyclerview);
        // The divider height is 10 dp converted to pixels for the screen density.
        recyclerview.addItemDecoration(new ColorDividerDecoration(0xfff8f8f8, DensityUtils2.dp2px(context, 10.0F)));
        adapter = new MessageAdapter(messages);
        recyclerview.setAdapter(adapter);
        // The adapter must exist before the first load, because onDataLoaded reads adapter.getData().
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        // type 0 is a page of records; type 1 confirms a deletion.
        if (type == 0) {
            // The field now points to the reply's list, which later delete lookups read by
            // position.
            messages = ((MsgBean) data).records;
            setListData(messages);
            showCallbackIfNoData(adapter.getData(), EmptyMsgCallback.class);
        } else if (type == 1) {
            // Removes by the stored position, not by id, so the row list must not have changed
            // since the dialog was confirmed.
            adapter.remove(selectedPosition);
            showCallbackIfNoData(adapter.getData(), EmptyMsgCallback.class);
        }
        CommonUtils.finishRefresh(refreshlayout);
    }

    @Override
    public void onError(ThdException exception) {
        // The error view is decided from the rows the adapter already holds, so rows loaded
        // earlier are not cleared here.
        setListData(Boolean.TRUE);
        showErrorIfNoData(adapter.getData());
    }
}
