/*
 * Puts the clear icon in the end compound-drawable slot and checks again whether to show it after
 * every text change, focus change and setEdit call. A tap on the icon's area is caught in
 * onTouchEvent and empties the text, which runs the text watcher again and so hides the icon.
 * Outside code sees edits through TextChangedListener, which is called after the icon is updated.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Edit box with a clear icon at its end. The icon shows while the box is focused, editable and not
 * empty; tapping it empties the box.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private boolean editable = true;
    private TextChangedListener textChangedListener;

    public interface TextChangedListener {
        void onTextChanged(Editable s);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing the platform editTextStyle keeps the usual edit box look for views inflated from
        // XML.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // setCompoundDrawablesRelative uses the drawable's own bounds, so they are set here: a
            // 40px text size gives a 48px square icon.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s);
                }
            }
        });
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /**
     * Turns editing on or off; a box that is not editable takes no focus and shows no clear icon.
     */
    public void setEdit(boolean edit) {
        this.editable = edit;
        setFocusable(edit);
        setFocusableInTouchMode(edit);
        setCursorVisible(edit);
        updateClearIcon();
    }

    public void setText(String text) {
        super.setText(text);
        // The cursor moves to the end only while the user could be typing; String arguments, such
        // as the empty string used when clearing, resolve to this overload.
        if (text != null && editable && hasFocus()) {
            setSelection(length());
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = editable && hasFocus() && length() > 0;
        // The start, top and bottom drawables are passed back unchanged, so only the end slot
        // changes.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clearDrawable != null
                && getCompoundDrawablesRelative()[2] == clearDrawable) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The hit area runs from the icon's inner edge to the view edge: for width 600, right
            // padding 20 and a 48px icon, an LTR tap at x >= 532 clears. In RTL the icon sits on
            // the left, so the test flips.
            int iconStart = rtl ? getPaddingLeft() + clearDrawable.getBounds().width()
                    : getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (rtl ? x <= iconStart : x >= iconStart) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
