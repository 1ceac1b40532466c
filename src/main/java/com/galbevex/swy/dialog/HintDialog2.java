package com.galbevex.swy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.utils.AccessibilityUtils;

/**
 * Confirm/cancel dialog set up through chained setters. The values are read only in initViews from
 * onCreate, which runs on first show, so setters must be called before that.
 */
public class HintDialog2 extends Dialog implements View.OnClickListener {
    private Context context;

    private boolean hideCancelButton;
    private boolean hideSureButton;
    private boolean hideTitle;
    private boolean dismissOnSure;
    private String content;
    private TextView hintContent;
    private TextView hintContent2;
    private TextView sureButton;
    private TextView cancelButton;
    private View hintView;
    private OnHintConfirmListener listener;
    private String sureText;
    private String cancelText;
    private int sureColor;
    private Spanned contentSpanned;
    private boolean emphasizeButtons;
    private String titleText;
    private TextView titleView;

    /**
     * Uses the platform's default dialog theme rather than BaseDialog, and content stays null.
     */
    public HintDialog2(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Initialize the UI components of the dialog.
     */
    private void initViews() {
        hintView = findViewById(R.id.hint_view);
        hintContent = findViewById(R.id.hint_content);
        hintContent2 = findViewById(R.id.dialog_hint_content2);
        titleView = findViewById(R.id.hint_title);
        sureButton = findViewById(R.id.hint_sure);
        sureButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.hint_cancel);
        cancelButton.setOnClickListener(this);

        // Non-empty spanned content wins. Otherwise the plain content string goes through
        // phone-number linkifying.
        if (contentSpanned != null && contentSpanned.length() > 0) {
            // Display the content as a Spanned object
            hintContent.setText(contentSpanned);
        } else {
            // Otherwise, display content using the fallback method
            AccessibilityUtils.linkifyPhoneNumbers(context, hintContent, content);
        }

        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }

        // 0 means "not set", so a fully transparent colour cannot be chosen here.
        if (sureColor != 0) {
            sureButton.setTextColor(sureColor);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }

        // Hiding either button also hides hint_view.
        if (hideCancelButton) {
            hintView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        if (hideSureButton) {
            hintView.setVisibility(View.GONE);
            sureButton.setVisibility(View.GONE);
        }

        if (hideTitle) {
            titleView.setVisibility(View.GONE);
        }

        // This runs after sureColor is applied, so it overrides any custom confirm colour.
        if (emphasizeButtons) {
            sureButton.setTextColor(getContext().getResources().getColor(R.color.color_333));
            cancelButton.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Set the color of the confirm button.
     * @param color The color to be applied to the confirm button.
     * @return The HintDialog2 instance for method chaining.
     */
    public HintDialog2 setSureColor(int color) {
        this.sureColor = color;
        return this;
    }

    /**
     * Set the text of the confirm button.
     * @param sureText The text to be displayed on the confirm button.
     * @return The HintDialog2 instance for method chaining.
     */
    public HintDialog2 setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    /**
     * Set the title of the dialog.
     * @param titleText The title text to be displayed in the dialog.
     * @return The HintDialog2 instance for method chaining.
     */
    public HintDialog2 setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Hide the title of the dialog.
     * @return The HintDialog2 instance for method chaining.
     */
    public HintDialog2 hideTitle() {
        hideTitle = true;
        return this;
    }

    /**
     * Change the text colors of the confirm and cancel buttons.
     * @return The HintDialog2 instance for method chaining.
     */
    public HintDialog2 emphasizeButtons() {
        emphasizeButtons = true;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel always closes after notifying. Confirm closes only if dismissOnSure was called;
        // otherwise the listener must close the dialog.
        if (id == R.id.hint_cancel) {
            if (listener != null) {
                listener.onConfirm(this, false);
            }
            dismiss();
        } else if (id == R.id.hint_sure) {
            if (listener != null) {
                listener.onConfirm(this, true);
            }
            if (dismissOnSure) {
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        // Back and outside touches never close it, so only the buttons do. If both buttons are
        // hidden, nothing in this class closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    public HintDialog2(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
    }

    /**
     * Dismiss the dialog after confirming.
     * @return The HintDialog2 instance for method chaining.
     */
    public HintDialog2 dismissOnSure() {
        dismissOnSure = true;
        return this;
    }

    /**
     * Set the text of the cancel button.
     * @param cancelText The text to be displayed on the cancel button.
     * @return The HintDialog2 instance for method chaining.
     */
    public HintDialog2 setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public HintDialog2(Context context, String content) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.content = content;
    }

    public HintDialog2(Context context, String content, OnHintConfirmListener listener) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.content = content;
        this.listener = listener;

    }

    public HintDialog2(Context context, int themeResId, String content, OnHintConfirmListener listener) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Hide the cancel button of the dialog.
     * @return The HintDialog2 instance for method chaining.
     */
    public HintDialog2 hideCancelButton() {
        hideCancelButton = true;
        return this;
    }

    /**
     * Hide the confirm button of the dialog.
     * @return The HintDialog2 instance for method chaining.
     */
    public HintDialog2 hideSureButton() {
        hideSureButton = true;
        return this;
    }

    public HintDialog2(Context context, int themeResId, Spanned contentSpanned, OnHintConfirmListener listener) {
        super(context, themeResId);
        this.context = context;
        this.contentSpanned = contentSpanned;
        this.listener = listener;
    }

    /**
     * Interface for dialog interactions.
     */
    public interface OnHintConfirmListener {
        /**
         * isOk is true for the confirm button and false for cancel. The dialog is passed so the
         * listener can close it.
         */
        void onConfirm(Dialog dialog, boolean isOk);
    }

    /**
     * The cancelable flag passed here is overridden by setCancelable(false) in onCreate.
     */
    protected HintDialog2(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
}
