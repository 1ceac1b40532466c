/*
 * Stand-in for RongCloud IMKit (io.rong.imkit.model.UIConversation): a row of the conversation list.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {

    private final Conversation.ConversationType conversationType;
    private final String conversationTargetId;

    public UIConversation(Conversation.ConversationType conversationType, String conversationTargetId) {
        this.conversationType = conversationType;
        this.conversationTargetId = conversationTargetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return conversationTargetId;
    }
}
