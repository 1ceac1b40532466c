package com.galbevex.swy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meiqia.meiqiasdk.util.k;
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

        k mqIntentBuilder = new k(activity, CustomizedMQConversationActivity.class).b(String.valueOf(UserManager.getUserId()));
        if (null != bundle) {
            mqIntentBuilder.a(bundle);
        }
        Intent intent = mqIntentBuilder.a();
        activity.startActivity(intent);

    }
}
