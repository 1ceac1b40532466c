/*
 * Shared helpers for the shop screen tests. start builds an Intent from key, value pairs and sets
 * up the activity through a Robolectric controller, which it records. closeAll tears down every
 * recorded screen after a test. tap clears the click guards' static last-click times before
 * clicking, so rapid taps are not dropped. All helpers settle the main looper, so backend replies
 * and view updates have landed before a test asserts.
 */
package com.galbevex.swy.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galbevex.swy.Screens;
import com.galbevex.swy.mvp.bean.UserBean;
import com.galbevex.swy.utils.ClickThrottle;
import com.galbevex.swy.utils.OnSingleClickListener;
import com.galbevex.swy.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts the shop screens as their callers do and taps them as a user would. */
final class ShopScreens {

    /**
     * Static, so it spans a test's calls and must be emptied by closeAll after every test.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private ShopScreens() {
    }

    /** Starts a screen with extras given as key, value pairs and waits for its data. */
    static <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in pairs. An odd count throws ArrayIndexOutOfBoundsException, and a
        // non-String key throws ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            // Unboxing picks the int and boolean putExtra overloads, so screens reading
            // getIntExtra or getBooleanExtra find the value. Any other non-String value throws
            // ClassCastException.
            if (value instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) value);
            else if (value instanceof Boolean) intent.putExtra((String) extras[i], (boolean) (Boolean) value);
            else intent.putExtra((String) extras[i], (String) value);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Recorded before setup, so a screen that throws while starting is still torn down by
        // closeAll.
        STARTED.add(controller);
        T activity = controller.setup().get();
        Screens.settle();
        return activity;
    }

    /** Destroys the screens a test started, so that none of them hears the next test's events. */
    static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            try {
                // A screen that already finished itself can throw on these lifecycle steps. The
                // catch lets the remaining screens still be destroyed.
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the screen itself
            }
        }
        STARTED.clear();
    }

    /** Logs in a user who may buy (flagBuy "0"), as the user info of the stand-in says. */
    static void loginBuyer() {
        UserBean user = Screens.login();
        user.flagBuy = "0";
        UserManager.saveUser(user);
    }

    /** A tap as far apart from the last one as a user's: the click guards' last times are cleared. */
    static void tap(View view) {
        // Both guards keep a static lastClickTime. Zeroing it makes each tap look far from the
        // previous one, so back-to-back taps are all handled.
        clear(ClickThrottle.class);
        clear(OnSingleClickListener.class);
        view.performClick();
        Screens.settle();
    }

    private static void clear(Class<?> guard) {
        try {
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // null as the target works because the field is static. A missing field surfaces as an
            // AssertionError, failing the test.
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
