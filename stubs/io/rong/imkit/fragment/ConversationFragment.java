/*
 * Stand-in for RongCloud IMKit (io.rong.imkit.fragment.ConversationFragment): the message list of
 * one conversation. No IM server is reachable here, so it stays empty.
 */
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

public class ConversationFragment extends Fragment {

    public ConversationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }

    /**
     * Never consumes the back press, where IMKit's fragment first closes an open input panel.
     */
    public boolean onBackPressed() {
        return false;
    }
}
