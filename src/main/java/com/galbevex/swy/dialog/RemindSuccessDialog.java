/*
 * A dialog that shows a line of text and a single confirm button. onCreate inflates
 * dialog_remind_success without a title and binds the content string. Tapping confirm dismisses
 * the dialog first and then runs the callback.
 */
package com.galbevex.swy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.galbevex.swy.R;

import java.util.Objects;

/**
 * 提醒成功对话框
 */

public class RemindSuccessDialog extends Dialog {

    protected int resId;
    private View contentView;
    private Context context;
    private String content;
    private ConfirmCallback callback;

    /**
     * The callback is called without a null check, so it must not be null.
     */
    public RemindSuccessDialog(Context context, String content, ConfirmCallback callback)
    {
        super(context,R.style.BaseDialog);
        this.context = context;
        this.content = content;
        this.callback = callback;
    }

    private void initViews() {
        ((TextView)findViewById(R.id.dialog_remind_success_content)).setText(content);
        // Dismisses before the callback, so the callback runs with the dialog already closed.
        findViewById(R.id.dialog_remind_success_commit).setOnClickListener(v -> {
            dismiss();
            callback.call();
        });
    }

    /**
     * contentView is set only in onCreate, so this works only after the dialog has been shown.
     */
    public <T extends View> T findView(@IdRes int id)
    {
        return contentView.findViewById(id);
    }



    /**
     * Skips the call when the dialog is not showing, so a second dismiss is harmless.
     */
    @Override
    public void dismiss() {
        if(isShowing())
            super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_remind_success);
        // The window's android.R.id.content container becomes the root that findView searches.
        contentView = findViewById(android.R.id.content);
        initViews();
    }

    /**
     * Returns this so it can be chained. getWindow must be non-null or requireNonNull throws.
     */
    public RemindSuccessDialog setBottomFullWidth()
    {
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public interface ConfirmCallback{
        void call();
    }

}
