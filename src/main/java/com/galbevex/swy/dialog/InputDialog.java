/*
 * Plain Dialog that shows a title, one text field and two buttons from the dialog_editor layout.
 * The constructor stores the hint and listener, and the fluent setters store a title and prefilled
 * text; all are applied in onCreate, so they must be set before the dialog is first shown. Both
 * buttons pass the trimmed text to the same listener method with a flag telling which button was
 * used.
 */
package com.galbevex.swy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.galbevex.swy.R;

/**
 * 输入框对话框：确定时把输入内容交给 listener，由 listener 决定是否关闭；取消时关闭。
 */
public class InputDialog extends Dialog {

    private String hint;
    private String titleText;
    private String amount;
    private InputConfirmListener listener;

    public InputDialog(Context context, String hint, InputConfirmListener listener) {
        // The BaseDialog style resource is used as the theme.
        super(context, R.style.BaseDialog);
        this.hint = hint;
        this.listener = listener;
    }

    public InputDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * 预填到输入框的金额
     */
    public InputDialog setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_editor);
        TextView title = findViewById(R.id.editor_dialog_title);
        // The layout may lack the title view; without setTitleText the layout's own title text is
        // kept.
        if (title != null && titleText != null) {
            title.setText(titleText);
        }
        EditText editText = findViewById(R.id.editor_dialog_edit);
        // The edit field is assumed present in the layout; a missing id would throw here.
        editText.setHint(hint);
        if (amount != null) {
            editText.setText(amount);
            // Puts the cursor after the prefilled text, e.g. "25.00" leaves it at index 5.
            editText.setSelection(amount.length());
        }
        // Cancel button: the listener still gets the text with confirm false, and the dialog is
        // always dismissed afterwards, with or without a listener.
        findViewById(R.id.editor_dialog_dis).setOnClickListener(v -> {
            if (listener != null) {
                // Text is trimmed before delivery, so "  12 " arrives as "12" and whitespace-only
                // input as an empty string.
                listener.onConfirm(this, false, editText.getText().toString().trim());
            }
            dismiss();
        });
        // Confirm never dismisses on its own; with a null listener this button does nothing.
        findViewById(R.id.editor_dialog_sure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this, true, editText.getText().toString().trim());
            }
        });
    }

    public interface InputConfirmListener {
        void onConfirm(Dialog dialog, boolean confirm, String inputText);
    }
}
