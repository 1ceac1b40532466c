/*
 * Stand-in for XMarqueeView (com.stx.xmarqueeview.XMarqueeViewAdapter): the items of a marquee,
 * their views and their binding; setData refreshes the marquee.
 */
package com.stx.xmarqueeview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class XMarqueeViewAdapter<T> {

    protected List<T> mDatas;
    boolean autoFlip = true;
    private OnDataChangedListener mOnDataChangedListener;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setData(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /** Keeps the marquee from flipping on its own, whatever its item count. */
    public void disableAutoFlip() {
        autoFlip = false;
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public int getItemCount() {
        return mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        mOnDataChangedListener = onDataChangedListener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
