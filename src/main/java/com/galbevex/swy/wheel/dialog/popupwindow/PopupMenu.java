package com.galbevex.swy.wheel.dialog.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Menu of icon rows that drops down from a header button; a tapped row closes the menu and is
 * reported with its position.
 */
public class PopupMenu extends PopupWindow {
    private final Context context;
    private final LinearLayout itemLayout;
    private OnMenuItemClickListener onMenuItemClickListener;

    public interface OnMenuItemClickListener {
        void onItemClick(View view, PopupItem item, int position);
    }

    public PopupMenu(Context context) {
        super(context);
        this.context = context;
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setBackgroundColor(Color.parseColor("#E6333333"));
        setContentView(itemLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItems(ArrayList<PopupItem> items) {
        itemLayout.removeAllViews();
        if (items == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final PopupItem item = items.get(i);
            TextView row = new TextView(context);
            row.setText(item.title);
            row.setTextColor(Color.WHITE);
            row.setTextSize(14);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding * 2, padding);
            row.setCompoundDrawablePadding(Math.round(8 * density));
            row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            row.setOnClickListener(v -> {
                dismiss();
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onItemClick(v, item, position);
                }
            });
            itemLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /**
     * Drops the menu down below the anchor, right edges aligned.
     */
    public void show(View anchor) {
        itemLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - itemLayout.getMeasuredWidth(), 0);
    }
}
