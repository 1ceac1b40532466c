/*
 * Receives push SDK callbacks as a GTIntentService. Most callbacks only log. A transmitted
 * (pass-through) message is first acknowledged to the SDK. Its payload is then parsed as JSON into
 * a GTPushBean, and the bean's content fields drive in-app navigation through HomeNavigator.
 */
package com.galbevex.swy.wheel.push;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.galbevex.swy.mvp.bean.GTPushBean;
import com.galbevex.swy.ui.home.HomeNavigator;
import com.galbevex.swy.utils.GsonUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {

    /**
     * Public no-argument constructor, required because the platform creates the service instance
     * itself.
     */
    public DemoIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData -> " + "GTTransmitMessage = " + msg.getMessageId());

        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        String feedbackResult = "call sendFeedbackMessage = " + (result ? "success" : "failed");

        String data = "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid;
        // A null payload skips parsing and navigation, but the feedback acknowledgement above has
        // already been sent either way.
        if (payload != null) {
            // No charset is passed, so the bytes are decoded with the platform default charset.
            String json = new String(payload);
            GTPushBean gtPushBean = null;
            // A JsonSyntaxException is printed and swallowed, which leaves gtPushBean null, so no
            // navigation happens.
            try {
                gtPushBean = GsonUtils.fromJson(json, GTPushBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A failed parse and a bean without content both give null here, so a single check
            // guards the navigation.
            GTPushBean.ContentBean content = gtPushBean == null ? null : gtPushBean.content;
            if (content != null) {
                // Uses the application context rather than the callback's context, and passes
                // contentRel as text via String.valueOf.
                HomeNavigator.handleTypedLink(getApplication(), content.contentType, content.goodsType, String.valueOf(content.contentRel));
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "onReceiveOnlineState -> " + "online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "onReceiveCommandResult -> " + "cmdMessage = " + cmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", "onNotificationMessageArrived -> " + "GTNotificationMessage = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // A tap only logs the id, content and title; unlike pass-through payloads, it triggers no
        // navigation here.
        String messageid = msg.getMessageId();
        String content = msg.getContent();
        String title = msg.getTitle();
        Log.e("GTIntentService", "onNotificationMessageClicked -> MessageId:" + messageid + ",Content:" + content + ",Title:" + title);
    }
}
