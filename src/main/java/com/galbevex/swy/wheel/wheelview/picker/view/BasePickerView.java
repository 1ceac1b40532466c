package com.galbevex.swy.wheel.wheelview.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.swy.wheel.wheelview.picker.PickerOptions;

/**
 * A picker window: a header (the builder's layout, or a cancel/confirm bar) above a row of wheels,
 * shown as a sheet at the bottom of the screen or as a dialog.
 */
public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    protected final LinearLayout wheelLayout;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (options.layoutRes != 0) {
            View header = LayoutInflater.from(context).inflate(options.layoutRes, root, false);
            root.addView(header);
            if (options.customLayoutListener != null) {
                options.customLayoutListener.customLayout(header);
            }
        } else {
            root.addView(createDefaultHeader());
        }
        wheelLayout = new LinearLayout(context);
        wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelLayout.setGravity(Gravity.CENTER);
        int padding = dp(8);
        wheelLayout.setPadding(padding, padding, padding, padding);
        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    options.fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            if (options.fullScreen) {
                root.setGravity(Gravity.BOTTOM);
                root.setBackgroundColor(Color.TRANSPARENT);
                wheelLayout.setBackgroundColor(Color.WHITE);
            }
        }
    }

    private View createDefaultHeader() {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = createButton("取消", options.cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = createButton("确定", options.submitColor);
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        return bar;
    }

    private TextView createButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        int padding = dp(14);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /**
     * Hands the current choice to the builder's listener.
     */
    protected abstract void returnData(View clickView);

    public void returnData() {
        returnData(null);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    protected int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
