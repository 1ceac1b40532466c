/*
 * Builds one TextView row per CouponTypeBean inside a vertical LinearLayout that serves as the
 * popup's content. The highlight comes from each bean's isSelected flag at build time; a tap only
 * dismisses the popup and reports the row's index, so moving the highlight takes updating the
 * beans and calling updateTypes again.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbevex.swy.R;
import com.galbevex.swy.mvp.bean.CouponTypeBean;

import java.util.List;

/**
 * Drop-down list of the coupon types; the selected type is highlighted, and picking one reports
 * its position and closes the list.
 */
public class CouponTypePopup extends PopupWindow {
    private final Context context;
    private final LinearLayout typeLayout;
    private TypeSelectListener typeSelectListener;

    public interface TypeSelectListener {
        void onTypeSelected(int position);
    }

    public CouponTypePopup(Context context, List<CouponTypeBean> types) {
        super(context);
        this.context = context;
        typeLayout = new LinearLayout(context);
        typeLayout.setOrientation(LinearLayout.VERTICAL);
        typeLayout.setBackgroundColor(Color.WHITE);
        setContentView(typeLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the non-null background below, let a tap
        // outside the list close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateTypes(types);
    }

    public void setOnTypeSelectListener(TypeSelectListener listener) {
        this.typeSelectListener = listener;
    }

    /**
     * Rebuilds the rows from the types' current titles and selection.
     */
    public void updateTypes(List<CouponTypeBean> types) {
        // Old rows are dropped first so repeated calls do not stack rows; a null list leaves the
        // popup empty.
        typeLayout.removeAllViews();
        if (types == null) {
            return;
        }
        // 12dp, e.g. 36px at density 3; rows get twice this horizontally.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < types.size(); i++) {
            // Captured per row so each click listener reports its own index into the list passed
            // here.
            final int position = i;
            CouponTypeBean type = types.get(i);
            TextView row = new TextView(context);
            row.setText(type.title);
            row.setTextSize(14);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            row.setTextColor(context.getResources().getColor(type.isSelected ? R.color.colorPrimary : R.color.color_333));
            row.setOnClickListener(v -> {
                // Dismissed before the callback, so the popup is already closed when the listener
                // runs.
                dismiss();
                if (typeSelectListener != null) {
                    typeSelectListener.onTypeSelected(position);
                }
            });
            typeLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
