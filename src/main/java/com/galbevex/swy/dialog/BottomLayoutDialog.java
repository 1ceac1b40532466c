/*
 * A dialog that shows at the bottom of the screen, built either from a layout resource or from a
 * ready-made view. The content view exists from construction, so findView works before the dialog
 * is shown. onCreate installs that view without a title bar. setBottomFullWidth pins the window to
 * the bottom at full width.
 */
package com.galbevex.swy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IdRes;

import com.galbevex.swy.R;

import java.util.Objects;

/**
 * 从下方弹出的Dialog
 * 通过resId指定布局文件
 * 也可通过布局直接指定
 */

public class BottomLayoutDialog extends Dialog {

    protected int layoutRes;//布局id
    private View contentView;
    private Context context;
    /**
     * Inflates the layout at once with no parent, so the dialog's views can be looked up before
     * show().
     */
    public BottomLayoutDialog(Context context, int resId)
    {
        super(context,R.style.BottomDialog);
        this.context = context;
        layoutRes = resId;
        //指定布局为contentView
        contentView = LayoutInflater.from(context).inflate(layoutRes,null,false);
    }

    /**
     * Uses the given view as is. layoutRes stays 0 because no resource was used.
     */
    public BottomLayoutDialog(Context context, View view)
    {
        super(context, R.style.BottomDialog);
        this.contentView = view;
        this.layoutRes = 0;
        this.context = context;
    }

    public <T extends View> T findView(@IdRes int id)
    {
        return contentView.findViewById(id);
    }



    /**
     * Skips the call when the dialog is not showing, so calling dismiss twice is harmless.
     */
    @Override
    public void dismiss() {
        if(isShowing())
            super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A minimum width far wider than any screen makes the content stretch to the widest size
        // the window allows.
        contentView.setMinimumWidth(10000);
        // Android requires window features to be requested before setContentView; calling it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉标题
        setContentView(contentView);
        onViewReady(contentView);
    }

    private void onViewReady(View view)
    {
    }

    /**
     * Needs a window, which Dialog creates in its constructor, so this can be chained before
     * show().
     */
    public BottomLayoutDialog setBottomFullWidth()
    {
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

}
