/*
 * Opens the customer-service chat screen as soon as it is constructed. It builds an intent for
 * CustomizedMQConversationActivity, tags it with the current user id, attaches an optional product
 * card and starts the activity.
 */
package com.galbevex.swy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.galbevex.swy.utils.UserManager;

/**
 * 美洽聊天
 */
public class MeiqiaChatLauncher {

    private Activity activity;
    private Context context;

    public MeiqiaChatLauncher(Activity activity, Bundle bundle) {
        this.activity = activity;
        context = activity.getApplicationContext();

        MQIntentBuilder mqIntentBuilder = new MQIntentBuilder(activity, CustomizedMQConversationActivity.class).setCustomizedId(String.valueOf(UserManager.getUserId()));
        // With a null bundle the chat opens without a pre-sent product card.
        if (null != bundle) {
            mqIntentBuilder.setPreSendProductCardMessage(bundle);
        }
        activity.startActivity(mqIntentBuilder.build());

    }
}
