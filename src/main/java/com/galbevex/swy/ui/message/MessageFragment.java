package com.galbevex.swy.ui.message;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseMvpFragment;
import com.galbevex.swy.dialog.HintDialog2;
import com.galbevex.swy.mvp.bean.MsgBean;
import com.galbevex.swy.utils.StatusBarUtils;
import com.galbevex.swy.utils.ToastUtil;
import com.galbevex.swy.view.CustomHeadLayout;
import com.galbevex.swy.wheel.loadsir.EmptyMsgCallback;
import com.galbevex.swy.wheel.retrofit.error.ThdException;
import com.galbevex.swy.wheel.rong.ConversationBehaviorListener;
import com.galbevex.swy.wheel.rong.RongManager;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

/**
 * Message tab: an embedded conversation list plus the latest system message, with an empty page
 * only when both are absent.
 */
public class MessageFragment extends BaseMvpFragment<MessageContract.MessageView, MessagePresenter> implements MessageContract.MessageView {

    private ConversationListFragmentImpl conversationFragment;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    MsgBean.Msg lastMessage;

    /**
     * Shows content if there is at least one conversation or a latest message; otherwise shows the
     * empty callback.
     */
    final void updateEmptyState(MsgBean.Msg lastMessage) {
        if (RongManager.getConversationCount() > 0 || lastMessage != null) {
            showSuccessPage();
        } else {
            showListCallback(null, EmptyMsgCallback.class);
        }
    }

    /**
     * Runs every time the tab becomes visible: it refreshes the unread badge in the header and
     * reapplies the status bar style.
     */
    private void refreshUnreadBadge() {
        RongManager.updateUnreadBadge(customhead);
        StatusBarUtils.setStatusBar(getActivity());
    }

    private void setupRongListeners() {
        RongIM.getInstance();
        // Sets the app-wide conversation list behaviour listener. A long press deletes a private
        // conversation after confirmation.
        RongIM.setConversationListBehaviorListener(new ConversationBehaviorListener() {
            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                new HintDialog2(context, "确定删除该消息?", (dialog, confirmed) -> {
                    if (confirmed) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, uiConversation.getConversationTargetId(), new ConversationReadCallback(MessageFragment.this));
                        dialog.dismiss();
                    }
                }).show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
        // Each incoming message re-checks the empty state, since a first conversation may just
        // have appeared.
        RongIM.setOnReceiveMessageListener((message, left) -> {
            updateEmptyState(lastMessage);
            return false;
        });
    }

    @Override
    protected void initData2() {
        // Page size 1, so only the latest message record is requested.
        presenter.loadMsgRecord(context, pageNum, 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUnreadBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for a hidden tab, so the refresh is limited to a visible fragment.
        if (isVisible()) {
            refreshUnreadBadge();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagelist;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void setLoadSirOptions(Object... objects) {
        super.setLoadSirOptions(true, R.id.conversationlist);
    }

    @Override
    protected void onBundleReady(Bundle bundle) {
        StatusBarUtils.setStatusBar(getActivity());
        customhead.setLeftVis(false);
        setupRongListeners();
        showLoading();
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        if (type == 0) {
            lastMessage = (MsgBean.Msg) data;
            showConversationList(lastMessage);
            updateEmptyState(lastMessage);
        }
    }

    @Override
    public void onError(ThdException exception) {
        // The conversation list is shown even when the message request fails.
        showConversationList(null);
        ToastUtil.showShortSafe(exception.message);
        updateEmptyState(lastMessage);
    }

    /**
     * Creates a fresh list fragment on each call. The latest message text goes in as "con", or an
     * empty string when there is none.
     */
    private void showConversationList(MsgBean.Msg last) {
        conversationFragment = new ConversationListFragmentImpl();
        Bundle bundle = new Bundle();
        bundle.putString("con", last == null ? "" : last.text);
        conversationFragment.setArguments(bundle);
        Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false").build();
        conversationFragment.setUri(uri);
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.conversationlist, conversationFragment);
        transaction.commit();
    }
}
