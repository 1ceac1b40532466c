/*
 * Uses reflection to null out hidden InputMethodManager View fields. It clears only fields whose
 * view was created with exactly the given context, so views of other screens stay referenced.
 */
package com.galbevex.swy.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 页面销毁时断开 InputMethodManager 对其 View 的引用，避免页面泄漏。
 */
public class InputMethodLeakFixer {

    private static final String[] VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};

    private InputMethodLeakFixer() {
    }

    public static void fixInputMethodLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String fieldName : VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(imm);
                // The comparison is by identity. A view whose context is a wrapper, such as a
                // ContextThemeWrapper around destContext, does not match and is left in place.
                if (value instanceof View && ((View) value).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                // The field is absent on this Android version.
            }
        }
    }
}
