/*
 * Base for dialog fragments whose content comes from a subclass layout and whose window is set up
 * in onStart. onCreate applies the no-title style, onCreateView inflates getLayoutId() and hands
 * the view to convertView wrapped in a CommonViewHolder, and onStart copies the stored gravity,
 * size, animation and outside-touch flag onto the window. The fluent setters only store values.
 * Window settings are reapplied on every onStart, so they should be set before show(); a value
 * changed later takes effect at the next onStart.
 */
package com.galbevex.swy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galbevex.swy.R;
import com.galbevex.swy.adapter.CommonViewHolder;
import com.galbevex.swy.utils.ScreenUtils;

/**
 * DialogFragment 基类：子类给出布局并在 convertView 中绑定控件；
 * 可设置动画、是否底部弹出、点击外部是否关闭和宽高(0 为铺满宽度/自适应高度)。
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached and subclasses should read it
     * only from then on.
     */
    protected Context context;

    private int animStyle;
    private boolean showBottom;
    private boolean outCancel = true;
    private int width;
    private int height;

    public abstract int getLayoutId();

    /**
     * Called once each time the view is created, before onCreateView returns it, so bindings must
     * be done here and not in the constructor.
     */
    public abstract void convertView(CommonViewHolder holder, BaseDialog dialog);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, or the style has no effect on it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The same fragment is passed in so bound click handlers can dismiss it.
        convertView(CommonViewHolder.fromView(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() can be null, for example when showsDialog is off, and then no window
        // settings are applied.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
        }
        // A width of 0 becomes MATCH_PARENT; any other value is used as pixels, so setSize(600, 0)
        // gives a 600 px wide window with wrap-content height.
        params.width = width == 0 ? WindowManager.LayoutParams.MATCH_PARENT : width;
        params.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : height;
        // With animStyle left at 0 the theme's window animation is kept.
        if (animStyle != 0) {
            params.windowAnimations = animStyle;
        }
        window.setAttributes(params);
        // getDialog() is non-null here because a window was found above.
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    public BaseDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * 宽高(px)，0 表示铺满宽度或自适应高度
     */
    public BaseDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // Tagged with the subclass's simple name, so two dialogs of the same class share one tag
        // in the FragmentManager.
        super.show(manager, getClass().getSimpleName());
        return this;
    }

    /**
     * Passes through to ScreenUtils so subclasses can size themselves against screen height.
     */
    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
