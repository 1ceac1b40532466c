/*
 * Stand-in for the Meiqia SDK (com.meiqia.meiqiasdk.util.MQIntentBuilder): builds the Intent that
 * opens a conversation activity for a customer.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

public class MQIntentBuilder {

    public static final String CUSTOMIZED_ID = "customizedId";
    public static final String PRE_SEND_PRODUCT_CARD = "preSendProductCard";

    private final Intent mIntent;

    public MQIntentBuilder(Context context, Class<? extends MQConversationActivity> clazz) {
        mIntent = new Intent(context, clazz);
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        mIntent.putExtra(CUSTOMIZED_ID, customizedId);
        return this;
    }

    public MQIntentBuilder setPreSendProductCardMessage(Bundle bundle) {
        mIntent.putExtra(PRE_SEND_PRODUCT_CARD, bundle);
        return this;
    }

    public Intent build() {
        return mIntent;
    }
}
