/*
 * Rong IM result callback for a MessageFragment. An error shows as a short toast, and success
 * re-checks the fragment's empty state from its lastMessage field.
 */
package com.galbevex.swy.ui.message;

import com.galbevex.swy.utils.ToastUtil;

import io.rong.imlib.RongIMClient;

class ConversationReadCallback extends RongIMClient.ResultCallback<Boolean> {

    final MessageFragment owner;

    ConversationReadCallback(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        ToastUtil.showShortSafe(errorCode.getMessage());
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        owner.updateEmptyState(owner.lastMessage);
    }
}
