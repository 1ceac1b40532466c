/*
 * Extends the chat SDK's conversation screen so that tapping a hybrid message opens an in-app
 * goods page. The click handler reads the URL stored as the tag of the item's detail TextView and
 * splits its query into key=value pairs. It then passes each recognised key to
 * HomeNavigator.handleTypedLink with a type number: spuId 1, comboGoodsNo 2, integralGoodsNo 3.
 */
package com.galbevex.swy.base;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.chatitem.MQHybridItem;
import com.galbevex.swy.R;
import com.galbevex.swy.ui.home.HomeNavigator;

import java.util.HashMap;
import java.util.Map;

public class CustomizedMQConversationActivity extends MQConversationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //处理消息中的链接点击
        ListView messagesLv = findViewById(R.id.messages_lv);
        messagesLv.setOnItemClickListener((parent, view, position, id) -> {
            try {
                if (view instanceof MQHybridItem) {
                    TextView mDetailTv = view.findViewById(R.id.mq_detail_tv);
                    Object textViewTag = mDetailTv.getTag();
                    if (textViewTag != null && textViewTag instanceof String) {
                        String url = (String) textViewTag;
                        // Only tags with exactly one "?" are handled, and pairs whose value
                        // contains "=" split into more than two parts and are skipped. Example: a
                        // tag like path?spuId=88 calls handleTypedLink with type 1 and "88"; a tag
                        // with two known keys navigates twice.
                        String[] urlParts = url.split("\\?");
                        if (urlParts.length == 2) {
                            String[] params = urlParts[1].split("&");
                            Map<String, Integer> doorTypeMap = new HashMap<String, Integer>() {{
                                put("spuId", 1);
                                put("comboGoodsNo", 2);
                                put("integralGoodsNo", 3);
                            }};
                            for (String param : params) {
                                String[] keyValue = param.split("=");
                                if (keyValue.length == 2) {
                                    Integer doorType = doorTypeMap.get(keyValue[0]);
                                    // 跳过未知的参数
                                    if (doorType != null) {
                                        HomeNavigator.handleTypedLink(CustomizedMQConversationActivity.this,
                                                1, doorType, keyValue[1]);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parsing or navigation exception is printed, and the tap is otherwise
                // ignored.
                e.printStackTrace();
            }
        });

    }
}
