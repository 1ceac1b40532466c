/*
 * Fills one item_message row per message from the list given to the constructor. That same list is
 * kept in messages so bindItem can read item i directly.
 */
package com.galbevex.swy.ui.message.list;

import android.text.TextUtils;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.MsgBean;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<MsgBean.Msg> {

    private List<MsgBean.Msg> messages;

    public MessageAdapter(List<MsgBean.Msg> messageList) {
        super(messageList, R.layout.item_message);
        messages = messageList;
    }

    @Override
    protected void bindItem(CommonViewHolder commonViewHolder, int i) {
        // The image view is hidden when icon is null or empty. setImageUrl below is still called
        // with that same value.
        commonViewHolder.setVisible(R.id.message_img, !TextUtils.isEmpty(messages.get(i).icon));
        commonViewHolder.setTextOrHide(R.id.message_title, messages.get(i).title);
        commonViewHolder.setText(R.id.message_con, messages.get(i).text);
        commonViewHolder.setText(R.id.message_time, messages.get(i).sendTimeStr);
        commonViewHolder.setImageUrl(R.id.message_img, messages.get(i).icon);
    }
}
