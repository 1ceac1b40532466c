/*
 * Rong IM callback used after a conversation removal. An error shows as a short toast, and success
 * re-checks the activity's empty state from its latestMsg.
 */
package com.galbevex.swy.ui.message;

import com.galbevex.swy.utils.ToastUtil;

import io.rong.imlib.RongIMClient;

class ConversationRemoveCallback extends RongIMClient.ResultCallback<Boolean> {

    final MessageListActivity owner;

    ConversationRemoveCallback(MessageListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtil.showShortSafe(errorCode.getMessage());
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        owner.updateEmptyState(owner.latestMsg);
    }
}
