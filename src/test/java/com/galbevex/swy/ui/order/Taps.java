/*
 * Resets the app's static click guards and cached preferences through reflection, and drives views
 * the way a user would. reset runs once per test, while tap reopens the guards before every single
 * tap, so two taps in one test never fall inside a guard's window; withText finds the view to hand
 * to tap.
 */
package com.galbevex.swy.ui.order;

import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.PrefsUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app keeps some state in static fields that outlive a test: the click guards' time of the last
 * accepted tap (while each test starts the clock over) and the preferences of an earlier test's
 * application. Clears them, so that a test starts as the app does.
 */
public final class Taps {

    private Taps() {
    }

    public static void reset() {
        allowTap();
        set(PrefsUtils.class, "prefs", null);
    }

    /** Taps a view, or the row or button around it that takes the tap, as a user's later tap. */
    public static void tap(View view) {
        allowTap();
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static void allowTap() {
        set(ClickThrottle.class, "lastClickTime", 0L);
        set(OnSingleClickListener.class, "lastClickTime", 0L);
        set(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The first shown view in a tree that reads the given text, as a user finds a button. */
    public static TextView withText(View root, String text) {
        // An INVISIBLE or GONE view hides its whole subtree, so hidden copies of a label are never
        // returned.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The whole text must match exactly; a label that only contains the text does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // The null receiver allows only static fields. A missing or renamed field becomes an
            // IllegalStateException and fails the test at once.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
