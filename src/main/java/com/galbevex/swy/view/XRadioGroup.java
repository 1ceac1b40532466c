/*
 * Gathers the RadioButtons from the whole child tree each time it needs them and keeps the checked
 * id in checkedId. User taps reach check() through the listener set in onFinishInflate; check()
 * sets every button's state and then reports once to the group listener.
 */
package com.galbevex.swy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio group whose radio buttons may sit at any depth inside it (for example inside rows with
 * other views); checking one unchecks the others.
 */
public class XRadioGroup extends LinearLayout {
    private int checkedId = View.NO_ID;
    /**
     * True while check() is setting buttons, so the change callbacks it causes are ignored instead
     * of calling check() again.
     */
    private boolean updating;
    private OnCheckedChangeListener onCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the buttons present when inflation finishes get the listener; if several start
        // checked, the first in tree order wins, because its check() unchecks the later ones
        // before the loop reaches them.
        for (RadioButton button : radioButtons(this, new ArrayList<>())) {
            button.setOnCheckedChangeListener(this::onButtonChecked);
            if (button.isChecked()) {
                check(button.getId());
            }
        }
    }

    /**
     * Checks the radio button with this id and unchecks the rest.
     */
    public void check(int id) {
        // Passing the current id again does nothing and sends no callback.
        if (id == checkedId) {
            return;
        }
        updating = true;
        for (RadioButton button : radioButtons(this, new ArrayList<>())) {
            // An id that no button has unchecks them all but is still stored and reported.
            button.setChecked(button.getId() == id);
        }
        updating = false;
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void onButtonChecked(CompoundButton button, boolean isChecked) {
        // Unchecking is ignored; a tap on another button triggers check() through that button's
        // own change to checked.
        if (!updating && isChecked) {
            check(button.getId());
        }
    }

    private static List<RadioButton> radioButtons(ViewGroup group, List<RadioButton> result) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                result.add((RadioButton) child);
            } else if (child instanceof ViewGroup) {
                // Depth-first, so buttons are listed in layout order at any nesting.
                radioButtons((ViewGroup) child, result);
            }
        }
        return result;
    }
}
