/*
 * Stand-in for the Meiqia SDK (com.meiqia.meiqiasdk.chatitem.MQHybridItem): a rich message row
 * whose detail text (id mq_detail_tv) carries the linked URL as its tag.
 */
package com.meiqia.meiqiasdk.chatitem;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MQHybridItem extends RelativeLayout {

    public MQHybridItem(Context context) {
        super(context);
        // The text and its tag are never set in this stub; the real row fills them from its
        // message.
        TextView detail = new TextView(context);
        detail.setId(getResources().getIdentifier("mq_detail_tv", "id", context.getPackageName()));
        addView(detail);
    }
}
