/*
 * Bottom-anchored option sheet built entirely in code: builder() creates the Dialog, a white
 * column for options and a separate cancel row, and every other method works on those, so
 * builder() must be called first. Tapping an option or the cancel row dismisses the dialog, then
 * calls that row's listener.
 */
package com.galbevex.swy.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sheet of options rising from the bottom of the screen, with a cancel row below them. Built as
 * {@code new ActionSheetDialog(context).builder().addSheetItem(...).show()}.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;
    private OnCancelListener onCancelListener;

    /**
     * Each constant holds the color string passed to Color.parseColor for an item's text.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        int padding = dp(14);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), 0, dp(8), dp(8));
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundColor(Color.WHITE);
        root.addView(itemLayout);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(18);
        cancel.setTextColor(Color.parseColor(SheetItemColor.Blue.color));
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(padding, padding, padding, padding);
        cancel.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        root.addView(cancel, params);
        // dismiss() does not fire the dialog's own cancel listener, so the cancel row calls
        // onCancelListener itself; back press and outside taps go through the listener set in
        // setOnCancelListener.
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        });

        dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background and full-width, bottom-pinned window let the root's 8 dp
            // side and bottom padding show as a gap around the sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Called when the sheet is closed without choosing an option.
     */
    public ActionSheetDialog setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        // The listener is kept for the cancel row and also attached to the dialog for back press
        // and outside taps.
        dialog.setOnCancelListener(d -> listener.onCancel());
        return this;
    }

    /**
     * Adds an option; its listener gets the option's position, counted from 1.
     */
    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        // Counts options already added, so the first gets 1 and later ones follow call order.
        final int which = itemLayout.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(name);
        item.setTextSize(18);
        // A null color falls back to Blue.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        item.setGravity(Gravity.CENTER);
        int padding = dp(14);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        itemLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private int dp(int value) {
        // Converts dp to pixels by screen density, rounded: 14 dp at density 2.75 is 38.5, giving
        // 39.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
