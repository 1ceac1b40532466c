/*
 * Stand-in for LoadSir (com.kingja.loadsir.callback.Callback): one state page (loading, empty,
 * error, ...) inflated from the layout that onCreateView names; a tap on it asks for a reload.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    private View rootView;
    private Context context;
    private OnReloadListener onReloadListener;

    public Callback() {
    }

    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    public View getRootView() {
        if (rootView == null) {
            // Only the layout from onCreateView is used; LoadSir's Callback also takes a view
            // built in onBuildView.
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
        }
        return rootView;
    }

    protected abstract int onCreateView();

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    public void onAttach(Context context, View view) {
    }

    public void onDetach() {
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
