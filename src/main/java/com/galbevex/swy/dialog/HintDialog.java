/*
 * A confirm/cancel hint dialog that one static instance shares per Context. Callers get it through
 * getInstance, chain the setters to store text and visibility flags, then call show(). Those
 * stored values are applied only in initViews, which runs from onCreate the first time the dialog
 * is shown, so setters called after that have no visible effect. Button clicks report true or
 * false to the listener. dismiss and detach clear the static instance, so the next getInstance
 * builds a fresh dialog.
 */
package com.galbevex.swy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.AccessibilityUtils;

/**
 * 对话框
 */
public class HintDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Spanned content;
    private String defaultContent;
    private View hintView;
    private TextView contentView;
    private TextView titleView;
    private TextView sureView;
    private TextView cancelView;
    private OnHintClickListener listener;
    private boolean dismissOnSure;

    private String sureText;
    private String cancelText;
    private String titleText;
    private boolean hideButtons;
    private boolean hideCancel;
    private boolean hideTitle;
    private boolean highlightButtons;
    /**
     * Shared by every getInstance caller. A request with a different Context replaces it.
     */
    private static HintDialog instance;

    public HintDialog(Context context, int theme, Spanned content, OnHintClickListener listener) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Returns the shared dialog. The arguments are used only when no instance exists for this
     * context, so later callers get the first dialog with its original content and listener.
     */
    public static HintDialog getInstance(Context context, int theme, Spanned msg, OnHintClickListener listener) {
        // The unlocked check avoids synchronizing on the common path. The check inside the lock
        // stops two threads from both building a dialog.
        if(instance==null || instance.context!=context){
            synchronized (HintDialog.class){
                if(instance==null || instance.context!=context){
                    instance = new HintDialog(context,theme,msg,listener);
                }
            }
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        // Neither back nor an outside touch closes the dialog; only the buttons can.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    /**
     * The instance is shared, so several callers may call show(). The guard keeps a visible dialog
     * from being shown again.
     */
    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    private void initViews() {
        hintView = findViewById(R.id.hint_view);
        contentView = findViewById(R.id.hint_content);
        titleView = findViewById(R.id.hint_title);
        sureView = findViewById(R.id.hint_sure);
        sureView.setOnClickListener(this);
        cancelView = findViewById(R.id.hint_cancel);
        cancelView.setOnClickListener(this);
        // Uses the spanned content only when it is non-null and non-empty. Otherwise the text view
        // is filled through linkifyPhoneNumbers.
        if (content != null && content.length() > 0) {
            contentView.setText(content);
        } else {
            AccessibilityUtils.linkifyPhoneNumbers(context, contentView, defaultContent);
        }
        if (!TextUtils.isEmpty(sureText)) sureView.setText(sureText);
        if (!TextUtils.isEmpty(cancelText)) cancelView.setText(cancelText);
        if (!TextUtils.isEmpty(titleText)) titleView.setText(titleText);
        // Both flags hide the same two views, hint_view and the cancel button. Only hideTitle
        // touches the title.
        if (hideButtons) {
            hintView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
        if (hideCancel) {
            hintView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
        if (hideTitle) {
            titleView.setVisibility(View.GONE);
        }
        if (highlightButtons) {
            sureView.setTextColor(getContext().getResources().getColor(R.color.color_333));
            cancelView.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    public HintDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public HintDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public HintDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public HintDialog hideCancel() {
        hideCancel = true;
        return this;
    }

    public HintDialog hideButtons() {
        hideButtons = true;
        return this;
    }
    public HintDialog hideTitle() {
        hideTitle = true;
        return this;
    }

    public HintDialog setHighlightButtons() {
        highlightButtons = true;
        return this;
    }

    /**
     * Without this flag, pressing the sure button leaves the dialog open, and the listener must
     * dismiss it through the Dialog argument.
     */
    public HintDialog dismissOnSure() {
        dismissOnSure = true;
        return this;
    }

    /**
     * Always clears the shared reference, so the next getInstance builds a new dialog even for the
     * same context.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }

    /**
     * Clears the reference only if it still points here, so a newer dialog made for another
     * context is not lost.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel always dismisses after telling the listener. Sure dismisses only when
            // dismissOnSure was set.
            case R.id.hint_cancel:
                if (listener!=null) {
                    listener.onResult(this, false);
                }
                dismiss();
                break;
            case R.id.hint_sure:
                if (listener!=null) {
                    listener.onResult(this, true);
                }
                if (dismissOnSure) {
                    dismiss();
                }
                break;
        }
    }

    public interface OnHintClickListener {
        void onResult(Dialog dialog, boolean confirm);
    }
}
