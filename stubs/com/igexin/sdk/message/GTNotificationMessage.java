/*
 * Stand-in for the Getui push SDK (com.igexin.sdk.message.GTNotificationMessage): a notification
 * message, its title and its content.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
