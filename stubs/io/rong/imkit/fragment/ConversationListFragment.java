/*
 * Stand-in for RongCloud IMKit (io.rong.imkit.fragment.ConversationListFragment): the list of local
 * conversations (a ListView, id rc_list, in a RelativeLayout). No IM server is reachable here, so
 * the list stays empty.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class ConversationListFragment extends Fragment {

    private Uri mUri;

    /**
     * The Uri is only stored; IMKit's fragment reads from it which conversation types to list.
     */
    public void setUri(Uri uri) {
        mUri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        list.setId(getResources().getIdentifier("rc_list", "id", inflater.getContext().getPackageName()));
        root.addView(list, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setAdapter(new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1));
        return root;
    }
}
