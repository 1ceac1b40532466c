/*
 * Extends the Rong IM conversation list fragment. When a non-empty notice text arrives in the
 * "con" argument, a tappable header row showing it sits above the list and opens MessageActivity.
 * onCreateView lets the parent build the layout, then finds the rc_list list, clears its empty
 * view and adds the header. headText must be read before createHeaderView runs, because the header
 * copies that field into its title.
 */
package com.galbevex.swy.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.swy.R;

import io.rong.imkit.fragment.ConversationListFragment;

public class ConversationListFragmentImpl extends ConversationListFragment {
    private RelativeLayout rootView;
    private ListView listView;
    private String headText;
    private TextView headTitle;

    private View createHeaderView(){
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_conversation_head,null);
        headTitle = headView.findViewById(R.id.conver_head_con);
        headTitle.setText(headText);
        headView.setOnClickListener(v -> {
            Intent toMsgActivity  = new Intent(getActivity(),MessageActivity.class);
            startActivity(toMsgActivity);
        });
        return headView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (RelativeLayout) super.onCreateView(inflater,container,savedInstanceState);

        listView = rootView.findViewById(R.id.rc_list);
        // With no empty view, the list itself stays visible when there are no conversations, so
        // the header row still shows.
        listView.setEmptyView(null);
        headText = getArguments().getString("con");
        if (!TextUtils.isEmpty(headText)) {
            listView.addHeaderView(createHeaderView());
        }


        return rootView;
    }
}
