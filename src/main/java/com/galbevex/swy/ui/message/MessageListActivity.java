/*
 * Screen showing the user's Rong IM private conversations, with the latest server notice as an
 * optional header row. initData shows the empty page, registers Rong listeners and asks the
 * presenter for one record. The result, or an error, adds a ConversationListFragmentImpl carrying
 * the notice text and re-checks the empty state. latestMsg is shared with the receive listener and
 * ConversationRemoveCallback, so later message arrivals and deletions re-run the same empty check.
 * onDestroy removes both listeners.
 */
package com.galbevex.swy.ui.message;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseActivity;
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

public class MessageListActivity extends BaseActivity<MessageContract.MessageView, MessagePresenter> implements MessageContract.MessageView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    private ConversationListFragmentImpl listFragment;

    /**
     * Latest notice from the server, or null when there is none or the request failed.
     */
    MsgBean.Msg latestMsg;

    // Registers the long-click delete and the message-receive listeners
    private void setupRongListeners() {
        RongIM.getInstance().setConversationListBehaviorListener(new ConversationBehaviorListener() {
            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                // Confirming deletes the conversation and closes the dialog. Cancelling leaves
                // both the dialog and the conversation untouched.
                new HintDialog2(context, "确定删除该消息?", (dialog, sure) -> {
                    if (sure) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, uiConversation.getConversationTargetId(), new ConversationRemoveCallback(MessageListActivity.this));
                        dialog.dismiss();

                    }
                }).show();


                // Returning true marks the long click as handled by this listener.
                return true;
            }
        });
        RongIM.setOnReceiveMessageListener((message, left) -> {
            // A new message may be the first conversation, so the empty page is re-checked on each
            // arrival.
            updateEmptyState(latestMsg);
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receive listener is set through a static method and its lambda refers to this
        // activity, so it is cleared here.
        RongIM.setOnReceiveMessageListener(null);
        RongIM.getInstance().setConversationListBehaviorListener(null);
    }

    // Shows the empty page only when there are no conversations and no notice
    void updateEmptyState(MsgBean.Msg mLastNotice) {
        // For example, zero conversations and a notice still gives the success view, because the
        // fragment shows the notice as a header.
        if (RongManager.getConversationCount() <= 0) {
            if (mLastNotice == null) {
                showCallback(EmptyMsgCallback.class);
            } else {
                showSuccess();
            }
        } else {
            showSuccess();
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
    protected void setLoadParams(Object... params) {
        // Ignores params and always passes true together with the conversation list container id
        // to the base class.
        super.setLoadParams(true, R.id.conversationlist);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBar(this);

        customhead.setLeftClickListener(v -> finish());
        setupRongListeners();

        // The empty page shows until the request for page 1 with size 1 answers through
        // onDataLoaded type 0 or onError.
        showCallback(EmptyMsgCallback.class);
        presenter.loadMsgRecord(context, 1, 1);
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        // Only type 0, the latest notice, is handled. Other result types are ignored on this
        // screen.
        switch (type) {
            case 0:
                MsgBean.Msg msg = (MsgBean.Msg) data;
                latestMsg = msg;
                showConversationList(msg);
                updateEmptyState(latestMsg);
                break;
        }
    }

    @Override
    public void onError(ThdException e) {
        // Even on failure the list is shown, without a header, so conversations stay reachable.
        showConversationList(null);
        ToastUtil.showShortSafe(e.message);
        updateEmptyState(latestMsg);
    }

    /**
     * Each call adds a fresh fragment to the container. A null notice becomes an empty string,
     * which makes the fragment skip the header.
     */
    private void showConversationList(MsgBean.Msg notice) {
        listFragment = new ConversationListFragmentImpl();
        Bundle bundle = new Bundle();

        String noticeStr = "";
        if (notice != null)
            noticeStr = notice.text;

        bundle.putString("con", noticeStr);
        listFragment.setArguments(bundle);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .build();

        listFragment.setUri(uri);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.conversationlist, listFragment);
        fragmentTransaction.commit();

    }


}
