/*
 * Adapts TextWatcher so a subclass implements only onTextChange, which gets the whole text as a
 * String after every edit; the other two callbacks do nothing.
 */
package com.galbevex.swy.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心输入结果的 TextWatcher：文字变化后回调 onTextChange
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void onTextChange(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChange(s.toString());
    }
}
