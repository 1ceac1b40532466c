package com.galbevex.swy.wheel.rong;

import com.galbevex.swy.base.App;
import com.galbevex.swy.utils.UserManager;
import com.galbevex.swy.view.CustomHeadLayout;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Keeps the chat (RongCloud) side in step with the signed-in user: the SDK is set up once per
 * process, and the conversation count and unread count are read from it for the message screens.
 */
public class RongManager {
    private static boolean initialized;
    private static int conversationCount;

    /**
     * Initialises the chat SDK for this process; later calls do nothing.
     */
    public static void init() {
        if (!initialized) {
            RongIM.init(App.getInstance());
            initialized = true;
        }
    }

    /**
     * Brings the chat state back for the signed-in user after a start or a sign-in: the SDK is
     * initialised and the conversation count re-read. Without a signed-in user the count is 0.
     */
    public static void reconnect() {
        init();
        if (!UserManager.isLoggedIn()) {
            conversationCount = 0;
            return;
        }
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                conversationCount = conversations == null ? 0 : conversations.size();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * The number of conversations as last read by {@link #reconnect()}.
     */
    public static int getConversationCount() {
        return conversationCount;
    }

    /**
     * Shows the total unread message count on the header's count badge (hidden at 0).
     */
    public static void updateUnreadBadge(final CustomHeadLayout head) {
        if (head == null) {
            return;
        }
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                head.setPoint(String.valueOf(count == null ? 0 : count));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
