/*
 * Fills one item_msginfo row per message with its send time, title and text, all as plain text and
 * with no icon.
 */
package com.galbevex.swy.ui.message.list;

import com.galbevex.swy.R;
import com.galbevex.swy.base.BaseListAdapter;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.mvp.bean.MsgBean;

import java.util.List;

public class MessageInfoAdapter extends BaseListAdapter<MsgBean.Msg> {

    /**
     * Holds the same list object the base adapter was given, so bindItem's index i points to the
     * same message, and later changes to that list show up here.
     */
    private List<MsgBean.Msg> messages;

    public MessageInfoAdapter(List<MsgBean.Msg> messageList) {
        super(messageList, R.layout.item_msginfo);
        messages = messageList;
    }

    @Override
    protected void bindItem(CommonViewHolder commonViewHolder, int i) {
        commonViewHolder.setText(R.id.msginfo_time, messages.get(i).sendTimeStr);
        commonViewHolder.setText(R.id.msginfo_title, messages.get(i).title);
        commonViewHolder.setText(R.id.msginfo_con, messages.get(i).text);
    }
}
