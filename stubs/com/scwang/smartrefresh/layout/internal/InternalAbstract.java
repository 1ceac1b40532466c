/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.InternalAbstract):
 * the base of a custom header or footer, on the served 2.x SimpleComponent; the animator and finish
 * callbacks reach the subclass with the 1.x RefreshLayout.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class InternalAbstract extends SimpleComponent {

    protected SpinnerStyle mSpinnerStyle;

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle != null
                ? com.scwang.smart.refresh.layout.constant.SpinnerStyle.values[mSpinnerStyle.ordinal]
                : super.getSpinnerStyle();
    }

    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onStartAnimator((RefreshLayout) refreshLayout, height, maxDragHeight);
    }

    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        return onFinish((RefreshLayout) refreshLayout, success);
    }
}
