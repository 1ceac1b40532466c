package com.galbevex.swy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galbevex.swy.R;

/**
 * Text and cancelability are fixed at construction and applied in onCreate.
 */
public class LoadingDialog extends Dialog {
    private String loadingText = "请稍后...";
    private boolean cancelable = true;

    /**
     * Constructor to create a loading dialog with a given context.
     * Uses default loading text and cancelable state.
     *
     * @param context The context in which the dialog is used.
     */
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialog);
    }

    /**
     * Constructor to create a loading dialog with a given context and a custom message.
     *
     * @param context The context in which the dialog is used.
     * @param content The message to be displayed in the dialog.
     */
    public LoadingDialog(@NonNull Context context, String content) {
        super(context, R.style.LoadingDialog);
        // A null content shows as empty text.
        this.loadingText = content; // Sets the loading message.
    }

    /**
     * Constructor to create a loading dialog with a given context and cancelable state.
     *
     * @param context    The context in which the dialog is used.
     * @param cancelable Whether the dialog can be dismissed by the user (touch outside or back button).
     */
    public LoadingDialog(@NonNull Context context, boolean cancelable) {
        super(context, R.style.LoadingDialog);
        this.cancelable = cancelable; // Sets whether the dialog is cancelable.
    }

    /**
     * Updates the loading text in the dialog's UI.
     * The text is set using the TextView with the ID 'loading_title'.
     */
    private void updateLoadingText() {
        TextView textView = findViewById(R.id.loading_title);
        textView.setText(loadingText); // Sets the current loading message.
    }

    /**
     * Dismisses the dialog if it is currently showing.
     */
    @Override
    public void dismiss() {
        // Exceptions from dismissing are swallowed, such as when the owning window is already
        // gone.
        try {
            if (isShowing()) { // Check if the dialog is currently visible.
                super.dismiss(); // Dismiss the dialog.
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the dialog is created. Sets up the dialog's appearance and behavior.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading); // Sets the layout of the dialog.
        // Outside touches never dismiss, even when cancelable is true; cancelable then only
        // governs the back key.
        setCanceledOnTouchOutside(false); // Prevents dismissal on touch outside.
        setCancelable(cancelable); // Sets whether the dialog is cancelable.
        updateLoadingText(); // Updates the loading text.
    }
}
