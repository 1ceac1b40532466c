/*
 * Stand-in for the Meiqia SDK (com.meiqia.meiqiasdk.activity.MQConversationActivity): the
 * customer-service chat screen, a message list (id messages_lv). There is no Meiqia server to
 * reach, so no message arrives and the list stays empty.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ListView messages = new ListView(this);
        messages.setId(getResources().getIdentifier("messages_lv", "id", getPackageName()));
        messages.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));
        root.addView(messages, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }
}
